package com.tencent.mobileqq.data;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.persistence.EntityManagerFactory;

/**
 * Stand-in for the host's per-account database: SQLite holding the TroopMemberInfo table.
 */
public class QQEntityManagerFactory extends EntityManagerFactory
{
  public QQEntityManagerFactory(String account)
  {
    super(BaseApplicationImpl.getApplication(), account + ".db", null, 1);
  }

  /**
   * Opens the database, so that a broken one fails here and not at the first query.
   */
  public void verifyAuthentication()
  {
    getWritableDatabase();
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("CREATE TABLE TroopMemberInfo (troopuin TEXT NOT NULL, memberuin TEXT NOT NULL, troopnick TEXT, isTroopFollowed INTEGER DEFAULT 0, mIsShielded INTEGER DEFAULT 0, mUniqueTitle TEXT, mUniqueTitleExpire INTEGER DEFAULT 0, PRIMARY KEY (troopuin, memberuin))");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
