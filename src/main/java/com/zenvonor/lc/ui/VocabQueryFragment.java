/*
 * Shows one page of vocabulary, chosen by the "type" argument, in a ListView backed by
 * FavoriteVocabAdapter. Type 0 loads a category lesson and type 1 loads a page of an HSK level,
 * both from bundled asset databases. Type 2 loads the saved favourites. Before the adapter is
 * built, favoriteVocabList is filled with the saved favourites of this page's vocabType, so the
 * adapter can mark starred rows. The adapter and its star listener read vocabType,
 * favoriteVocabList, type and favoriteChangeListener directly. They also write to favorite_vocab,
 * so the lists here are snapshots taken at view creation.
 */
package com.zenvonor.lc.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.core.AssetDatabaseHelper;
import com.zenvonor.lc.core.LocaleUtil;
import com.zenvonor.lc.core.PinyinConverter;
import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.WordRecord;

import java.util.ArrayList;

public class VocabQueryFragment extends BaseFragment {

    private View rootView;
    private FavoriteVocabAdapter adapter;
    private ArrayList vocabList;
    private EmptyFavoriteListener emptyFavoriteListener; // to notify the parent when favorite list is empty
    FavoriteChangeListener favoriteChangeListener; // to notify the parent when favorite is changed
    /**
     * Stays null on the favourites screen and with unknown types. FavoriteToggleListener then
     * falls back to the record's own example field.
     */
    String vocabType;
    /**
     * Holds the records that are already favourites. FavoriteVocabAdapter compares against it to
     * set each row's first star state.
     */
    ArrayList favoriteVocabList;
    /**
     * Kept so the adapter can tell the favourites screen, type 2, from the others.
     */
    int type;

    /**
     * Reads every favorite_vocab row in _id order. An empty table gives an empty list. The hanzi
     * column goes into the pinyin field and the pinyin column into the word field, as the other
     * loaders do.
     */
    public ArrayList loadFavoriteVocab() {
        VocabDatabase db = new VocabDatabase(getActivity(), "favorite");
        db.open();
        String[] columns = new String[]{"_id", "hanzi", "pinyin", "meaning", "type"};
        Cursor cur = db.query("favorite_vocab", columns, null, null, null, null, columns[0], null);

        ArrayList list = new ArrayList();
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            while (true) {
                final WordRecord item = new WordRecord();
                // Here frequency holds the favourite row's own _id, not its vocab_id. The stored
                // type goes into example, where the adapter's label and the star listener read it.
                item.setFrequency(cur.getInt(0));
                item.setWord(cur.getString(2));
                item.setPinyin(cur.getString(1));
                item.setMeaning(cur.getString(3));
                item.setExample(cur.getString(4));
                list.add(item);
                if (cur.moveToNext()) {
                    continue;
                }
                break;
            }
        }
        cur.close();
        db.close();

