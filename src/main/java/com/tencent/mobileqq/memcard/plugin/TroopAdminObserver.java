/*
 * Reacts to server results for granting or revoking troop admin. When a success matches the
 * activity's troop and member, it edits the cached TroopInfo admin list and saves it. It then
 * updates the card's role and the admin switch, and flags the change in the activity's result
 * intent. A success for any other member only closes the progress dialog. A failure closes the
 * progress dialog and shows a toast chosen by error code.
 */
package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.app.TroopObserver;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.qphone.base.util.QLog;

public class TroopAdminObserver extends TroopObserver {
  final TroopMemberCardMoreInfoActivity activity;

  public TroopAdminObserver(TroopMemberCardMoreInfoActivity activity)
  {
    this.activity=activity;
  }

  @Override
  protected void onSetTroopAdminSuccess(String changedTroopUin, String changedMemberUin, byte operation)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onSetTroopAdminSuccess: mTroopUin=" + changedTroopUin + " memberUin=" + changedMemberUin + " operation=" + operation);
    }
    if ((this.activity.troopUin.equals(changedTroopUin)) && (this.activity.memberUin.equals(changedMemberUin)))
    {
      TroopInfo info = this.activity.troopManager.findTroopInfo(this.activity.troopUin);
      if (info != null)
      {
        // Administrator is a '|'-separated list of admin uins
        if (info.Administrator != null)
        {
          // Trimming one separator at each end keeps the later wrapping in "|" from creating empty
          // entries. For example, "|11|22|" becomes "11|22".
          if (info.Administrator.startsWith("|")) {
            info.Administrator = info.Administrator.substring(1);
          }
          if (info.Administrator.endsWith("|")) {
            info.Administrator = info.Administrator.substring(0, info.Administrator.length() - 1);
          }
        }
        else
        {
          // A null list becomes empty, so the string edits below never see null.
          info.Administrator = "";
        }
        if (operation == 0)
        {
          // Matches the whole entry between separators, so a first, middle, last or only entry goes
          // without a doubled separator and longer uins holding it stay: removing 22 from
          // "11|22|33" gives "11|33".
          info.Administrator = ("|" + info.Administrator + "|").replace("|" + changedMemberUin + "|", "|").replaceAll("^\\||\\|$", "");
        }
        else if ((operation == 1) && (!("|" + info.Administrator + "|").contains("|" + changedMemberUin + "|")))
        {
          // The uin is appended only when the whole-entry check above finds it missing. With an
          // empty list this gives "|22", and the next call trims that leading separator.
          info.Administrator = (info.Administrator + "|" + changedMemberUin);
        }
        this.activity.troopManager.saveTroopInfo(info);
      }
      if (operation == 0)
      {
        this.activity.showToast(3, this.activity.getString(2131366578));
        // hideMemberLevelItem runs after role and switch are set so it reads the new state.
        this.activity.memberCard.memberRole = 1;
        this.activity.adminSettingSwitch.setChecked(false);
        this.activity.hideMemberLevelItem();
      }
      else if (operation == 1)
      {
        this.activity.showToast(3, this.activity.getString(2131366575));
        this.activity.memberCard.memberRole = 2;
        this.activity.adminSettingSwitch.setChecked(true);
        this.activity.hideMemberLevelItem();
        this.activity.reportClickAction("suc_setadmin");
      }
      // This is set for every matching result, whatever the operation, so the screen's caller
      // learns that admin state may have changed.
      activity.resultIntent.putExtra(TroopMemberCardMoreInfoActivity.EXTRA_IS_ADMIN_MODIFY, true);
    }
    // The progress dialog closes even when the result concerns another troop or member.
    this.activity.dismissProgressDialog();
  }

  @Override
  protected void onSetTroopAdminFail(int errorCode)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onSetTroopAdminFail: errorCode=" + errorCode);
    }
    this.activity.dismissProgressDialog();
    // For error 4 the message includes troopInfo.maxAdminNum when that is above 0 (for example, 5
    // is formatted into the string); otherwise a fixed message is shown. Error 7 and every other
    // code get their own fixed messages.
    switch (errorCode)
    {
      default:
        this.activity.showToast(2, this.activity.getString(2131366576));
        return;
      case 4:
        int maxAdminNum = 0;
        if ((this.activity.troopManager != null) && (this.activity.troopInfo != null)) {
          maxAdminNum = this.activity.troopInfo.maxAdminNum;
        }
        if (maxAdminNum > 0)
        {
          this.activity.showToast(2, String.format(this.activity.getString(2131366580), maxAdminNum));
          return;
        }
        this.activity.showToast(2, this.activity.getString(2131366581));
        return;
      case 7:
        this.activity.showToast(2, this.activity.getString(2131366582));
        return;
    }

  }
}
