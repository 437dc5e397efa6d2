package com.tencent.mobileqq.app;

import java.util.ArrayList;

import tencent.im.hw.group_mgr;

/**
 * Stand-in for the host's group observer: maps each result type to its callback. The data of
 * each type is an Object[] of the callback's arguments after the success flag.
 */
public class TroopObserver implements BusinessObserver
{
  public static final int TYPE_SET_TROOP_ADMIN = 1;
  public static final int TYPE_OPERATE_SPECIAL_FOCUS = 2;
  public static final int TYPE_DELETE_TROOP_MEMBER = 3;
  public static final int TYPE_TROOP_MANAGER = 4;
  public static final int TYPE_GET_HW_CARD = 5;
  public static final int TYPE_MODIFY_HW_CARD = 6;

  @SuppressWarnings("unchecked")
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    Object[] v = data instanceof Object[] ? (Object[])data : new Object[] { data };
    switch (type)
    {
    case TYPE_SET_TROOP_ADMIN:
      if (isSuccess) {
        onSetTroopAdminSuccess((String)v[0], (String)v[1], (Byte)v[2]);
      } else {
        onSetTroopAdminFail((Integer)v[0]);
      }
      break;
    case TYPE_OPERATE_SPECIAL_FOCUS:
      onOperateSpecialFocus(isSuccess, (String)v[0], (Integer)v[1], (long[])v[2]);
      break;
    case TYPE_DELETE_TROOP_MEMBER:
      onDeleteTroopMember(isSuccess, (Integer)v[0], (ArrayList<String>)v[1]);
      break;
    case TYPE_TROOP_MANAGER:
      if (isSuccess) {
        onTroopManagerSuccess((Integer)v[0], (Byte)v[1], (String)v[2]);
      } else {
        onTroopManagerFailed((Integer)v[0], (Byte)v[1]);
      }
      break;
    case TYPE_GET_HW_CARD:
      onGetHwTroopMemberCardInfo((Integer)v[0], (String)v[1], (group_mgr.CardInfo)v[2]);
      break;
    case TYPE_MODIFY_HW_CARD:
      onModifyHwTroopMemberCardInfo((Integer)v[0], (String)v[1]);
      break;
    }
  }

  protected void onSetTroopAdminSuccess(String troopUin, String memberUin, byte operation) {}

  protected void onSetTroopAdminFail(int errorCode) {}

  protected void onOperateSpecialFocus(boolean isSuccess, String cmd, int errorCode, long[] uins) {}

  protected void onDeleteTroopMember(boolean isSuccess, int errorCode, ArrayList<String> uins) {}

  protected void onTroopManagerSuccess(int reqType, byte result, String troopUin) {}

  protected void onTroopManagerFailed(int reqType, byte result) {}

  protected void onGetTroopMemberCard(boolean isSuccess, Object data) {}

  protected void onGetHwTroopMemberCardInfo(int errorCode, String errorMsg, group_mgr.CardInfo cardInfo) {}

  protected void onModifyHwTroopMemberCardInfo(int errorCode, String errorMsg) {}
}
