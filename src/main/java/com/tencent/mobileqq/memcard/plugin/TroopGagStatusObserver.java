/*
 * Keeps the activity's gag row in step with gag-status broadcasts. Only events with status type 3
 * for the activity's own troop are used, and each one rewrites the row's label and value text.
 */
package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.app.BizTroopObserver;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.troop.utils.TroopGagMgr;
import com.tencent.qphone.base.util.QLog;

public class TroopGagStatusObserver extends BizTroopObserver {
  final TroopMemberCardMoreInfoActivity activity;

  public TroopGagStatusObserver(TroopMemberCardMoreInfoActivity paramTroopMemberCardMoreInfoActivity)
  {
    this.activity=paramTroopMemberCardMoreInfoActivity;
  }

  protected void onTroopGagStatusChange(TroopGagMgr.GagStatus paramGagStatus)
  {
    // Events are ignored if the status or its troop uin is null, or if they concern another troop
    // or another status type. The event's member is not compared with memberUin. memberGagInfo is
    // read without a null check, so type 3 events must carry it.
    if ((paramGagStatus != null) && (paramGagStatus.troopUin != null) && (paramGagStatus.troopUin.equals(this.activity.troopUin)) && (paramGagStatus.statusType == 3))
    {
      boolean isGagged;
      // Shown as gagged only when isGagged is set and gagTimeStamp is nonzero; otherwise the row text is
      // emptied.
      if ((paramGagStatus.memberGagInfo.gagTimeStamp != 0L) && (paramGagStatus.memberGagInfo.isGagged)) {
        isGagged = true;
      } else {
        isGagged = false;
      }
      String gagText = isGagged ? this.activity.getString(2131367589) : "";
      this.activity.setItemInfo(this.activity.gagMsgSettingItem, this.activity.getString(2131367588), gagText, true);
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onTroopGagStatusChange, isGaged:" + isGagged);
      }
    }
  }
}
