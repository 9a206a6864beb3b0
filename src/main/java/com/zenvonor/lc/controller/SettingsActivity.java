/*
 * Hosts the settings screen. It sets the layout, volume control for the music stream and the
 * toolbar title, puts a SettingsFragment in the first container, and closes when the home button
 * is pressed.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.SettingsFragment;

/** Activity to modify settings  */
public class SettingsActivity extends AppCompatActivity {
	/**
	 * Unlike the other screens, this fragment goes through getFragmentManager rather than
	 * getSupportFragmentManager().
	 */
	private SettingsFragment settingsFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ToolbarUtils.setupTitleRes(this, R.string.title_activity_setting);
		// The field is null on every new instance, so this replace runs on each create, including
		// after the activity is recreated.
		if(settingsFragment==null){
			settingsFragment=new SettingsFragment();
			getFragmentManager().beginTransaction().replace(R.id.first_content_frame, settingsFragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
