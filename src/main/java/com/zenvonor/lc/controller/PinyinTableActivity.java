/*
 * Shows a pinyin grid chosen by the type string ("initial", "final" or "alphabet") and tracks one
 * selected cell. A detail fragment or an explain fragment can be overlaid on the same
 * content_frame. Menu choices change the type or toggle an overlay, and afterwards updateTitle
 * clears the selection, refreshes the table and sets the subtitle. Selecting a cell stores its
 * point and syllable, may play audio, moves the highlight and updates any detail fragment.
 */
package com.zenvonor.lc.controller;

import android.R;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.pinyin.PinyinTable;
import com.zenvonor.lc.ui.ExplainFragment;
import com.zenvonor.lc.ui.PinyinDetailFragment;
import com.zenvonor.lc.ui.PinyinTableFragment;
import com.zenvonor.lc.ui.PinyinTableListener;

import java.lang.reflect.Field;

public class PinyinTableActivity extends AppCompatActivity implements PinyinTableListener {
	private String pinyinType;
	/**
	 * Grid position as x = row and y = column, or null when nothing is selected.
	 */
	private Point selectedPoint;
	private PinyinSyllable selectedPinyin;
	private PinyinTableFragment tableFragment;
	private PinyinDetailFragment detailFragment;
	private ExplainFragment explainFragment;

