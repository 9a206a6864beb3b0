/*
 * When the favorites list reports that it is empty, sets the activity's testMode flag and asks for
 * the options menu to be rebuilt.
 */
package com.zenvonor.lc.controller;

import com.zenvonor.lc.ui.EmptyFavoriteListener;

class FavoriteListListener implements EmptyFavoriteListener{
	final FavoriteVocabActivity activity;
	
	FavoriteListListener(FavoriteVocabActivity a){activity=a;}
	
	@Override
	public void onEmptyFavorites() {
		activity.testMode = true;
		activity.invalidateOptionsMenu();
	}
	
}
