/*
 * Rewrites the random-test quantity preference's summary to show the newly chosen value when the
 * user picks one. For example, choosing "20" gives the format string filled with "20".
 */
package com.zenvonor.lc.ui;

import android.preference.ListPreference;
import android.preference.Preference;

import com.zenvonor.lc.R;

class RandomTestQtyListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final ListPreference preference;

    RandomTestQtyListener(SettingsFragment fragment, ListPreference preference) {
        super();
        this.fragment = fragment;
        this.preference = preference;
    }

    public boolean onPreferenceChange(Preference changedPreference, Object newValue) {
        preference.setSummary(
                String.format(
                        fragment.getResources().getString(R.string.pref_general_summary_random_vocab_test_qty),
                        newValue.toString()));
        // Returning true lets the ListPreference store the new value, and the summary is updated
        // just before that.
        return true;
    }
}
