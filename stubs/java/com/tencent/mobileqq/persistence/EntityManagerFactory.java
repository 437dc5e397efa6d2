package com.tencent.mobileqq.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the host's database factory: an SQLiteOpenHelper.
 */
public abstract class EntityManagerFactory extends SQLiteOpenHelper
{
  protected EntityManagerFactory(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
  {
    super(context, name, factory, version);
  }
}
