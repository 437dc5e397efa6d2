package com.tencent.mobileqq.data;

import java.io.Serializable;

/**
 * Stand-in for the host's group entity: the fields the plug-in reads and writes.
 */
public class TroopInfo implements Serializable
{
  public String troopuin;
  public String troopcode;
  public String troopowneruin;
  /** '|'-separated admin uins. */
  public String Administrator;
  public int maxAdminNum;
  public String troopLevelMap;
  public long dwGroupClassExt;
}
