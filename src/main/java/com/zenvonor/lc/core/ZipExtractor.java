/*
 * Extracts a zip archive into a directory and reports success as a boolean. Entries whose paths
 * would resolve outside the destination are skipped, and directory entries are created. File
 * entries are streamed out unless a file already exists at that path.
 */
package com.zenvonor.lc.core;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
  /** Returns false when the archive could not be read or an entry not written. */
  public static boolean unzip(File zipInFile, String destDirPath) {
    try {
      String entryPath;
      String entryFilePath;
      File parentDir = new File(destDirPath);
      if(!parentDir.isDirectory()) {
        parentDir.mkdirs();
      }
      ZipInputStream zipInStream = new ZipInputStream(
          new FileInputStream(zipInFile));
      try {
        ZipEntry zipEntry;
        byte[] buffer = new byte[1024];
        int count;
        while((zipEntry = zipInStream.getNextEntry()) != null) {
          entryFilePath = zipEntry.getName();
          // With destination /data/out, an entry named ../evil resolves to /data/evil and is
          // skipped without extraction.
          if(!isWithinDir(parentDir, entryFilePath)) {
            zipInStream.closeEntry();
            continue;
          }
          entryPath = destDirPath + "/" + entryFilePath;
          if(zipEntry.isDirectory()) {
            File entryDir = new File(entryPath);
            if(!entryDir.isDirectory()) {
              entryDir.mkdirs();
            }
            continue;
          } else {
            File entryFile = new File(destDirPath + "/" + zipEntry.getName());
            // existing files are not overwritten
            if(entryFile.exists() &&
               !entryFile.isDirectory()) {
              continue;
            }
            // Folders come only from the destination itself and from directory entries, so a file
            // entry whose folders were not listed earlier makes this throw; the call then returns
            // false, and files written before it stay in place.
            try (FileOutputStream entryFileOutputStream = new FileOutputStream(entryFile)) {
              while((count = zipInStream.read(buffer)) != -1) {
                entryFileOutputStream.write(buffer, 0, count);
              }
            }
            zipInStream.closeEntry();
          }
        }
      } finally {
        zipInStream.close();
      }
    } catch (Exception ex) {
      Log.e("CompressHandler", "Unzip exception", ex);
      return false;
    }
    return true;
  }

  private static boolean isWithinDir(File baseDir, String name) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    String targetPath = new File(baseDir, name).getCanonicalPath();
    // Appending the separator stops a sibling such as /data/out2 from passing as inside /data/out;
    // the base itself also counts as inside.
    return targetPath.equals(basePath) ||
           targetPath.startsWith(basePath.endsWith(File.separator) ?
                                 basePath : basePath + File.separator);
  }
}
