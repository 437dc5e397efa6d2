/*
 * Packs a member's role, level and title details into an intent for this screen.
 */
package com.tencent.mobileqq.memcard.plugin;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.memcard.base.TroopMemberCardBaseActivity;

/**
 * The member title screen. This version never opens it: the level row that leads here is always
 * hidden. Only what its caller uses is here.
 */
public class TroopMemberTitleActivity
  extends TroopMemberCardBaseActivity
{
  /**
   * Each value goes under a key equal to its parameter name, for example uniqueTitleExpire as an
   * int extra; a null string is stored as null.
   */
  public static Intent createIntent(Activity activity, int from, String troopUin, String memberUin, int memberRole, String levelName, String uniqueTitle, int uniqueTitleExpire)
  {
    return new Intent(activity, TroopMemberTitleActivity.class).putExtra("from", from).putExtra("troopUin", troopUin).putExtra("memberUin", memberUin).putExtra("memberRole", memberRole).putExtra("levelName", levelName).putExtra("uniqueTitle", uniqueTitle).putExtra("uniqueTitleExpire", uniqueTitleExpire);
  }
}
