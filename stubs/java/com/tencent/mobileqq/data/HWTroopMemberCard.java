package com.tencent.mobileqq.data;

import java.io.Serializable;

/**
 * Stand-in for the host's cached homework-group card.
 */
public class HWTroopMemberCard implements Serializable
{
  public int identity;
}
