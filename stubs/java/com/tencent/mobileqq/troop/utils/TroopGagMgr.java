package com.tencent.mobileqq.troop.utils;

/**
 * Stand-in for the host's gag manager: only the status that gag events carry.
 */
public class TroopGagMgr
{
  public static class GagStatus
  {
    public String troopUin;
    public int statusType;
    public MemberGagInfo memberGagInfo = new MemberGagInfo();
  }

  public static class MemberGagInfo
  {
    public String memberUin;
    public long gagTimeStamp;
    public boolean isGagged;
  }
}
