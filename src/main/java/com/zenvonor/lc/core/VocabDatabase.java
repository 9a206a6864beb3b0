/*
 * Opens a SQLite database in the app's database directory and makes sure its tables exist. open()
 * runs ensureDatabase(), which checks the file and, if it can't be opened or its version isn't 1,
 * deletes it and lets the helper create an empty one. open() then takes a read-write handle and,
 * depending on the name, creates the mistake or favorite tables. query() and execSql() work
 * through that handle, so open() must come first; close() shuts it and then the helper's own.
 */
package com.zenvonor.lc.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class VocabDatabase extends SQLiteOpenHelper {
    private String dbName;
    private String dbPath;
    private SQLiteDatabase database;
    private Context context;

    public VocabDatabase(Context context, String name) {
        // Giving the helper the full path keeps it on the same file that the static openDatabase
        // calls use.
        super(context, context.getDatabasePath(name).getPath(), null, 1);
        this.context = context;
        this.dbName = name;
        dbPath = context.getDatabasePath(name).getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 关闭数据库
     */
    private void closeDb(SQLiteDatabase db) {
        db.close();
    }

    /**
     * 判断数据库是否有效
     */
    private boolean isDatabaseValid() {
        SQLiteDatabase db = null;

        try {
            // The check needs no write access.
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        if (db != null) {
            // database version is outdated
            if (db.getVersion() != 1) {
                closeDb(db);
                db = null;
                // deleteDatabase takes the plain name and resolves it in the same database
                // directory as dbPath.
                context.deleteDatabase(dbName);
            } else {
                closeDb(db);
            }
        }

        return db != null;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

        // distinct=true collapses duplicate rows, and the cursor comes back on its first row.
        Cursor cursor = database.query(true, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    public void ensureDatabase() {
        if (!isDatabaseValid()) {
            // getReadableDatabase creates the file with version 1 through this helper, and
            // onCreate adds nothing, so the tables come from open().
            getReadableDatabase();
        }
    }

    public void execSql(String sql) {
        try {
            // Any failure is only printed, so a statement that breaks the UNIQUE hanzi or pinyin
            // column, for example, is dropped without the caller knowing.
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开数据库并建表
     */
    public void open() {
        ensureDatabase();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        // Only the names "mistake" and "favorite" get tables; any other name opens a database with
        // none.
        if ("mistake".equals(dbName)) {
            StringBuilder vocabSb = new StringBuilder();
            vocabSb.append("create table if not exists ").append("mistake_vocab");
            vocabSb.append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            vocabSb.append("table_type").append(" TEXT,");
            vocabSb.append("vocab_id").append(" INTEGER,");
            vocabSb.append("pinyin").append(" TEXT,");
            // hanzi is UNIQUE, so a second insert of the same hanzi fails.
            vocabSb.append("hanzi").append(" TEXT UNIQUE,");
            vocabSb.append("meaning").append(" TEXT);");

            StringBuilder pinyinSb = new StringBuilder();
            pinyinSb.append("create table if not exists ").append("mistake_pinyin");
            pinyinSb.append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            pinyinSb.append("test_type").append(" INTEGER,");
            // pinyin is UNIQUE here, which allows one row per pinyin text.
            pinyinSb.append("pinyin").append(" TEXT UNIQUE);");

            database.execSQL(vocabSb.toString());
            database.execSQL(pinyinSb.toString());
        } else if ("favorite".equals(dbName)) {
            StringBuilder vocabSb = new StringBuilder();
            vocabSb.append("create table if not exists ").append("favorite_vocab");
            vocabSb.append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            vocabSb.append("type").append(" TEXT,");
            vocabSb.append("vocab_id").append(" INTEGER,");
            vocabSb.append("pinyin").append(" TEXT,");
            vocabSb.append("hanzi").append(" TEXT UNIQUE,");
            vocabSb.append("meaning").append(" TEXT);");

            database.execSQL(vocabSb.toString());
        }
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            closeDb(database);
        }
        super.close();
    }
}
