/*
 * Button handler for a QQCustomDialog that closes the dialog it was built with. It calls cancel
 * rather than dismiss, and does nothing when the dialog is null or already hidden.
 */
package com.tencent.mobileqq.memcard.plugin;

import android.content.DialogInterface;

import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class DialogCancelListener implements DialogInterface.OnClickListener{


  final TroopMemberCardMoreInfoActivity activity;
  final QQCustomDialog dialog;
  public DialogCancelListener(TroopMemberCardMoreInfoActivity activity,QQCustomDialog dialog)
  {
    this.activity=activity;
    this.dialog=dialog;
  }
  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.cancel();
    }
  }
}
