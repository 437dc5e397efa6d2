package com.tencent.mobileqq.app.proxy;

import android.app.Activity;

import com.tencent.mobileqq.activity.ProfileActivity;

/**
 * Stand-in for the host's enterprise proxy: opens the profile screen; its colleague client is
 * not rebuilt.
 */
public class QdProxy
{
  public static void openProfile(ProfileActivity.AllInOne allInOne, Activity activity, byte from)
  {
    activity.startActivity(ProfileActivity.getIntent(activity, allInOne).putExtra("AllInOne", allInOne));
  }

  public static void desotryColleagueClient() {}
}