        return list;
    }

    public ArrayList getVocabList() {
        return vocabList;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                  final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vocab_list, container, false);
        setHasOptionsMenu(true); // Say that this fragment would like to participate in populating the options

        Bundle args = getArguments();
        int type = args.getInt("type");
        this.type = type;

        switch (type) {
            case 0:
                // A missing "page index" key means page 0, which loadCategoryVocab turns into
                // lesson 1.
                vocabList = loadCategoryVocab(args.getInt("page index", 0));
                vocabType = "category_vocab";
                break;
            case 1:
                // A missing "level" key reads as level 5. vocabType then becomes "HSK 5", matching
                // the example field that loadHskVocab sets.
                int level = args.getInt("level", 5);
                int pageIndex = args.getInt("page index", 0);
                vocabList = loadHskVocab(pageIndex, level);
                vocabType = "HSK " + level;
                break;
            case 2:
                vocabList = loadFavoriteVocab();
                // On this screen every loaded row is a favourite, so the same list is shared. The
                // adapter's contains check then looks in the very list each row came from.
                favoriteVocabList = vocabList;
                // If nothing is saved, an alert is shown and the parent is told through
                // emptyFavoriteListener. The list view is still built, with no rows.
                if (vocabList == null || vocabList.size() == 0) {
                    AlertDialog dlg = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.alert)
                            .setMessage(R.string.activity_vocab_no_favorite_vocab_dialog)
                            .setPositiveButton(getActivity().getString(R.string.common_ok), new NoOpDialogClickListener(this))
                            .create();
                    dlg.show();

                    // notify parent the favorite list is empty
                    emptyFavoriteListener.onEmptyFavorites();
                }
                break;
            default:
                vocabList = new ArrayList();
                break;
        }

        // query the favorite list to see if current list item has been added as favorite or not
        if (favoriteVocabList == null) {
            // Only favourites saved with this page's type are read. For example, on an "HSK 3"
            // page, favourites saved from categories are not compared.
            String selection = "type=\'" + vocabType + "\'";
            VocabDatabase db = new VocabDatabase(getActivity(), "favorite");
            db.open();
            // vocab_id, the word's row id, is what the list's records hold as frequency.
            String[] columns = new String[]{"vocab_id", "hanzi", "pinyin", "meaning"};
            Cursor cur = db.query("favorite_vocab", columns, selection, null, null, null, columns[0], null);
            favoriteVocabList = new ArrayList();

            if (cur != null & cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    WordRecord item = new WordRecord();
                    item.setFrequency(cur.getInt(0));
                    item.setWord(cur.getString(2));
                    item.setPinyin(cur.getString(1));
                    item.setMeaning(cur.getString(3));
                    favoriteVocabList.add(item);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        }

        // init view
        adapter = new FavoriteVocabAdapter(this, getActivity(), vocabList);
        ListView lv = rootView.findViewById(R.id.list_view);
        lv.setAdapter(adapter);
        initAd(rootView, getActivity());

        return rootView;
    }

    public ArrayList loadHskVocab(final int pageIndex, final int level) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The page size is the stored "pref_vocab_page_qty" string. The first entry of the
        // page-size array is the default, and Integer.valueOf needs a numeric string.
        int pageQty = Integer.valueOf(pref.getString(
                "pref_vocab_page_qty", getResources().getStringArray(R.array.pref_general_vocab_page_qty_text)[0]));

        ArrayList list = new ArrayList();
        AssetDatabaseHelper db = new AssetDatabaseHelper(getActivity(), "hsk_" + level);
        db.open();
        String[] columns = new String[]{"_id", "level", "hanzi", "pinyin", "meaning"};
        // The last argument is SQLite's "offset,count" limit. With 20 per page, pageIndex 2 gives
        // "40,20", which is rows 41 to 60 in _id order.
        Cursor cur = db.query("hsk", columns, null, null, null, null, columns[0], pageIndex * pageQty + "," + pageQty);
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                WordRecord item = new WordRecord();
                item.setFrequency(cur.getInt(0));
                item.setWord(cur.getString(3));
                item.setPinyin(cur.getString(2));
                // With a simplified Chinese locale, the meaning is the hanzi column itself. With
                // another Chinese locale, it is that column passed through PinyinConverter.
                // Otherwise the meaning column is used.
                if (LocaleUtil.isSimplifiedChinese()) {
                    item.setMeaning(cur.getString(2));
                } else {
                    if (LocaleUtil.isChinese()) {
                        item.setMeaning(PinyinConverter.convert(cur.getString(2)));
                    } else {
                        item.setMeaning(cur.getString(4));
                    }
                }
                item.setExample("HSK " + level);
                list.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return list;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.do_test).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setEmptyFavoriteListener(EmptyFavoriteListener listener) {
        this.emptyFavoriteListener = listener;
    }

    public ArrayList loadCategoryVocab(final int pageIndex) {
        ArrayList list = new ArrayList();
        AssetDatabaseHelper db = new AssetDatabaseHelper(getActivity(), "category");
        db.open();

        // Pages are zero-based but lessons start at 1, so page 0 loads lesson 1.
        String selection = "lesson=" + (pageIndex + 1);
        String[] columns = new String[]{"_id", "lesson", "hanzi", "pinyin", "meaning"};
        Cursor cur = db.query("category_vocab", columns, selection, null, null, null, columns[0], null);
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                WordRecord item = new WordRecord();
                item.setFrequency(cur.getInt(0));
                item.setWord(cur.getString(3));
                item.setPinyin(cur.getString(2));
                if (LocaleUtil.isSimplifiedChinese()) {
                    item.setMeaning(cur.getString(2));
                } else {
                    if (LocaleUtil.isChinese()) {
                        item.setMeaning(PinyinConverter.convert(cur.getString(2)));
                    } else {
                        item.setMeaning(cur.getString(4));
                    }
                }
                item.setExample("category_vocab");
                list.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return list;
    }


}
