package provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Content provider over one SQLite database: the subclass names the database helper and, for
 * each uri, the table and selection in a QueryInfo; this class runs the statements and notifies
 * observers of the uri.
 */
public abstract class BaseDataProvider extends ContentProvider {

    /** The table a uri stands for and the selection to use on it. */
    public static class QueryInfo {
        public String table;
        public String tableName;
        public String idColumn;
        public String qualifiedIdColumn;
        public String selection;
    }

    protected abstract SQLiteOpenHelper getOpenHelper();

    protected abstract QueryInfo buildQueryInfo(Uri uri, String selection, String[] selectionArgs);

    /** Whether bulkInsert runs its inserts in one transaction. */
    protected boolean shouldUseTransactions() {
        return true;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QueryInfo info = buildQueryInfo(uri, selection, selectionArgs);
        Cursor cursor = getOpenHelper().getReadableDatabase()
                .query(info.tableName, projection, info.selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        QueryInfo info = buildQueryInfo(uri, null, null);
        // A row given no values (a bookmark holds only its id) is inserted with a null id column.
        long rowId = getOpenHelper().getWritableDatabase().insert(info.table, info.idColumn, values);
        if (rowId < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        QueryInfo info = buildQueryInfo(uri, null, null);
        SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        boolean inTransaction = shouldUseTransactions();
        int count = 0;
        if (inTransaction) {
            db.beginTransaction();
        }
        try {
            for (ContentValues row : values) {
                if (db.insert(info.table, info.idColumn, row) >= 0) {
                    count++;
                }
            }
            if (inTransaction) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (inTransaction) {
                db.endTransaction();
            }
        }
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        QueryInfo info = buildQueryInfo(uri, selection, selectionArgs);
        int count = getOpenHelper().getWritableDatabase().update(info.table, values, info.selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        QueryInfo info = buildQueryInfo(uri, selection, selectionArgs);
        int count = getOpenHelper().getWritableDatabase().delete(info.table, info.selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
