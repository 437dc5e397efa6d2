/*
 * Receives the troop server replies that the member-card detail screen acts on, and applies them
 * to the shared activity state. These replies cover special-focus changes, member removal,
 * resigning or deleting the troop, card fetches, and homework-identity fetches and edits. The
 * handlers show toasts, refresh settings rows from activity fields, and record changes in
 * resultIntent for the screen's caller. Before the card fetch reply replaces anything, it is
 * checked against the activity's troopUin and memberUin. The homework edit reply relies on
 * MemberCardActionListener having stored pendingHwIdentity before it sent the request.
 */
package com.tencent.mobileqq.memcard.plugin;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.app.TroopObserver;
import com.tencent.mobileqq.data.TroopMemberCard;
import com.tencent.mobileqq.data.TroopMemberInfo;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.memcard.utils.DBUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import tencent.im.hw.group_mgr;

public class TroopMemberCardObserver extends TroopObserver {
  final TroopMemberCardMoreInfoActivity activity;

  public TroopMemberCardObserver(TroopMemberCardMoreInfoActivity activity)
  {
    this.activity=activity;
  }

  /**
   * Whatever the outcome, the focus and shield flags are reread from the stored member info, so
   * the row shows what the database holds. If no member info is found, the old flags stay.
   */
  protected void onOperateSpecialFocus(boolean isSuccess, String cmd, int errorCode, long[] uins)
  {
    this.activity.dismissProgressDialog();
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onOperateSpecialFocus, isSuccess=" + isSuccess + ",errorCode=" + errorCode + ",cmd=" + cmd);
    }
    if (isSuccess)
    {
      this.activity.showToast(3, this.activity.getString(2131367733));
      activity.resultIntent.putExtra(TroopMemberCardMoreInfoActivity.EXTRA_IS_MSG_TIP_MODIFY, true);
    }
    else if (errorCode == 4)
    {
      // errorCode 4 is the only failure code with its own message.
      this.activity.showToast(2, this.activity.getString(2131367732));
    }
    else
    {
      this.activity.showToast(2, this.activity.getString(2131367734));
    }
    TroopMemberInfo memberInfo = DBUtils.getTroopMemberInfo(this.activity.appInterface, this.activity.troopUin, this.activity.memberUin);
    if (memberInfo != null)
    {
      activity.memberCard.isConcerned = memberInfo.isTroopFollowed;
      activity.memberCard.mIsShield = memberInfo.mIsShielded;
    }
    // Row text and its accessibility description both come from getFollowText(), so both
    // must be built after the flags above are updated.
    this.activity.setItemInfo(this.activity.msgTipSettingItem, this.activity.getString(2131367584), this.activity.getFollowText(), true);
    this.activity.msgTipSettingItem.setContentDescription(this.activity.getResources().getString(2131364490, this.activity.getFollowText()));
  }

  /**
   * On success the deleted flag is recorded and the screen finishes. Error 2 also hides the delete
   * button, so it cannot be pressed again. Error 3 and every other code only show a toast.
   */
  protected void onDeleteTroopMember(boolean isSuccess, int errorCode, ArrayList deletedUins)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onDeleteTroopMember, isSuccess:" + isSuccess + " errorCode:" + errorCode);
    }
    if (isSuccess)
    {
      this.activity.showToast(3, this.activity.getString(2131366560));
      // The deleted flag is put into the result intent before finishWithDelay so the caller
      // receives it.
      activity.resultIntent.putExtra(TroopMemberCardMoreInfoActivity.EXTRA_IS_DELETED, true);
      this.activity.finishWithDelay(true);
      return;
    }
    if (errorCode == 2)
    {
      this.activity.showToast(2, this.activity.getString(2131366562));
      // The button stays hidden for the rest of this screen's life.
      this.activity.delMemberButton.setVisibility(View.GONE);
      return;
    }
    if (errorCode == 3)
    {
      this.activity.showToast(2, this.activity.getString(2131366640));
      return;
    }
    this.activity.showToast(2, this.activity.getString(2131366561));
  }

  @Override
  protected void onTroopManagerSuccess(int reqType, byte result, String resultTroopUin) {
    if (reqType==2){
      if (QLog.isColorLevel()){
        QLog.d("TroopMemberCardMoreInfoActivity",2,"onTroopManagerSuccess, reqtype:_eResignGroupReq result:" + result + " troopUin:" + resultTroopUin);
      }
      if (result==0){
        this.activity.showToast(3,this.activity.getString(2131367656));
        this.activity.finishWithDelay(true);
      }
      else {
        this.activity.showToast(2,this.activity.getString(2131367657));
      }
    }
    else {
      if (reqType==9){
        if (QLog.isColorLevel()){
          QLog.d("TroopMemberCardMoreInfoActivity",2,"onTroopManagerSuccess, reqtype:_eDeleteGroupReq result:" + result + " troopUin:" + resultTroopUin);
        }
        if (result==0){
          this.activity.showToast(3,this.activity.getString(2131367656));
          this.activity.finishWithDelay(true);
        }
        else{
          this.activity.showToast(2,this.activity.getString(2131367657));
        }
      }
    }
  }

  @Override
  protected void onTroopManagerFailed(int reqType, byte result)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onTroopManagerFailed, reqtype:" +  reqType);
    }
    // These are the same two request types as in onTroopManagerSuccess, and both share one failure
    // message.
    if ((reqType == 2) || (reqType == 9)) {
      this.activity.showToast(2, this.activity.getString(2131367657));
    }
  }

  @Override
  protected void onGetTroopMemberCard(boolean isSuccess, Object data)
  {
    if (isSuccess)
    {
      Object[] values = (Object[])data;
      long resultTroopUin = ((Long)values[0]).longValue();
      int role = ((Integer)values[1]).intValue();
      TroopMemberCard card = (TroopMemberCard)values[2];
      // Long.parseLong throws NumberFormatException if activity.troopUin is not numeric.
      if (resultTroopUin != Long.parseLong(activity.troopUin))
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: troopUin != mTroopUin, " + resultTroopUin + "!=" + activity.troopUin);
        }
        return;
      }
      if (card == null)
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: cardInfo==null");
        }
        return;
      }
      long cardMemberUin = card.memberUin;
      if (cardMemberUin != Long.parseLong(activity.memberUin))
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: memberUin != mMemberUin, " + cardMemberUin + "!=" + activity.memberUin);
        }
      }
      else
      {
        if ((activity.actionSheet != null) && (activity.actionSheet.isShowing())) {
          activity.actionSheet.dismiss();
        }
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: mMyRole=" + activity.myRole + ", memberUin=" + activity.memberUin + ", troopUin=" + resultTroopUin);
        }
        // Role and card are assigned before updateAllItemView so the refresh reads the new values.
        activity.myRole = role;
        activity.memberCard = card;
        activity.updateAllItemView();
      }
    }
  }

  /**
   * hwInfoLoaded is set before the error check, so it records that a reply arrived, not that it
   * succeeded. On success the identity is stored, shown in the row as editable or not according to
   * canEditHwIdentity, and saved to the cache.
   */
  protected void onGetHwTroopMemberCardInfo(int errorCode, String errorMsg, group_mgr.CardInfo cardInfo)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetHwTroopMemberCardInfo:" + errorCode + ", " + errorMsg + ", " + cardInfo);
    }
    this.activity.hwInfoLoaded = true;
    if ((errorCode != 0) || (cardInfo == null)) {
      return;
    }
    group_mgr.CardHomeworkInfo homeworkInfo = cardInfo.hwinfo.get();
    if (homeworkInfo != null)
    {
      this.activity.hwIdentity = homeworkInfo.identity.get();
      this.activity.setItemInfo(this.activity.hwIdentifyItem, this.activity.getString(2131364612), this.activity.getHwIdentityName(this.activity.hwIdentity), this.activity.canEditHwIdentity());
      this.activity.saveHwMemberToCache(this.activity.hwIdentity);
    }
  }

  /**
   * When errorCode is 0, pendingHwIdentity becomes hwIdentity, so it must have been set before the
   * request was sent. A failure leaves hwIdentity unchanged and shows the server message, or the
   * bare code (for example "13") when the message is empty.
   */
  protected void onModifyHwTroopMemberCardInfo(int errorCode, String errorMsg)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetHwTroopMemberCardInfo:" + errorCode + ", " + errorMsg);
    }
    this.activity.dismissProgressDialog();
    // This report is sent for every reply. It carries the error code and the requested identity as
    // text.
    this.activity.appInterface.reportClickEvent("dc01332", "Pb_account_lifeservice", this.activity.troopUin, "capacity", "click", 0, errorCode, "" + this.activity.pendingHwIdentity, "", "", "");
    if (errorCode == 0)
    {
      this.activity.hwIdentity = this.activity.pendingHwIdentity;
      this.activity.setItemInfo(this.activity.hwIdentifyItem, this.activity.getString(2131364612), this.activity.getHwIdentityName(this.activity.hwIdentity), this.activity.canEditHwIdentity());
      this.activity.saveHwMemberToCache(this.activity.hwIdentity);
      return;
    }
    if (!TextUtils.isEmpty(errorMsg))
    {
      this.activity.showToast(2, errorMsg);
      return;
    }
    this.activity.showToast(2, "" + errorCode);
  }
}
