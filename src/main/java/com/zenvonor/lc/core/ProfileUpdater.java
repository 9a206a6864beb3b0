/*
 * Runs once the remote profile download completes. It compares the remote copy with the locally
 * stored profile and adopts the remote one when the local one is unreadable or has a lower
 * version. It then checks the listed file sizes against voice files on disk, setting an update
 * flag in shared preferences and notifying the context.
 */
package com.zenvonor.lc.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileUpdater implements OnCompleteListener {
  final Context context;

  ProfileUpdater(Context context) {
    this.context = context;
  }

  // flags an update when a downloaded file's size differs from the profile
  private void applyProfile(JSONObject remoteObject) throws JSONException {
    // Each top-level key names a voice file whose object must hold an int length, or a
    // JSONException ends the scan; only files already on disk are compared, the first mismatch
    // stops the loop, and the context must implement UpdateListener.
    Iterator<String> it = remoteObject.keys();
    while(it.hasNext()) {
      String filename = it.next();
      JSONObject config = remoteObject.getJSONObject(filename);
      File localFile = FileUtil.getVoiceFile("/com.zenvonor.lc/voice/", 
                                                   filename);
      int length = config.getInt("length");
      if(localFile.exists() && length != localFile.length()) {
        SharedPreferences preferences = context.getSharedPreferences("lc", 
                                                             Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("has update", true);
        editor.apply();
        ((UpdateListener)context).onUpdate();
        break;
      }
    }
  }

  @Override
  public void onComplete() {
    try {
      File voiceDir = 
        new File(FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/", 
                                                      null));
      if(!voiceDir.exists() || voiceDir.isFile()) {
        voiceDir.mkdirs();
      }
      File profileFile = 
        new File(voiceDir, "download_profile_remote");
      File localProfile = FileUtil.getProfileFile();
      JSONObject remoteObject = 
        JsonFileReader.readJsonFile(profileFile);
      JSONObject localObject  = 
        JsonFileReader.readJsonFile(localProfile);

      // A fresh, empty local profile reads as an empty object rather than null, so this branch
      // runs when the local file could not be read or parsed.
      if(localObject == null && remoteObject != null) {
        profileFile.renameTo(localProfile);
        this.applyProfile(remoteObject);
      } else if(remoteObject != null) {
        // A local profile without a version counts as 0: remote version 3 against none replaces
        // it, while 2 against 2 keeps the local copy.
        if(remoteObject.getInt("version") > 
                   (localObject.isNull("version") ? 0 :
                    localObject.getInt("version"))) { 
          profileFile.renameTo(FileUtil.getProfileFile()); // update profile 
          this.applyProfile(remoteObject);
        }
        profileFile.deleteOnExit();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
