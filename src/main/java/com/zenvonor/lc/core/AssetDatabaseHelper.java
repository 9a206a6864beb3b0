/*
 * Keeps a copy of a bundled SQLite asset in the app's database directory and opens it read-write.
 * open() first runs ensureDatabase(), which checks the file on disk and recopies the asset of the
 * same name if the file can't be opened or its version isn't 1. query() then reads through the
 * handle that open() set, so open() must come first. close() shuts that handle and then the
 * helper's own.
 */
package com.zenvonor.lc.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    private String dbName;
    private String dbPath;
    private SQLiteDatabase database;
    private Context context;

    public AssetDatabaseHelper(Context context, String name) {
        // The helper gets the full file path, so it works on the same file that copyFromAssets
        // writes and openDatabase opens.
        super(context, context.getDatabasePath(name).getPath(), null, 1);

        this.context = context;
        this.dbName = name;
        this.dbPath = context.getDatabasePath(name).getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // leave blank
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // leave blank
    }

    @TargetApi(16)
    private void closeDb(SQLiteDatabase db) {
        db.close();
    }

    private boolean isDatabaseValid() {
        SQLiteDatabase db = null;

        try {

            // A missing or unreadable file throws SQLiteException here, which leaves db null so
            // the method returns false.
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);

        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }

        if (db != null) {
            // database version is outdated
            if (db.getVersion() != 1) {
                closeDb(db);
                db = null;
                context.deleteDatabase(dbName);
            } else {
                closeDb(db);
            }
        }

        // if null, this will force a database copy either because the database
        // could not be opened or because db version is outdated
        return db != null ? true : false;
    }

    /**
     * Streams the asset that has the database's name over dbPath in 1 KB chunks; read returns -1
     * at end of stream, which ends the loop.
     */
    private void copyFromAssets() throws IOException {
        try (InputStream sourceFile = context.getAssets().open(dbName);
             OutputStream outputFile = new FileOutputStream(dbPath)) {

            byte[] buffer = new byte[1024];
            int size;

            while ((size = sourceFile.read(buffer)) > 0) {
                outputFile.write(buffer, 0, size);
            }

            outputFile.flush();
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

        // Passes distinct=true, so duplicate rows are collapsed; database stays null until open()
        // has run.
        Cursor cursor = database.query(true, table, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit);

        if (cursor != null) {
            // The cursor comes back on its first row; with no rows, moveToFirst returns false and
            // the cursor is simply empty.
            cursor.moveToFirst();
        }

        return cursor;
    }

    public void ensureDatabase() {

        if (!isDatabaseValid()) {

            // force creation of an empty database
            getReadableDatabase();

            try {
                // The empty database created just above is overwritten by the asset copy.
                copyFromAssets();
            }
            catch (IOException e) {
                // make it so next time this code runs,
                // the database will be invalid... prevents partial copies
                if (isDatabaseValid()) {
                    context.deleteDatabase(dbName);
                }
                // Any copy failure ends in an Error rather than an IOException, so callers of
                // open() get no checked exception to handle.
                throw new Error("Error copying database");
            }

        }

    }

    public void open() {
        ensureDatabase();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // The null check covers the case where open() was never called; super.close() then closes
        // any handle that getReadableDatabase opened.
        if (database != null) {
            closeDb(database);
        }
        super.close();
    }

}
