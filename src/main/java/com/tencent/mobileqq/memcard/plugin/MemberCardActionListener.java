/*
 * Handles taps on the member card's action sheet, and the activity's actionSheetType decides what
 * the tapped index means. Type 1 calls gagMember with a zero duration. Type 0 sets the message-tip
 * mode for the member. Type 2 sends a new homework identity to the server. It reads and writes the
 * activity's shared fields (troopUin, memberUin, memberCard, pendingHwIdentity) and closes the
 * sheet after each handled tap. With no network it only closes the sheet.
 */
package com.tencent.mobileqq.memcard.plugin;

import android.view.View;

import com.tencent.mobileqq.memcard.base.TroopGagMgr;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.widget.ActionSheet;

import tencent.im.hw.group_mgr;

public class MemberCardActionListener implements ActionSheet.OnButtonClickListener {
  final TroopMemberCardMoreInfoActivity activity;

  public MemberCardActionListener(TroopMemberCardMoreInfoActivity activity)
  {
    this.activity=activity;
  }

  /**
   * actionSheetType must be set before the sheet is shown, because only it says what which means.
   * A type other than 0, 1 or 2 only dismisses the sheet.
   */
  public void OnClick(View view, int which)
  {
    if (!this.activity.checkNetworkAvailable())
    {
      if ((this.activity.actionSheet != null) && (this.activity.actionSheet.isShowing())) {
        this.activity.actionSheet.dismiss();
      }
      return;
    }
    if (this.activity.actionSheetType == 1)
    {
      if (which == 0)
      {
        TroopGagMgr gagMgr = (TroopGagMgr)this.activity.appInterface.getManager(47);
        gagMgr.gagMember(this.activity.troopUin, this.activity.memberUin, 0L);
        // The reported role comes from the same gag manager that made the call.
        this.activity.appInterface.reportClickEvent("dc01332", "Grp_manage", "", "silent_card", "Clk_un", 0, 0, this.activity.troopUin, gagMgr.getReportRole(this.activity.troopUin), "", "");
      }
    }
    else if (this.activity.actionSheetType == 0)
    {
      switch (which)
      {
        case 0:
          // The tapped index is passed straight through as the tip mode 0, 1 or 2. Long.parseLong
          // throws NumberFormatException if either uin is not numeric.
          this.activity.setMsgTip(Long.parseLong(this.activity.troopUin), Long.parseLong(this.activity.memberUin), 0);
          // isConcerned wins over mIsShield when both are set. If neither is set, only the Clk_def
          // action below is reported.
          if (this.activity.memberCard.isConcerned) {
            this.activity.appInterface.reportClickEvent("dc01332", "Grp_mber", "", "mber_card", "Clk_unfocus", 0, 0, this.activity.troopUin, "", "", "");
          } else if (this.activity.memberCard.mIsShield) {
            this.activity.appInterface.reportClickEvent("dc01332", "Grp_mber", "", "mber_card", "Clk_unblock", 0, 0, this.activity.troopUin, "", "", "");
          }
          this.activity.reportClickAction("Clk_def");
          break;
        case 1:
          this.activity.setMsgTip(Long.parseLong(this.activity.troopUin), Long.parseLong(this.activity.memberUin), 1);
          this.activity.appInterface.reportClickEvent("dc01332", "Grp_mber", "", "mber_card", "Clk_sf", 0, 0, this.activity.troopUin, "", "", "");
          break;
        case 2:
          this.activity.setMsgTip(Long.parseLong(this.activity.troopUin), Long.parseLong(this.activity.memberUin), 2);
          this.activity.appInterface.reportClickEvent("dc01332", "Grp_mber", "", "mber_card", "Clk_block", 0, 0, this.activity.troopUin, "", "", "");
          break;
        default:
          break;
      }
    }
    else if (this.activity.actionSheetType == 2)
    {
      // Indexes map out of order: 0 to identity 1, 1 to identity 3, 2 to identity 2. Any other
      // index leaves pendingHwIdentity as it was, and that old value is still sent.
      if (which == 0) {
        // The value stays on the activity, so onModifyHwTroopMemberCardInfo can copy it into
        // hwIdentity when the server reports success.
        this.activity.pendingHwIdentity = 1;
      } else if (which == 1) {
        this.activity.pendingHwIdentity = 3;
      } else if (which == 2) {
        this.activity.pendingHwIdentity = 2;
      }
      group_mgr.CardInfo cardInfo = new group_mgr.CardInfo();
      group_mgr.CardHomeworkInfo homeworkInfo = new group_mgr.CardHomeworkInfo();
      homeworkInfo.identity.set(this.activity.pendingHwIdentity);
      cardInfo.hwinfo.set(homeworkInfo);
      this.activity.troopHandler.modifyHwMemberCardInfo(Long.valueOf(this.activity.troopUin).longValue(), Long.valueOf(this.activity.memberUin).longValue(), cardInfo);
      // The progress dialog stays up until the modify reply handler dismisses it.
      this.activity.showProgressDialog(2131364613);
    }
    if ((this.activity.actionSheet != null) && (this.activity.actionSheet.isShowing())) {
      this.activity.actionSheet.dismiss();
    }
  }
}
