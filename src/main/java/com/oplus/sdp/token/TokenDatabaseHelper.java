/*
 * SQLite helper for token storage. Creating the database makes the nfc_token table, keyed by a
 * non-null text _id, with the token data in _info.
 */
package com.oplus.sdp.token;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oplus.sdp.dialog2.PadConnectLog;

public final class TokenDatabaseHelper extends SQLiteOpenHelper {
  public TokenDatabaseHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory cursorFactory, int version) {
    super(context, name, cursorFactory, version);
  }

  public final void onCreate(SQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS nfc_token(_id TEXT PRIMARY KEY NOT NULL,_info TEXT)");
  }

  /**
   * Upgrades only log, so raising the version leaves the existing table and its rows as they are.
   */
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    PadConnectLog.logInfo("TokenManager", "onUpgrade");
  }
}
