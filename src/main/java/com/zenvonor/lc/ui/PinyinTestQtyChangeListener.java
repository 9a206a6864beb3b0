/*
 * Rewrites the test-quantity list preference's summary when the user picks a new value, formatting
 * that value into the summary string. Returning true lets the preference store the new value.
 */
package com.zenvonor.lc.ui;

import android.preference.ListPreference;
import android.preference.Preference;

import com.zenvonor.lc.R;

class PinyinTestQtyChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final ListPreference preference;

    PinyinTestQtyChangeListener(SettingsFragment fragment, ListPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        this.preference.setSummary(String
                .format(fragment.getResources()
                                .getString(
                                        R.string.pref_general_summary_pinyin_test_qty),
                        newValue.toString()));
        return true;
    }
}
