/*
 * Lets the user type a number and see it written in hanzi and pinyin. NumberTextWatcher rewrites
 * both text views on each edit, and SpeakerClickListener plays the pinyin view's current text.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvonor.lc.R;

/**
 * A {@link Fragment} for showing numbers and their corresponding hanzi and pinyin.
 */

public class NumbersFragment extends Fragment {

    /**
     * Package-visible and set in onCreateView. The watcher writes them and the speaker listener
     * reads the pinyin view, so neither works before the view is created.
     */
    TextView hanziView;
    TextView pinyinView;

    public NumbersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_numbers, container, false);

        EditText editText = rootView.findViewById(R.id.number_edit_text);

        hanziView = rootView.findViewById(R.id.hanzi_text_view);
        pinyinView = rootView.findViewById(R.id.pinyin_text_view);
        editText.addTextChangedListener(new NumberTextWatcher(this));

        ImageButton speakerBtn = rootView.findViewById(R.id.speaker_btn);
        speakerBtn.setOnClickListener(new SpeakerClickListener(this));
        return rootView;
    }
}
