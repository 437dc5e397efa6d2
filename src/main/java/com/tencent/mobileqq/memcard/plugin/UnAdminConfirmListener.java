/*
 * Confirm button for the admin dialog. It sends setTroopAdmin with operation 0 for the stored
 * troop and member, which the success path in TroopAdminObserver treats as removing the member
 * from the admin list. It then shows a progress dialog that the observer closes, reports the
 * click, and cancels the dialog.
 */
package com.tencent.mobileqq.memcard.plugin;

import android.content.DialogInterface;

import com.tencent.mobileqq.memcard.base.TroopHandler;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class UnAdminConfirmListener implements DialogInterface.OnClickListener {
  final String troopUin;
  final String memberUin;
  final TroopMemberCardMoreInfoActivity activity;
  final QQCustomDialog dialog;

  public UnAdminConfirmListener(TroopMemberCardMoreInfoActivity activity,String troopUin,String memberUin,QQCustomDialog dialog)
  {
    this.activity=activity;
    this.troopUin = troopUin;
    this.memberUin = memberUin;
    this.dialog=dialog;
  }
  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    TroopHandler handler = (TroopHandler)this.activity.appInterface.getBusinessHandler(20);
    // If no handler is returned, no request is sent and no progress dialog appears, but the click
    // is still reported and the dialog still closes.
    if (handler != null)
    {
      handler.setTroopAdmin((byte) 0, this.troopUin, this.memberUin);
      this.activity.showProgressDialog(2131366577);
    }
    this.activity.reportClickAction("un_admin");
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.cancel();
    }
  }
}
