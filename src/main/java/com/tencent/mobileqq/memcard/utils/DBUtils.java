/*
 * Maps a member's local database row into a TroopMemberInfo, copying only the columns the card
 * reads.
 */
package com.tencent.mobileqq.memcard.utils;

import android.database.Cursor;

import com.tencent.mobileqq.data.TroopMemberInfo;
import com.tencent.mobileqq.memcard.base.TroopMemberCardAppInterface;

public class DBUtils
{
  /**
   * Reads the member's row from the account's local database; null when there is none.
   */
  public static TroopMemberInfo getTroopMemberInfo(TroopMemberCardAppInterface app, String troopUin, String memberUin)
  {
    // Selects every column, matching both uins as bound arguments.
    Cursor cursor = app.getEntityManagerFactory().getReadableDatabase().query("TroopMemberInfo", null, "troopuin=? AND memberuin=?", new String[] { troopUin, memberUin }, null, null, null);
    try
    {
      // When several rows match, only the first is used.
      if (!cursor.moveToFirst()) {
        return null;
      }
      TroopMemberInfo info = new TroopMemberInfo();
      info.troopuin = troopUin;
      info.memberuin = memberUin;
      // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks a column.
      info.troopnick = cursor.getString(cursor.getColumnIndexOrThrow("troopnick"));
      // Any non-zero stored value, not just 1, reads as true.
      info.isTroopFollowed = cursor.getInt(cursor.getColumnIndexOrThrow("isTroopFollowed")) != 0;
      info.mIsShielded = cursor.getInt(cursor.getColumnIndexOrThrow("mIsShielded")) != 0;
      info.mUniqueTitle = cursor.getString(cursor.getColumnIndexOrThrow("mUniqueTitle"));
      info.mUniqueTitleExpire = cursor.getInt(cursor.getColumnIndexOrThrow("mUniqueTitleExpire"));
      return info;
    }
    finally
    {
      // Runs on every exit, including the early null return and exceptions.
      cursor.close();
    }
  }
}
