/*
 * Shows a four-row about list of app description, email, author and rating entries, drawn by
 * AboutListAdapter with taps handled by AboutItemClickListener. The three listener fields are set
 * from outside through the setters and stay null until then.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;

/**
 * A fragment showing information of this application.
 */
public class AboutFragment extends Fragment {

    private View rootView;
    /**
     * Package-visible so helper classes in this package can reach them without getters.
     */
    OnTextSelectedListener descriptionListener;
    OnAnswerTextListener emailListener;
    OnTextEnteredListener scoreListener;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Row order here is the position order a tap reports: 0 description, 1 email, 2 author, 3
        // score.
        String[] navItems = new String[4];
        navItems[0] = getString(R.string.activity_about_app_description);
        navItems[1] = getString(R.string.activity_about_email);
        navItems[2] = getString(R.string.activity_about_author);
        navItems[3] = getString(R.string.activity_about_give_me_a_score);

        ListView listView = rootView.findViewById(R.id.list_view);

        listView.setAdapter(new AboutListAdapter(this, navItems));
        listView.setOnItemClickListener(new AboutItemClickListener(this));

        return rootView;
    }

    public void setEmailListener(OnAnswerTextListener listener) {
        this.emailListener = listener;
    }

    public void setDescriptionListener(OnTextSelectedListener listener) {
        this.descriptionListener = listener;
    }

    public void setScoreListener(OnTextEnteredListener scoreListener) {
        this.scoreListener = scoreListener;
    }

}
