package com.tencent.mobileqq.memcard.plugin;

import android.content.DialogInterface;

import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

/**
 * Cancel button: only closes the dialog, with no request or report. A null dialog is tolerated.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener{


  final TroopMemberCardMoreInfoActivity activity;
  final QQCustomDialog dialog;
  public DialogCancelListener(TroopMemberCardMoreInfoActivity paramTroopMemberCardMoreInfoActivity,QQCustomDialog paramQQCustomDialog)
  {
    this.activity=paramTroopMemberCardMoreInfoActivity;
    this.dialog=paramQQCustomDialog;
  }
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.cancel();
    }
  }
}
