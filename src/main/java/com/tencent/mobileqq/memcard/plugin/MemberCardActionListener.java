package com.tencent.mobileqq.memcard.plugin;

import android.view.View;

import com.tencent.mobileqq.memcard.base.TroopGagMgr;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.widget.ActionSheet;

import tencent.im.hw.group_mgr;

/**
 * Handles a button of the shared action sheet; actionSheetType decides which menu the index
 * belongs to.
 */
public class MemberCardActionListener implements ActionSheet.OnButtonClickListener {
  final TroopMemberCardMoreInfoActivity activity;

  public MemberCardActionListener(TroopMemberCardMoreInfoActivity paramTroopMemberCardMoreInfoActivity)
  {
    this.activity=paramTroopMemberCardMoreInfoActivity;
  }

  public void OnClick(View paramView, int paramInt)
  {
    // If the activity refuses the operation, the sheet is closed and nothing is sent.
    if (!this.activity.checkNetworkAvailable())
    {
      if ((this.activity.actionSheet != null) && (this.activity.actionSheet.isShowing())) {
        this.activity.actionSheet.dismiss();
      }
      return;
    }
    if (this.activity.actionSheetType == 1)
    {
      if (paramInt == 0)
      {
        TroopGagMgr localTroopGagMgr = (TroopGagMgr)this.activity.appInterface.getManager(47);
        // Index 0 calls gagMember with a duration of 0; other indexes do nothing.
        localTroopGagMgr.gagMember(this.activity.troopUin, this.activity.memberUin, 0L);
        this.activity.appInterface.reportClickEvent("dc01332", "Grp_manage", "", "silent_card", "Clk_un", 0, 0, this.activity.troopUin, localTroopGagMgr.getReportRole(this.activity.troopUin), "", "");
      }
    }
    else if (this.activity.actionSheetType == 0)
    {
      switch (paramInt)
      {
        case 0:
          // The index is passed as the operation. The report reads the card flags before the reply
          // arrives, so it reflects the state being left.
          this.activity.setMsgTip(Long.parseLong(this.activity.troopUin), Long.parseLong(this.activity.memberUin), 0);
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
      // Index 1 maps to identity 3 and index 2 to identity 2. An index outside 0 to 2 still sends
      // the previous pendingHwIdentity.
      if (paramInt == 0) {
        this.activity.pendingHwIdentity = 1;
      } else if (paramInt == 1) {
        this.activity.pendingHwIdentity = 3;
      } else if (paramInt == 2) {
        this.activity.pendingHwIdentity = 2;
      }
      group_mgr.CardInfo localCardInfo = new group_mgr.CardInfo();
      group_mgr.CardHomeworkInfo localCardHomeworkInfo = new group_mgr.CardHomeworkInfo();
      // pendingHwIdentity is kept until the reply; only code 0 commits it as hwIdentity.
      localCardHomeworkInfo.identity.set(this.activity.pendingHwIdentity);
      localCardInfo.hwinfo.set(localCardHomeworkInfo);
      // valueOf throws NumberFormatException on non-numeric uins.
      this.activity.troopHandler.modifyHwMemberCardInfo(Long.valueOf(this.activity.troopUin).longValue(), Long.valueOf(this.activity.memberUin).longValue(), localCardInfo);
      this.activity.showProgressDialog(2131364613);
    }
    // Closed after every sheet type.
    if ((this.activity.actionSheet != null) && (this.activity.actionSheet.isShowing())) {
      this.activity.actionSheet.dismiss();
    }
  }
}
