package com.drarelin.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Settings that every process of the app reads alike: values are written through this provider,
 * into its own preferences file.
 */
public class GlobalProvider extends ContentProvider {
    private static final String PUT_STRING = "putString";

    private static Uri uri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".global");
    }

    public static void putString(Context context, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        context.getContentResolver().call(uri(context), PUT_STRING, key, extras);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (PUT_STRING.equals(method)) {
            getContext().getSharedPreferences("global_provider", Context.MODE_PRIVATE).edit()
                    .putString(arg, extras.getString(arg)).commit();
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
