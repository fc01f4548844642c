/*
 * Room database over the prepackaged content file german_content.db, with raw SQLite helpers that
 * work on the same file. On the first getInstanceAsync call it records the databases directory in
 * DB_LOCATION and copies the bundled asset there when no file exists, and only then builds Room,
 * so Room opens the shipped data. DB_LOCATION and context are static and set only through
 * getInstanceAsync, so openDB, deleteOldDB and the copy helpers rely on it having run first.
 * finalizeNames swaps a dest_german_content.db file in under the live name. replaceOldData carries
 * per-word progress from an older file into a fresh asset copy through the static db handle
 * managed by openDB and closeDB.
 */
package com.welvanor.germanphrases.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welvanor.germanphrases.Data.Dao.LessonDao;
import com.welvanor.germanphrases.Data.Dao.LevelDao;
import com.welvanor.germanphrases.Data.Dao.PhraseDao;
import com.welvanor.germanphrases.Data.Dao.SentenceDao;
import com.welvanor.germanphrases.Data.Dao.WordDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DataBase extends RoomDatabase {

    /**
     * Overwritten on every getInstanceAsync call, even after the instance exists.
     */
    public static Context context;
    /**
     * Built once and reused by every later getInstanceAsync call.
     */
    private static DataBase contentDB;
    /**
     * Raw SQLite handle used by openDB, closeDB and replaceOldData, separate from Room's own
     * connection.
     */
    public static SQLiteDatabase db;
    /**
     * Ends with "/", so file names are appended directly; stays null until the first
     * getInstanceAsync call builds the database.
     */
    private static String DB_LOCATION;
    private static final String TAG = "DataBase";

    public abstract LevelDao LevelDao();

    public abstract LessonDao LessonDao();

    public abstract PhraseDao PhraseDao();

    public abstract WordDao WordDao();

    public abstract SentenceDao SentenceDao();

    /**
     * Returns the instance by calling the callback on the caller's thread before this method
     * returns.
     */
    public static void getInstanceAsync(Context mContext, Callback<DataBase> callback) {
        context = mContext;
        if (contentDB == null) {
            // The directory where Room places german_content.db for this package and user.
            DB_LOCATION = mContext.getDatabasePath("german_content.db").getParent() + "/";

            // Check and copy the database from assets
            checkDb(mContext); // Call it early before Room
            // With destructive fallback, a schema version change that has no migration makes Room
            // drop and recreate the tables, and their data is lost.
            contentDB = Room.databaseBuilder(context.getApplicationContext(),
                    DataBase.class, "german_content.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        // The callback is optional; with null the instance is still created and cached.
        if (callback != null) {
            callback.onResult(contentDB);
        }
    }

    /**
     * Swaps dest_german_content.db in as german_content.db. The old file is deleted only once dest
     * is found, so a missing dest leaves it in place. The method returns whether the rename
     * succeeded.
     */
    public static boolean finalizeNames(Context context) {
        // "dummy" is only used to find the databases directory; that file need not exist.
        File dbDir = context.getDatabasePath("dummy").getParentFile(); // Get /databases/ directory
        if (dbDir == null) {
            Log.e(TAG, "Databases directory not found.");
            return false;
        }

        File dest = new File(dbDir, "dest_german_content.db");
        File finalDb = new File(dbDir, "german_content.db");

        // Delete existing german_content.db if it exists and dest is there to replace it
        if (finalDb.exists() && dest.exists()) {
            boolean deleted = finalDb.delete();
            if (!deleted) {
                Log.e(TAG, "Failed to delete existing german_content.db");
                return false;
            }
        }

        // Ensure dest_german_content.db exists
        if (!dest.exists()) {
            Log.e(TAG, "dest_data.db does not exist at expected path: " + dest.getPath());
            return false;
        }

        // Rename dest_german_content.db -> german_content.db
        boolean renamed = dest.renameTo(finalDb);
        if (renamed) {
            Log.d(TAG, "Renamed dest_data.db to german_content.db");
        }
        return renamed;
    }

    /**
     * Checks only that the file exists, not that it is a complete database.
     */
    private static boolean dbExists() {
        try {
            String currentDB_PATH = DB_LOCATION + "german_content.db";
            File db = new File(currentDB_PATH);
            return db.exists();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");

            return false;
        }
    }
    /**
     * Copies in 1024-byte chunks until read returns 0 or -1. Both streams are closed after a
     * successful copy; a failure is logged and passed on to the caller.
     */
    private static void copyDb(InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.e(TAG, "copyDb: ");

        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
            throw e;
        }
    }

    /**
     * Copies the asset only when no file exists yet, so an existing german_content.db is never
     * overwritten here.
     */
    private static void checkDb(Context mContext) {

        if (!dbExists()) {
            try {
                File create = new File(DB_LOCATION);
                if (!create.exists()) {
                    // mkdir creates only the last directory level, so the parent must already
                    // exist.
                    create.mkdir();
                }

                // Open your local db asset as the input stream
                InputStream in = mContext.getAssets().open("german_content.db");
                // Path of the database file to write
                String outFileName = DB_LOCATION + "german_content.db";
                // Open the db file as the output stream
                OutputStream out = new FileOutputStream(outFileName);
                copyDb(in, out);


            } catch (Exception e) {
                Log.e(TAG, e.getMessage() + "");
                // A copy cut off midway is removed rather than left for Room to open as the
                // content database.
                new File(DB_LOCATION + "german_content.db").delete();
            }
        }
    }

    /**
     * Same existence check as dbExists, but for any file name under DB_LOCATION.
     */
    private static boolean DBExists(String Name) {
        try {
            String currentDB_PATH = DB_LOCATION + Name;
            File db = new File(currentDB_PATH);
            return db.exists();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");

            return false;
        }
    }

    /**
     * Removes a named file from the databases directory, creating the directory first if it is
     * missing; any exception is logged and not rethrown.
     */
    public static void deleteOldDB(String oldDBName) {

            try {
                File create = new File(DB_LOCATION);
                if (!create.exists()) {
                    create.mkdir();
                }
                String currentDB_PATH = DB_LOCATION + oldDBName;
                File db = new File(currentDB_PATH);

                if (db.exists()) {
                    db.delete();
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage() + "");
            }

    }

    /**
     * Order matters: the cursor over the old file's tbl_words is opened before the asset is copied
     * over german_content.db. openDB then opens the fresh copy, and each old row's isSeen, saved,
     * progress and progress_total are written onto the new row with the same id. For example, an
     * old row with id 7 and isSeen 1 gives the new row 7 isSeen 1. Ids missing from the new file
     * match no row and change nothing.
     */
    private static void replaceOldData(Context mContext, String oldDBName) throws IOException {
        String currentDB_PATH = DB_LOCATION + oldDBName;
        File oldDB = new File(currentDB_PATH);
        if (oldDB.exists()) {
            SQLiteDatabase mDb = SQLiteDatabase.openDatabase(currentDB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor c = mDb.rawQuery("SELECT id, isSeen, saved, progress, progress_total FROM tbl_words", null);
                // Replace the new file
                InputStream in = mContext.getAssets().open("german_content.db");
                String outFileName = DB_LOCATION + "german_content.db";
                OutputStream out = new FileOutputStream(outFileName);
                copyDb(in, out);
                openDB();
            while (c.moveToNext()){
                int id = c.getInt(c.getColumnIndex("id"));
                int isSeen = c.getInt(c.getColumnIndex("isSeen"));
                String saved = c.getString(c.getColumnIndex("saved"));
                String progress = c.getString(c.getColumnIndex("progress"));
                String progress_total = c.getString(c.getColumnIndex("progress_total"));
                // inject into new db
                ContentValues cv = new ContentValues();
                cv.put("isSeen", isSeen);
                cv.put("saved", saved);
                cv.put("progress", progress);
                cv.put("progress_total", progress_total);
                // For id 7 the filter reads id="7".
                String SQL_FILTER_BY_IDD = "id=\"" + id + "\"";
                db.update("tbl_words", cv, SQL_FILTER_BY_IDD, null);
            }
            c.close();
            closeDB();
        }
    }

    /**
     * Opens a new handle only when none exists or the last one was closed. On Android 9 (API 28)
     * and later it turns off write-ahead logging for this connection.
     */
    public static void openDB() {
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.openDatabase(DB_LOCATION + "german_content.db", null, SQLiteDatabase.OPEN_READWRITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                db.disableWriteAheadLogging();
            }
        }
    }

    /**
     * Closes the handle but leaves db non-null; openDB still reopens it, because it checks isOpen.
     */
    private static void closeDB() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Receives the shared instance from getInstanceAsync.
     */
    public interface Callback<T> {
        void onResult(T result);
    }

}
