package com.tencent.mobileqq.data;

/**
 * Stand-in for the host's member row in the local database (table TroopMemberInfo).
 */
public class TroopMemberInfo
{
  public String troopuin;
  public String memberuin;
  public String troopnick;
  public boolean isTroopFollowed;
  public boolean mIsShielded;
  public String mUniqueTitle;
  public int mUniqueTitleExpire;
}
