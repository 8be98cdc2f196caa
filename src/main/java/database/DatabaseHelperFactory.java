/*
 * Keeps one process-wide SQLiteOpenHelper for the file clearleap.db at version 1, created on the
 * first request. Its onCreate makes the bookmark and channel tables.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one database behind CLDataProvider: its "bookmark" and "channel" tables, with the columns
 * the provider names.
 */
public final class DatabaseHelperFactory {

    private static SQLiteOpenHelper helper;

    private DatabaseHelperFactory() {
    }

    /**
     * synchronized makes sure that concurrent first calls create only one helper. Later calls
     * ignore their context argument and return the same helper.
     */
    public static synchronized SQLiteOpenHelper getHelper(Context context) {
        if (helper == null) {
            // The static field holds the application context rather than the caller's, so a
            // short-lived activity is not kept alive by it.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "clearleap.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
                    db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "original_url TEXT, expiration_date INTEGER)");
                }

                // This does nothing, so raising the version number leaves the existing tables as
                // they are.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }
}
