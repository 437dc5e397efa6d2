package com.tencent.mobileqq.troop.org.data;

import mqq.manager.Manager;

/**
 * Stand-in for the host's organisation data manager (a type only).
 */
public class TroopOrgDataManager implements Manager
{
}
