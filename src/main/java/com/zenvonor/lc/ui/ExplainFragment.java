/*
 * Shows an HTML-formatted explanation chosen by key. A non-empty "explain_content" argument
 * becomes the resource name "explain_" + key, which is looked up in the app's string resources.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvonor.lc.R;

public class ExplainFragment extends Fragment {
    private View contentView;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.fragment_explain, container, false);
        context = getActivity();

        Bundle args = getArguments();
        if (null != args) {
            String explainKey = args.getString("explain_content");
            if (null != explainKey && !explainKey.equals("")) {
                showExplain(explainKey);
            }
        }

        return contentView;
    }

    public void showExplain(String explainKey) {
        // Before onCreateView has set contentView, calls do nothing.
        if (null != contentView) {
            TextView tv = contentView.findViewById(R.id.explain_text);
            // getIdentifier returns 0 when no such string exists, and getString(0) then throws, so
            // every key passed in needs a matching string resource.
            int id = getResources().getIdentifier("explain_" + explainKey, "string", context.getPackageName());
            tv.setText(Html.fromHtml(getResources().getString(id)));
        }
    }
}
