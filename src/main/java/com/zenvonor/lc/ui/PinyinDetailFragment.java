/*
 * Shows one syllable's detail page: its text, a button that plays its sound variants, and a list
 * of example words read from the "example" asset. The syllable comes either from the arguments set
 * by newInstance and restored in onCreate, or from setPinyin picking a cell of a syllable table.
 * updateView fills the views from it, either in onResume or at once when setPinyin is called on an
 * attached fragment. Views are bound in onCreateView, which must run before updateView.
 */
package com.zenvonor.lc.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.model.PinyinSyllable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PinyinDetailFragment extends Fragment {

	private ImageButton playButton;
	private TextView titleView;
	private ListView listView;
	private DetailListener listener;
	/**
	 * This field is package-visible so the play listener can read the syllable; it is null until
	 * the arguments or setPinyin provide one.
	 */
	PinyinSyllable pinyin;

	/**
	 * Does nothing when no syllable is set; otherwise it rebuilds the adapter from the asset on
	 * each call.
	 */
	private void updateView() {
		if (pinyin != null) {

			titleView.setText(pinyin.getText());
			playButton.setOnClickListener(new PlayClickListener(this));
			listView.setAdapter(new PinyinExampleAdapter(this, loadExamples()));
		}
	}

	/**
	 * The asset is scanned as blocks: a line with no tab is a header naming a syllable, and the
	 * tab-separated lines after a matching header are its examples, up to the next line with no
	 * tab. A blank line also ends a block, since splitting an empty string yields one item. Each
	 * example is kept as its String[] fields.
	 */
	private ArrayList loadExamples() {
		ArrayList examples = new ArrayList();
		AssetManager assetManager = getActivity().getAssets();
		try {
			InputStream inputStream = assetManager.open("example");
			BufferedReader br = new BufferedReader(new InputStreamReader(
					inputStream));
			String line = null;
			Boolean found = false;
			while ((line = br.readLine()) != null) {
				String[] items = line.split("\\t");
				if (found) {
					if (items.length == 1) {
						break;
					} else {
						examples.add(items);
					}
				} else if (items.length == 1
						&& pinyin.getText().equals(items[0])) {
					found = true;
				}
			}
			br.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return examples;
	}

	/**
	 * Only the syllable is put in the arguments; pinyinType is not stored.
	 */
	public static PinyinDetailFragment newInstance(PinyinSyllable pinyin,
			String pinyinType) {
		PinyinDetailFragment fragment = new PinyinDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("example pinyin", pinyin);
		fragment.setArguments(args);
		return fragment;
	}

	private void bindViews(View rootView) {
		titleView = rootView.findViewById(R.id.title_text_view);
		playButton = rootView.findViewById(R.id.play_btn);
		listView = rootView.findViewById(R.id.list_view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_pinyin_detail,
				container, false);
		setHasOptionsMenu(true); // enable fragment option menu
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * position.x selects the row and position.y the column of the table. An unattached fragment
	 * keeps the syllable for onResume.
	 */
	public void setPinyin(Point position, PinyinSyllable[][] pinyinTab) {
		pinyin = pinyinTab[position.x][position.y];
		if (isAdded()) {
			updateView();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Hides the syllable-type menu item while this page is shown.
		menu.findItem(R.id.pinyin_type).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pinyin = (PinyinSyllable) getArguments().getSerializable("example pinyin");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		listener = null;
	}

}
