package com.zenvonor.lc.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.core.ViewCache;

/**
 * TestListAdapter
 * 
 * 自定义数据适配器，显示测试列表的标题和错题数
 */
public class TestListAdapter extends BaseAdapter {

	// Maintain a Context object and the titles String array
	private Context context;
	/**
	 * One row per title; positions 1 and 3 also show a mistake count.
	 */
	private String[] titles;

	// Constructor initializes all class variables with passed in
	// parameters
	public TestListAdapter(PinyinTestListFragment pinyinTestListFragment,Context context,
			String[] titles) {
		super();
		this.fragment = pinyinTestListFragment;
		this.context = context;
		this.titles = titles;
	}
	
	// 所属的Fragment
	final PinyinTestListFragment fragment;	

	public int getCount() {
		// Returns the number of titles
		return titles.length;
	}

	public Object getItem(int position) {
		// No need to return anything, so just return null
		return null;
	}

	public long getItemId(int position) {
		// No need to return an id, so just return 0
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView textView;
		// Create a LayoutInflater object
		LayoutInflater inflater = LayoutInflater.from(context);

		// if convertView is null, then a new View needs to be created
		if (convertView == null) {
			// Inflate the view from the customize_simple_nav_item_view layout
			// file
			convertView = inflater.inflate(R.layout.customize_simple_nav_item_view,
					parent, false);
		}
		
		TextView detailView = (TextView) ViewCache.getCachedView(convertView,
				R.id.detail_text_view);
		
		// 错题项显示错题数
		switch (position) {
		// Every bind of row 1 queries the database and stores the count on the fragment for the
		// click listener.
		case 1:
			detailView.setVisibility(View.VISIBLE);
		    VocabDatabase db = new VocabDatabase(fragment.getActivity(),"mistake");
		    db.open();
		    //查询记录集
		    Cursor cursor = db.query("mistake_pinyin", new String[] { "_id"},
		            "test_type=1", null, null, null, null, null);
		    // A null cursor counts as zero mistakes.
		    fragment.pronounceMistakeCount = cursor == null?0:cursor.getCount();	    
		    detailView.setText(String.valueOf(fragment.pronounceMistakeCount));
		    cursor.close();
		    db.close();
			break;
		// Row 3 counts test_type=2 rows, which the spelling test writes.
		case 3:
			detailView.setVisibility(View.VISIBLE);
		    VocabDatabase db2 = new VocabDatabase(fragment.getActivity(),"mistake");
		    db2.open();
		    //查询记录集
		    Cursor cursor2 = db2.query("mistake_pinyin", new String[] { "_id"},
		            "test_type=2", null, null, null, null, null);
		    fragment.spellMistakeCount = cursor2 == null?0:cursor2.getCount();	    
		    detailView.setText(String.valueOf(fragment.spellMistakeCount));
		    cursor2.close();
		    db2.close();
			break;		
		default:
			// Hidden on other rows, so a recycled view from row 1 or 3 does not keep its count.
			detailView.setVisibility(View.GONE);
			break;
			}
		
		// Getting reference to the title TextView
		textView = (TextView) ViewCache.getCachedView(convertView,
				R.id.title_text_view);
		textView.setText(titles[position]);

		// Return View
		return convertView;
	}
}
