/*
 * Holds no group data itself: every call goes straight to the remote handler or DBUtils, so
 * nothing is cached and each lookup reflects the current store.
 */
package com.tencent.mobileqq.memcard.base;

import com.tencent.mobileqq.data.HWTroopMemberCard;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.data.TroopMemberInfo;
import com.tencent.mobileqq.memcard.utils.DBUtils;

import mqq.manager.Manager;

/**
 * Group data: group infos and homework cards live in the host and are reached through the remote
 * handler; member rows come from the local database.
 */
public class TroopManager
  implements Manager
{
  private final TroopMemberCardAppInterface app;
  private int flags;

  public TroopManager(TroopMemberCardAppInterface app)
  {
    this.app = app;
  }

  public TroopInfo findTroopInfo(String troopUin)
  {
    return this.app.getRemoteHandler().findTroopInfo(troopUin);
  }

  public TroopInfo getTroopInfo(String troopUin)
  {
    // Delegates to findTroopInfo, so the two always give the same result.
    return findTroopInfo(troopUin);
  }

  public void saveTroopInfo(TroopInfo troopInfo)
  {
    this.app.getRemoteHandler().saveTroopInfo(troopInfo);
  }

  public HWTroopMemberCard getHwTroopMemberCard(String troopUin, String memberUin)
  {
    return this.app.getRemoteHandler().getHWTroopMemberCard(troopUin, memberUin);
  }

  public void saveHwTroopMemberCard(String troopUin, String memberUin, HWTroopMemberCard card)
  {
    this.app.getRemoteHandler().saveHWTroopMemberCard(troopUin, memberUin, card);
  }

  public TroopMemberInfo getTroopMemberInfo(String troopUin, String memberUin)
  {
    // Null when the account's database has no row for this group and member, as DBUtils returns.
    return DBUtils.getTroopMemberInfo(this.app, troopUin, memberUin);
  }

  /**
   * Nothing in this version sets a flag.
   */
  public int getFlags()
  {
    return this.flags;
  }
}
