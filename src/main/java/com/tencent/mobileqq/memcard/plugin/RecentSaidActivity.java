package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.memcard.base.TroopMemberCardBaseActivity;

/**
 * The member's recent messages screen. This version never opens it: nothing calls openRecentSaid.
 */
public class RecentSaidActivity
  extends TroopMemberCardBaseActivity
{
}