	private void updateTitle() {
		tableFragment = getTableFragment();
		tableFragment.highlightPinyinCells(getSelectedPoint(), null);
		setSelectedPoint(null);
		setSelectedPinyin(null);
		tableFragment.refreshList();
		try {
			// the subtitle resource is looked up by the pinyin type
			Field f = com.zenvonor.lc.R.string.class.getField("activity_pinyin_table_"
					+ pinyinType);
			// For the type "final" this reads the field activity_pinyin_table_final. A type with
			// no such field only prints a stack trace and keeps the old subtitle. getInt reads a
			// static field, so the instance passed is ignored.
			getSupportActionBar().setSubtitle(getString(f.getInt(new R.string())));
		} catch (NoSuchFieldException | IllegalArgumentException
				| IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only when the grid holds a syllable at p does it change the selection, highlight and detail,
	 * returning true. An empty cell returns false and leaves all state as it was, and p must lie
	 * inside the grid.
	 */
	public Boolean selectPoint(Point p, boolean play) {
		PinyinSyllable pinyinSyllable = getPinyinGrid()[p.x][p.y];
		if (pinyinSyllable != null) {
			Point oldPoint = selectedPoint;
			setSelectedPoint(p);
			setSelectedPinyin(pinyinSyllable);
			// onPinyinSelected passes true here, while the detail paths pass false, so they select
			// without sound.
			if (play)
				new AudioPlayer().loadAndPlay(
						getSelectedPinyin().getVariants(), this);
			tableFragment.highlightPinyinCells(oldPoint, p);
			if (detailFragment != null)
				detailFragment.setPinyin(p, getPinyinGrid());
			return true;
		} else
			return false;
	}

	@Override
	public void onPinyinSelected(int columnIndex, String variant) {
		// A new Point starts at (0, 0). If no row in the column has text equal to variant, cell
		// (0, 0) is selected instead; a match in row 3 gives (3, columnIndex).
		Point p = new Point();
		PinyinSyllable[][] pinyinGrid = getPinyinGrid();
		for (int y = 0; y < pinyinGrid.length; ++y) {
			PinyinSyllable pinyin = pinyinGrid[y][columnIndex];
			if (pinyin != null && pinyin.getText().equals(variant)) {
				p.set(y, columnIndex);
				break;
			}
		}
		selectPoint(p, true);
	}

	public void setSelectedPoint(Point selectedPoint) {
		this.selectedPoint = selectedPoint;
	}

	public void setSelectedPinyin(PinyinSyllable selectedPinyin) {
		this.selectedPinyin = selectedPinyin;
	}

	public void setPinyinType(String type) {
		pinyinType = type;
	}

	/**
	 * Reuses a fragment the manager already holds under the tag "PinyinTableFragment" before
	 * creating an "initial" one. In both cases this activity becomes its listener.
	 */
	protected PinyinTableFragment getTableFragment() {
		if (tableFragment == null) {
			tableFragment = (PinyinTableFragment) getSupportFragmentManager().findFragmentByTag(
					"PinyinTableFragment");
			if (tableFragment == null)
				tableFragment = PinyinTableFragment.newInstance("initial");
			tableFragment.setListener(this);
		}
		return tableFragment;
	}

	/**
	 * With no selection, cell (0, 0) is selected silently first so that newInstance gets a
	 * syllable. If that cell is empty, selectedPinyin stays null.
	 */
	protected PinyinDetailFragment getDetailFragment() {
		if (detailFragment == null) {
			detailFragment = (PinyinDetailFragment) getSupportFragmentManager().findFragmentByTag(
					"PinyinDetailFragment");
			if (detailFragment == null) {
				if (selectedPinyin == null)
					selectPoint(new Point(0, 0), false);
				detailFragment = PinyinDetailFragment.newInstance(
						selectedPinyin, pinyinType);
			}
		}
		return detailFragment;
	}

	public PinyinSyllable[][] getPinyinGrid() {
		return PinyinTable.tableFor(pinyinType);
	}

	public Point getSelectedPoint() {
		return selectedPoint;
	}

	public PinyinSyllable getSelectedPinyin() {
		return selectedPinyin;
	}

	/**
	 * Back closes the detail fragment first, then the explain fragment, and only then leaves the
	 * activity. Each is closed only when isDetached() is false.
	 */
	@Override
	public void onBackPressed() {
		if(detailFragment!=null && !detailFragment.isDetached()){
			FragmentTransactions.detachFragment(getSupportFragmentManager(), detailFragment,true);
		}else if(explainFragment!=null && !explainFragment.isDetached()){
			FragmentTransactions.detachFragment(getSupportFragmentManager(), explainFragment,true);
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.zenvonor.lc.R.layout.activity_common_container);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ToolbarUtils.setupTitleAndSubtitleRes(this,
				com.zenvonor.lc.R.string.title_activity_pinyin_table,
				com.zenvonor.lc.R.string.activity_pinyin_table_initial);
		pinyinType = "initial";
		FragmentTransactions.replaceFragment(getSupportFragmentManager(),
				com.zenvonor.lc.R.id.content_frame, getTableFragment(), "PinyinTableFragment",
				false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(com.zenvonor.lc.R.menu.menu_pinyin_table, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case com.zenvonor.lc.R.id.action_pinyin_type_initial:
			setPinyinType("initial");
			break;
		case com.zenvonor.lc.R.id.action_pinyin_type_final:
			setPinyinType("final");
			break;
		case com.zenvonor.lc.R.id.action_pinyin_type_alphabet:
			setPinyinType("alphabet");
			break;
		case com.zenvonor.lc.R.id.action_pinyin_detail:
			if(getSelectedPoint()==null)setSelectedPoint(new Point(0,0));
			FragmentManager detailManager=getSupportFragmentManager();
			if(explainFragment!=null && !explainFragment.isDetached()){
				FragmentTransactions.detachFragment(detailManager, explainFragment,true);
			}
			// On first use it adds the detail fragment and selects the stored point. It returns
			// before updateTitle, which would otherwise clear that selection.
			if (detailFragment == null) {
				FragmentTransactions.addFragment(
						detailManager,
						com.zenvonor.lc.R.id.content_frame, getDetailFragment(),
						"PinyinDetailFragment", true);
				selectPoint(getSelectedPoint(), false);
				return true;
			} else if(detailFragment.isDetached()) {
				FragmentTransactions.attachFragment(detailManager,
						detailFragment,true);
			}else{
				FragmentTransactions.detachFragment(detailManager,
						detailFragment,true);
			}
			break;
		// This mirrors the detail action: a visible detail fragment is removed first, and then the
		// explain fragment is added, hidden or removed depending on isDetached().
		case com.zenvonor.lc.R.id.action_info:
			FragmentManager infoManager=getSupportFragmentManager();
			if(detailFragment!=null && !detailFragment.isDetached()){
				FragmentTransactions.detachFragment(infoManager, detailFragment,true);
			}
			if(explainFragment==null){
				explainFragment=new ExplainFragment();
				Bundle b=new Bundle();
				b.putString("explain_content", "pinyin");
				explainFragment.setArguments(b);
				FragmentTransactions.addFragment(infoManager, com.zenvonor.lc.R.id.content_frame, explainFragment,true);
				return true;
			}else if(explainFragment.isDetached()){
				FragmentTransactions.attachFragment(infoManager, explainFragment, true);
			}else{
				FragmentTransactions.detachFragment(infoManager, explainFragment,true);
			}
			break;
		default:
			break;
		}
		// Reached by type changes, overlay toggles and other items; home and the first creation of
		// either overlay return earlier.
		updateTitle();
		return super.onOptionsItemSelected(item);
	}

}
