/*
 * Downloads voice content on an AsyncTask background thread. The first parameter chooses a zip
 * fetched with HTTP Range requests, the remote download profile, or a single pinyin file.
 * Progress, completion, result, pre-execute and cancel events go to optional listeners set before
 * execute. downloadZip writes filePath and totalSize, which let onCancelled delete a partly
 * written zip.
 */
package com.zenvonor.lc.core;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class VoiceDownloadTask extends AsyncTask<String, Integer, String> {
  /**
   * Byte length of the current zip as listed in the profile; also the denominator for progress.
   */
  private int totalSize;
  /**
   * Set only by downloadZip; it stays null for profile and pinyin downloads, so cancelling those
   * deletes nothing.
   */
  private String filePath;

  private OnPreExecuteListener preExecuteListener;
  private OnProgressListener progressListener;
  private OnCompleteListener completeListener;
  private OnResultListener resultListener;
  private OnCancelListener cancelListener;

  // the voice server; the system property lc.voice.url points the app at another one
  static String voiceUrl() {
    return System.getProperty("lc.voice.url", "http://voice.example/mobile/lc/voice/");
  }

  /**
   * Builds a fresh client with browser-like request settings; downloadZip makes one per Range
   * request and shuts it down afterwards.
   */
  private DefaultHttpClient createHttpClient() {
    DefaultHttpClient downloader = new DefaultHttpClient();
    HttpParams httpRequestParameters = downloader.getParams();
    httpRequestParameters.setParameter("Accept", 
      "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
    httpRequestParameters.setParameter("Accept-Encoding", "gzip,deflate,sdch");
    httpRequestParameters.setParameter("Accept-Language", 
      "zh-TW,zh;q=0.8,en-US;q=0.6,en;q=0.4");
    httpRequestParameters.setParameter("Cache-Control", "no-cache");
    httpRequestParameters.setParameter("Connection", "keep-alive");
    httpRequestParameters.setParameter("Host", "raw.github.com");
    httpRequestParameters.setParameter("Pragma", "no-cache");
    httpRequestParameters.setParameter("User-Agent", 
      "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.65 Safari/537.36");
    return downloader;
  }

  private void downloadPinyin(String filename, String group) {
    try {
      // Only the file name is URL-encoded; the group goes into the path as given.
      String urlstr = voiceUrl() + "pinyin/" + 
                      group + "/" + URLEncoder.encode(filename, "UTF-8");
      URL url = new URL(urlstr);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      try {
        this.saveStream(filename, group, conn);
      } finally {
        conn.disconnect();
      }
    } catch (IOException ex) {
      System.out.println(ex.getMessage());
      ex.printStackTrace();
    }
  }

  private void saveStream(String filename, String group, HttpURLConnection conn) {
    try {
      File dstDir = FileUtil.getPinyinDir(group);
      if(!dstDir.exists()) {
        dstDir.mkdirs();
      }
      // A file already present is left untouched and the response body is never read.
      File dstFile = new File(FileUtil.getPinyinFilePath(group, filename));
      if(!dstFile.exists()) {
        try (InputStream is = conn.getInputStream();
             DataInputStream dis = new DataInputStream(is);
             OutputStream os = new FileOutputStream(dstFile)) {
          int length = 0;
          byte[] buffer = new byte[1024];
          while((length=dis.read(buffer)) > 0) {
            os.write(buffer, 0, length);
          }
        }
      }
    } catch (IOException e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Fetches filename from the zip folder into the voice directory, overwriting any earlier copy.
   * With publish true the complete listener fires after the body is saved; downloadZip passes
   * false and fires its own listener later.
   */
  private void downloadProfile(String filename, boolean publish) {
    try {
      String urlstr = voiceUrl() + "zip/" + 
                        filename;
      URL url = new URL(urlstr);
      HttpURLConnection conn =
        (HttpURLConnection) url.openConnection();
      
      File parentDir = FileUtil.getVoiceFile("/com.zenvonor.lc/voice/", 
                                                      null);
      if(!parentDir.exists()) {
        parentDir.mkdirs();
      }
      File dstFile = new File(FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/",
                                                        filename));
      try (InputStream is = conn.getInputStream();
           DataInputStream dis = new DataInputStream(is);
           OutputStream os = new FileOutputStream(dstFile)) {
        int length = 0;
        byte[] buffer = new byte[1024];
        while((length=dis.read(buffer)) > 0) {
          os.write(buffer, 0, length);
        }
      }
      if(publish &&
         completeListener != null && 
         !isCancelled()) {
        this.completeListener.onComplete();
      }
    } catch (IOException e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
  }
  // refreshes the profile, then fetches the zip with Range requests
  // until the size listed in the profile is reached; an answer other than
  // the part asked for stops the download
  private void downloadZip(String zipname) {
    try {
      DefaultHttpClient downloader;
      HttpEntity entity;
      File zipFile, profile, parentDir, voiceDir, remoteProfile;
      InputStream is;
      byte[] buffer;
      int length;
      int downloadedSize = 0;
      String urlstr = voiceUrl() + "zip/" + 
                        zipname;
      // Kept in a field so onCancelled can remove a partly written zip.
      filePath = FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/",
                                           zipname);
      parentDir = FileUtil.getVoiceFile("/com.zenvonor.lc/voice/", 
                                        null);
      if(!parentDir.exists() || 
         !parentDir.isDirectory()) {
        parentDir.mkdirs();
      }

      zipFile = new File(filePath);
      try {
        profile = FileUtil.getProfileFile();
        // The remote profile is downloaded and renamed over the local profile before sizes are
        // read, so the length used below comes from the newly fetched copy.
        downloadProfile("download_profile_remote", false);
        voiceDir = new File(FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/",
                                                                     null));
        remoteProfile = new File(voiceDir, "download_profile_remote");
        Log.d("DownloadHandler", FileUtil.readFileText(remoteProfile));
        remoteProfile.renameTo(profile);
        JSONObject profileJson = JsonFileReader.readJsonFile(FileUtil.getProfileFile());
        // The profile must list zipname with an int length; a missing entry or an unreadable
        // profile throws, and the catch below skips both the download and the complete listener.
        totalSize = profileJson.getJSONObject(zipname).getInt("length");

        // A file whose size already matches counts as complete; any other size, larger or smaller,
        // is rewritten from byte 0 because FileOutputStream truncates it.
        if(totalSize != zipFile.length()) {
          try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(zipFile))) {
            // Each pass asks for the rest of the file from downloadedSize, so if a response ends
            // early the next pass requests the remaining bytes with a new client.
            while(downloadedSize < totalSize) {
              if(isCancelled()) {
                Log.d("DownloadHanlder", "Cancelled");
                break;
              }
              Log.d("DownloadHanlder", "downloadedSize = " + downloadedSize);
              Log.d("DownloadHanlder", "totalSize = " + totalSize);
              downloader = this.createHttpClient();
              try {
                HttpGet get = new HttpGet(urlstr);
                get.addHeader("Range", "bytes=" + downloadedSize + "-");
                HttpResponse res = downloader.execute(get);
                int status = res.getStatusLine().getStatusCode();
                // 206 is always accepted, and 200 only at offset 0, where the whole body is the
                // part wanted; a 200 at offset 4096 would append the file again from its first
                // byte, so it throws and the catch below ends the download.
                if(status != HttpURLConnection.HTTP_PARTIAL &&
                   (status != HttpURLConnection.HTTP_OK || downloadedSize > 0)) {
                  throw new IOException("HTTP " + status + " for bytes " + downloadedSize + "-");
                }
                if((entity = res.getEntity()) != null) {
                  is = entity.getContent();
                  try {
                    buffer = new byte[1024];
                    while(!isCancelled() && (length = is.read(buffer)) > 0) {
                      bos.write(buffer, 0, length);
                      downloadedSize += length;
                      // Long arithmetic keeps 100 * downloadedSize from overflowing int on files
                      // above about 21 MB; 512 of 2048 bytes publishes 25.
                      this.publishProgress((int) (100L * downloadedSize/totalSize));
                    }
                  } finally {
                    is.close();
                  }
                }
              } finally {
                downloader.getConnectionManager().shutdown();
              }
            }
            bos.flush();
          }
        } else {
          // A size match skips the network entirely and reports 99 as the progress value.
          this.publishProgress(99);
        }
        // Reached after a full download and after a cancel break alike; the isCancelled check
        // keeps a cancelled download from reporting completion, and any exception above skips
        // this.
        if(completeListener != null && !isCancelled()) {
          this.completeListener.onComplete();
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Expects at least four parameters: the type at index 0, the file name at 2 and the group at 3.
   * Type zip, profile or sage picks the download, any other type does nothing, and the result is
   * always null.
   */
  protected String runTask(String... param) {
    String fileType = param[0];
    String filename = param[2];
    String group = param[3];
    if("zip".equals(fileType)) {
      downloadZip(filename);
    } else if("profile".equals(fileType)) {
      downloadProfile(filename, true);
    } else if("sage".equals(fileType)) {
      downloadPinyin(filename, group);
    }
    return null;
  }

  public void setCancelListener(OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  public void setCompleteListener(OnCompleteListener completeListener) {
    this.completeListener = completeListener;
  }

  public void setResultListener(OnResultListener resultListener) {
    this.resultListener = resultListener;
  }

  public void setPreExecuteListener(OnPreExecuteListener preExecuteListener) {
    this.preExecuteListener = preExecuteListener;
  }

  public void setProgressListener(OnProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  protected void deliverResult(String result) {
    super.onPostExecute(result);
    if(resultListener != null) {
      resultListener.onResult(result);
    }
  }

  protected void deliverProgress(Integer... progresses) {
    super.onProgressUpdate(progresses);
    if(progressListener != null) {
      progressListener.onProgress(progresses);
    }
  }

  @Override
  protected String doInBackground(String... param) {
    return runTask(param);
  }

  /**
   * Runs on the main thread after doInBackground returns from a cancelled task; a zip whose length
   * differs from the profile size is deleted so no half-written file is left, and then the cancel
   * listener runs.
   */
  @Override
  protected void onCancelled() {
    super.onCancelled();
    File body;
    if(filePath != null &&
       (body = new File(filePath)).exists() &&
       !body.isDirectory() &&
       body.length() != totalSize) {
      body.delete();
    }
    if(cancelListener != null) {
      cancelListener.onCancel();
    }
  }

  @Override
  protected void onPostExecute(String s) {
    deliverResult(s);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if(preExecuteListener != null) {
      preExecuteListener.onPreExecute();
    }
  }

  /**
   * Receives publishProgress values on the main thread, percentages for zip downloads.
   */
  @Override
  protected void onProgressUpdate(Integer... progresses) {
    deliverProgress(progresses);
  }
}
