/*
 * Content provider holding one name string in its own private preferences: query returns it as a
 * one-column cursor with zero or one row, and insert overwrites it. The URI, projection, selection
 * and sort order are ignored, and update and delete change nothing and report 0 rows.
 */
package com.renveno.game.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class SdkDeviceIdProvider extends ContentProvider {
  private SharedPreferences preferences;

  @Override
  public boolean onCreate() {
    preferences = getContext().getSharedPreferences("sdkdeviceid", Context.MODE_PRIVATE);
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    MatrixCursor cursor = new MatrixCursor(new String[]{"name"});
    // Before any insert the cursor has no rows, which the channel test reads as no name stored.
    if (preferences.contains("name")) {
      cursor.addRow(new Object[]{preferences.getString("name", null)});
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // A values set without name stores null, which preferences treat as removing the key.
    preferences.edit().putString("name", values.getAsString("name")).apply();
    // Returns the given URI unchanged rather than one for a new row.
    return uri;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
