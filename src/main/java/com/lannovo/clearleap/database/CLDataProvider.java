/*
 * Maps content URIs under the authority "<package>.provider" onto the bookmark and channel tables
 * for the base provider. onCreate registers four URI patterns and stores itself in a static field
 * so that getBaseUri can be called statically. buildQueryInfo turns a matched URI into a table, an
 * id column and a selection, adding an id filter for item URIs. getType reports the MIME type for
 * each pattern. The data operations pass through to BaseDataProvider, which gets its database
 * helper from DatabaseHelperFactory.
 */
package com.lannovo.clearleap.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import database.DatabaseHelperFactory;

import provider.BaseDataProvider;

@SuppressLint("all")
public class CLDataProvider extends BaseDataProvider {
    /**
     * Set only in onCreate, so getBaseUri throws a NullPointerException if it is called before the
     * provider has been created.
     */
    private static CLDataProvider instance = null;

    private UriMatcher uriMatcher;
    private String baseUri;

    /**
     * Match codes returned by uriMatcher; both buildQueryInfo and getType switch on them.
     */
    private static final int USERINTERFACE = 0;
    private static final int USERINTERFACE_ID = 1;
    private static final int CHANNEL = 2;
    private static final int CHANNEL_ID = 3;

    @Override
    public boolean onCreate() {

        baseUri = "content://" + getAuthority(getContext());

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(getAuthority(getContext()), "bookmark", USERINTERFACE);
        // The "#" pattern matches only a numeric path segment, so item URIs always end in digits.
        uriMatcher.addURI(getAuthority(getContext()), "bookmark/#", USERINTERFACE_ID);

        uriMatcher.addURI(getAuthority(getContext()), "channel", CHANNEL);
        uriMatcher.addURI(getAuthority(getContext()), "channel/#", CHANNEL_ID);

        // Registration happens before the base onCreate runs, so the matcher and base URI are
        // ready for the first request.
        instance = this;

        return super.onCreate();
    }

    private String getAuthority(Context context) {
        String packageName = context.getPackageName();
        String authority = packageName + ".provider";
        return authority;
    }
    /**
     * Get base uri of channel provider
     *
     * @return base uri
     */
    public static String getBaseUri() {
        return instance.baseUri;
    }

    /*
     * return the database helper of this content provider
     */
    @Override
    protected SQLiteOpenHelper getOpenHelper() {
        return DatabaseHelperFactory.getHelper(getContext());
    }

    /**
     * The build query is used for each task of this ContentProvier.
     *
     * <p>Build a QueryInfo suite with the URI
     */

    @Override
    protected QueryInfo buildQueryInfo(Uri uri, String selection, String[] selectionArgs) {
        // Resolves the target table in the first switch and any item id in the second; unsupported
        // URIs fail with IllegalArgumentException before any selection is built.
        QueryInfo info = new QueryInfo();

        int url_matcher = uriMatcher.match(uri);

        switch (url_matcher) {

            // Both channel codes use the same table. The item code keys on _id for the id filter
            // added below.
            case CHANNEL_ID:
                info.table = "channel";
                info.idColumn = "_id";
                info.tableName = "channel";
                info.qualifiedIdColumn = "channel._id";
                break;
            case CHANNEL:
                info.table = "channel";
                info.idColumn = "original_url";
                info.tableName = "channel";
                info.qualifiedIdColumn = "channel.expiration_date";
                break;
            case USERINTERFACE:
            case USERINTERFACE_ID:
                info.table = "bookmark";
                info.idColumn = "_id";
                info.tableName = "bookmark";
                info.qualifiedIdColumn = "bookmark._id";
                break;
            default:
                throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
        }

        String idValue = null;

        switch (url_matcher) {
            case USERINTERFACE_ID:
                // For an item URI the last segment is the numeric id matched by "#".
                idValue = uri.getLastPathSegment();
                break;
            case CHANNEL_ID:
                idValue = uri.getLastPathSegment();
                break;
        }
        // For ".../channel/42" with selection "name=?" the result is "channel._id=42 and
        // (name=?)"; with no selection it is just "channel._id=42". selectionArgs is not consulted
        // here and is left for the caller's query.
        if (idValue != null) {
            if (selection != null) {
                info.selection = info.table + "." + info.idColumn + "=" + idValue + " and (" + selection + ")";
            } else {
                info.selection = info.table + "." + info.idColumn + "=" + idValue;
            }
        } else {
            info.selection = selection;
        }

        return info;
    }

    /**
     * These overrides add nothing and forward straight to BaseDataProvider.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Collection URIs get "vnd.android.cursor.dir" types and item URIs get
        // "vnd.android.cursor.item" types; an unmatched URI yields null rather than an exception.
        switch (uriMatcher.match(uri)) {
            case USERINTERFACE:
                return "vnd.android.cursor.dir/bookmark";
            case USERINTERFACE_ID:
                return "vnd.android.cursor.item/bookmark";
            case CHANNEL_ID:
                return "vnd.android.cursor.item/channel";
            case CHANNEL:
                return "vnd.android.cursor.dir/channel";
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return super.insert(uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return super.update(uri, values, selection, selectionArgs);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }

    @Override
    protected boolean shouldUseTransactions() {
        return false;
    }
}
