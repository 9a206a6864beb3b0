/*
 * Loads the general preference screen and shows each quantity list's current choice in its
 * summary. It attaches change listeners to the three quantity lists and dialog-result listeners to
 * the three clear actions, each given this fragment. deleteFileRecursively empties a directory
 * tree depth-first and can keep or delete the top entry.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.zenvonor.lc.R;
import com.zenvonor.lc.view.YesNoPreference;

import java.io.File;

public class SettingsFragment extends PreferenceFragment {

    /**
     * With no stored value, the first entry value is shown; otherwise the display entry is shown.
     * For example, with nothing stored and entry values 10 and 20, 10 is formatted into the
     * summary.
     */
    private void updateSummary(ListPreference lp, int pSummaryKey) {
        CharSequence currentValue;
        if (lp.getValue() == null) {
            // No preference has been selected; set to default
            currentValue = lp.getEntryValues()[0];
        } else {
            // Show the current preference selection
            currentValue = lp.getEntry();
        }
        // 更新preference
        lp.setSummary(String.format(getResources().getString(pSummaryKey),
                currentValue));
    }

    /**
     * 递归删除文件
     *
     * @param pFile
     */
    void deleteFileRecursively(File pFile, Boolean pIsDeleteByself) {
        // Children are deleted before their parent because File.delete removes a directory only
        // when it is empty.
        if (pFile.isDirectory()) {
            File[] files = pFile.listFiles();
            for (File file : files) {
                // 子文件一并删除
                deleteFileRecursively(file, true);
            }
        }

        // 是否删除自己
        if (pIsDeleteByself) {
            // Passing false empties a directory but keeps it; every nested entry is passed true,
            // so only the top level survives.
            pFile.delete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findPreference returns null for keys not yet loaded, so this resource must be added
        // first.
        addPreferencesFromResource(R.xml.pref_general);

        ListPreference testQty = (ListPreference) findPreference("pref_pinyin_test_qty");

        ListPreference vocabPageQty = (ListPreference) findPreference("pref_vocab_page_qty");

        ListPreference randomVocabQty = (ListPreference) findPreference("pref_random_vocab_test_qty");

        YesNoPreference clearPronunciationCache = (YesNoPreference) findPreference("pref_clean_pronunciation_cache");

        YesNoPreference clearPinyinTestMistake = (YesNoPreference) findPreference("pref_clean_pinyin_test_mistake");

        YesNoPreference clearVocabTestMistake = (YesNoPreference) findPreference("pref_clean_vocab_test_mistake");

        // 更新信息，主要是显示当前所选择的值
        updateSummary(testQty, R.string.pref_general_summary_pinyin_test_qty);

        // Summaries are set once here from stored values; the listeners attached below keep them
        // current after changes.
        updateSummary(vocabPageQty, R.string.pref_general_summary_vocab_page_qty);

        updateSummary(randomVocabQty, R.string.pref_general_summary_random_vocab_test_qty);

        testQty
                .setOnPreferenceChangeListener(new PinyinTestQtyChangeListener(this, testQty));

        // 在设置条目发生变化时获取通知
        vocabPageQty
                .setOnPreferenceChangeListener(new VocabPageQtyListener(this, vocabPageQty));

        // 在设置条目发生变化时获取通知
        randomVocabQty
                .setOnPreferenceChangeListener(new RandomTestQtyListener(this, randomVocabQty));

        // 发音缓存清理
        clearPronunciationCache.setOnDialogResultListener(new ClearVoiceCacheListener(this));

        // 拼音测试错题清理
        clearPinyinTestMistake.setOnDialogResultListener(new ClearMistakePinyinListener(this));

        // 词汇测试错题清理
        clearVocabTestMistake.setOnDialogResultListener(new ClearMistakeVocabListener(this));
    }
}
