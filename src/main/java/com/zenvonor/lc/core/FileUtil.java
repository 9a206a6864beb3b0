/*
 * Builds paths under the external storage root for voice files, the download profile and pinyin
 * groups, creating directories on demand, and offers text reading and deletion helpers.
 * getVoiceDirPath is the base that every path method builds on, and startProfileDownload hands the
 * fetched remote profile to ProfileUpdater.
 */
package com.zenvonor.lc.core;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
  /**
   * Creates the voice directory and an empty profile file if they are missing, so the returned
   * path exists even before any profile was downloaded; creation errors are only printed.
   */
  public static File getProfileFile() {
    File parentDir = new File(FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/", 
                                                      null));
    if(!parentDir.exists() || !parentDir.isDirectory()) {
      parentDir.mkdirs();
    }
    File localProfile = new File(parentDir, ".download_profile");
    try {
      if(!localProfile.exists() || localProfile.isDirectory()) {
        localProfile.createNewFile();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return localProfile;
  }

  public static File getPinyinDir(String group) {
    // A null or empty group maps to the pinyin root itself; any other group becomes a subdirectory
    // of it.
    return new File(group == null || group.isEmpty() ? 
                     getVoiceDirPath("/com.zenvonor.lc/voice/pinyin/", null) :
                     getVoiceDirPath("/com.zenvonor.lc/voice/pinyin/" + group + "/", null));
  }

	public static String readFileText(File file) throws IOException {
    FileInputStream fis = new FileInputStream(file);
    String text = FileUtil.readStreamText(fis);
    fis.close();
    return text;
  }

	/**
	 * Every line, the last included, gets a trailing \n, so line endings come out as \n; bytes
	 * decode with the platform default charset.
	 */
	public static String readStreamText(InputStream is) throws IOException {
		BufferedReader reader = 
      new BufferedReader(new InputStreamReader(is));
		StringBuilder builder = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			builder.append(line).append("\n");
		}
		return builder.toString();
	}

  /**
   * Plain concatenation: with storage at /sdcard, root /com.zenvonor.lc/voice/ and zipname a.zip
   * the result is /sdcard/com.zenvonor.lc/voice/a.zip, and a null zipname keeps the directory path
   * with its trailing slash.
   */
  public static String getVoiceDirPath(String voiceRoot, String zipname) {
    File storageDir = Environment.getExternalStorageDirectory();
    return zipname != null ? storageDir.getAbsolutePath() + voiceRoot +
                             zipname : storageDir.getAbsolutePath() +
                             voiceRoot;
  }

  public static void startProfileDownload(Context context) {
    VoiceDownloadTask task = new VoiceDownloadTask();
    task.setCompleteListener(new ProfileUpdater(context));
    // Positions follow VoiceDownloadTask.runTask: type at index 0, file name at index 2.
    task.execute("profile", 
                 null, 
                 "download_profile_remote",
                   null,
                   null);
  }

  public static File getVoiceFile(String voiceRoot, String zipname) {
    return new File(FileUtil.getVoiceDirPath(voiceRoot, zipname));
  }

  public static boolean deleteFile(File file) {
    // A missing path or a directory also counts as success, and a directory is left in place.
    return  !file.exists() || !file.isFile() || file.delete();
  }

  public static String getPinyinFilePath(String group, String filename) {
    File group_dir = FileUtil.getPinyinDir(group);
    if(!group_dir.exists()) {
      group_dir.mkdirs();
    }
    return group_dir.getPath() + "/" + filename;
  }

  public static boolean deleteRecursively(File target) {
    if(target.exists() && target.isDirectory()) {
      File[] children = target.listFiles();
      // An unreadable listing returns true at once without removing the directory.
      if(children == null) {
        return true;
      }
      for(File c : children) {
        if(c.isDirectory()) {
          FileUtil.deleteRecursively(c);
        } else {
          FileUtil.deleteFile(c);
        }
      }
      target.delete();
    } 
    // The final exists() test makes the result false if the target survived the delete attempts.
    return FileUtil.deleteFile(target) && !target.exists();
  }
}
