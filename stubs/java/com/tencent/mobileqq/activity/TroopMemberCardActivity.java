package com.tencent.mobileqq.activity;

import android.content.Intent;

import com.tencent.mobileqq.data.TroopInfo;

/**
 * Stand-in for the host's member card screen: only its level page intent.
 */
public class TroopMemberCardActivity
{
  public static Intent packageLevelInfoIntent(Intent intent, TroopInfo troopInfo, String from, String selfUin, String troopUin, String memberUin, String troopName)
  {
    return intent.putExtra("troopUin", troopUin).putExtra("memberUin", memberUin).putExtra("from", from);
  }
}
