/*
 * Parses a file's text as a JSON object: an empty file gives an empty object, and a missing,
 * non-regular, unreadable or invalid file gives null.
 */
package com.zenvonor.lc.core;

import java.io.File;

import org.json.JSONObject;

public class JsonFileReader {
  public static JSONObject readJsonFile(File file) {
    if(file.exists() && file.isFile()) {
      try {
        String content = FileUtil.readFileText(file);
        return content != null && !content.isEmpty() ? 
               new JSONObject(content) :
               new JSONObject();
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
