package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stand-in for the host's profile screen.
 */
public class ProfileActivity extends Activity
{
  public static class AllInOne implements Serializable
  {
    public final String uin;
    public final int pa;
    public String troopUin;
    public String troopcode;
    public int nProfileEntryType;

    public AllInOne(String uin, int pa)
    {
      this.uin = uin;
      this.pa = pa;
    }
  }

  public static Intent getIntent(Activity activity, AllInOne allInOne)
  {
    return new Intent(activity, ProfileActivity.class);
  }
}
