package com.tencent.mobileqq.data;

import java.io.Serializable;

/**
 * Stand-in for the host's member card that the host hands to the screen.
 */
public class TroopMemberCard implements Serializable
{
  public long memberUin;
  /** 0 none, 1 member, 2 admin, 3 owner. */
  public int memberRole;
  public boolean isConcerned;
  public boolean mIsShield;
  public int mGroupType;
  public String levelName;
  public String mUniqueTitle;
  public int mUniqueTitleExpire;
  public String mPosition;
  public String card;
  public String phoneNumber;
  public long joinTime;
  public boolean isFriend;
}
