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

/**
 * Forwards troop callbacks to the member-card activity it was built with. Every handler writes
 * straight into that activity's fields and views.
 */
public class TroopMemberCardObserver extends TroopObserver {
  final TroopMemberCardMoreInfoActivity activity;

  public TroopMemberCardObserver(TroopMemberCardMoreInfoActivity paramTroopMemberCardMoreInfoActivity)
  {
    this.activity=paramTroopMemberCardMoreInfoActivity;
  }

  protected void onOperateSpecialFocus(boolean paramBoolean, String paramString, int paramInt, long[] paramArrayOfLong)
  {
    // Dismissed first so the progress dialog closes on success and on every error code.
    this.activity.dismissProgressDialog();
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onOperateSpecialFocus, isSuccess=" + paramBoolean + ",errorCode=" + paramInt + ",cmd=" + paramString);
    }
    if (paramBoolean)
    {
      this.activity.showToast(3, this.activity.getString(2131367733));
      // The result intent is flagged only on success.
      activity.resultIntent.putExtra(TroopMemberCardMoreInfoActivity.EXTRA_IS_MSG_TIP_MODIFY, true);
    }
    else if (paramInt == 4)
    {
      this.activity.showToast(2, this.activity.getString(2131367732));
    }
    else
    {
      this.activity.showToast(2, this.activity.getString(2131367734));
    }
    // The focus and shield flags are reread from the local store instead of being derived from the
    // success flag, so the row shows the stored state even after a failure. With no stored record
    // the previous card values stay.
    TroopMemberInfo localTroopMemberInfo = DBUtils.getTroopMemberInfo(this.activity.appInterface, this.activity.troopUin, this.activity.memberUin);
    if (localTroopMemberInfo != null)
    {
      activity.memberCard.isConcerned = localTroopMemberInfo.isTroopFollowed;
      activity.memberCard.mIsShield = localTroopMemberInfo.mIsShielded;
    }
    // Row text and its accessibility description both come from getFollowText(), so both
    // must be built after the flags above are updated.
    this.activity.setItemInfo(this.activity.msgTipSettingItem, this.activity.getString(2131367584), this.activity.getFollowText(), true);
    this.activity.msgTipSettingItem.setContentDescription(this.activity.getResources().getString(2131364490, new Object[] { this.activity.getFollowText() }));
  }

  protected void onDeleteTroopMember(boolean paramBoolean, int paramInt, ArrayList paramArrayList)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onDeleteTroopMember, isSuccess:" + paramBoolean + " errorCode:" + paramInt);
    }
    if (paramBoolean)
    {
      this.activity.showToast(3, this.activity.getString(2131366560));
      // The deleted flag is put into the result intent before finishWithResult so the caller
      // receives it.
      activity.resultIntent.putExtra(TroopMemberCardMoreInfoActivity.EXTRA_IS_DELETED, true);
      this.activity.finishWithDelay(true);
      return;
    }
    // Code 2 also hides the delete button; code 3 and any other failure only show a message.
    if (paramInt == 2)
    {
      this.activity.showToast(2, this.activity.getString(2131366562));
      this.activity.delMemberButton.setVisibility(View.GONE);
      return;
    }
    if (paramInt == 3)
    {
      this.activity.showToast(2, this.activity.getString(2131366640));
      return;
    }
    this.activity.showToast(2, this.activity.getString(2131366561));
  }

  @Override
  protected void onTroopManagerSuccess(int paramInt, byte paramByte, String paramString) {
    // Only request types 2 and 9 are handled, with the same messages. A result byte of 0 shows
    // success and closes the screen; any other byte shows the failure message; other request types
    // are ignored.
    if (paramInt==2){
      if (QLog.isColorLevel()){
        QLog.d("TroopMemberCardMoreInfoActivity",2,"onTroopManagerSuccess, reqtype:_eResignGroupReq result:" + paramByte + " troopUin:" + paramString);
      }
      if (paramByte==0){
        this.activity.showToast(3,this.activity.getString(2131367656));
        this.activity.finishWithDelay(true);
      }
      else {
        this.activity.showToast(2,this.activity.getString(2131367657));
      }
    }
    else {
      if (paramInt==9){
        if (QLog.isColorLevel()){
          QLog.d("TroopMemberCardMoreInfoActivity",2,"onTroopManagerSuccess, reqtype:_eDeleteGroupReq result:" + paramByte + " troopUin:" + paramString);
        }
        if (paramByte==0){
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
  protected void onTroopManagerFailed(int paramInt, byte paramByte)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onTroopManagerFailed, reqtype:" +  paramInt);
    }
    // Failures of other request types are only logged.
    if ((paramInt == 2) || (paramInt == 9)) {
      this.activity.showToast(2, this.activity.getString(2131367657));
    }
  }

  @Override
  protected void onGetTroopMemberCard(boolean paramBoolean, Object paramObject)
  {
    if (paramBoolean)
    {
      // The payload is read as {Long troop uin, Integer role, TroopMemberCard}; any other shape
      // throws on the casts or the index.
      Object[] arrayOfObject = (Object[])paramObject;
      long l0 = ((Long)arrayOfObject[0]).longValue();
      int i = ((Integer)arrayOfObject[1]).intValue();
      TroopMemberCard localTroopMemberCard = (TroopMemberCard)arrayOfObject[2];
      // Only a card for this activity's troop and member is applied; replies for other cards are
      // dropped. parseLong throws if troopUin is not numeric.
      if (l0 != Long.parseLong(activity.troopUin))
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: troopUin != mTroopUin, " + l0 + "!=" + activity.troopUin);
        }
        return;
      }
      if (localTroopMemberCard == null)
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: cardInfo==null");
        }
        return;
      }
      long l1 = localTroopMemberCard.memberUin;
      if (l1 != Long.parseLong(activity.memberUin))
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: memberUin != mMemberUin, " + l1 + "!=" + activity.memberUin);
        }
      }
      else
      {
        // An open action sheet was built from the old card, so it is closed before the card is
        // replaced.
        if ((activity.actionSheet != null) && (activity.actionSheet.isShowing())) {
          activity.actionSheet.dismiss();
        }
        if (QLog.isColorLevel()) {
          // Logs the role before it is overwritten below.
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: mMyRole=" + activity.myRole + ", memberUin=" + activity.memberUin + ", troopUin=" + l0);
        }
        // Role and card are assigned before refreshMemberCard so the refresh reads the new values.
        activity.myRole = i;
        activity.memberCard = localTroopMemberCard;
        activity.updateAllItemView();
      }
    }
  }

  protected void onGetHwTroopMemberCardInfo(int paramInt, String paramString, group_mgr.CardInfo paramCardInfo)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetHwTroopMemberCardInfo:" + paramInt + ", " + paramString + ", " + paramCardInfo);
    }
    // Set before the error check, so it records that a reply arrived, not that it succeeded. A
    // nonzero code or null card leaves hwIdentity unchanged.
    this.activity.hwInfoLoaded = true;
    if ((paramInt != 0) || (paramCardInfo == null)) {
      return;
    }
    group_mgr.CardHomeworkInfo localCardHomeworkInfo = (group_mgr.CardHomeworkInfo)paramCardInfo.hwinfo.get();
    // Identity and row change only when a homework record is present.
    if (localCardHomeworkInfo != null)
    {
      this.activity.hwIdentity = localCardHomeworkInfo.identity.get();
      this.activity.setItemInfo(this.activity.hwIdentifyItem, this.activity.getString(2131364612), this.activity.getHwIdentityName(this.activity.hwIdentity), this.activity.canEditHwIdentity());
      this.activity.saveHwMemberToCache(this.activity.hwIdentity);
    }
  }

  protected void onModifyHwTroopMemberCardInfo(int paramInt, String paramString)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetHwTroopMemberCardInfo:" + paramInt + ", " + paramString);
    }
    this.activity.dismissProgressDialog();
    // Reported before branching so every outcome is counted, with the code and the pending
    // identity.
    this.activity.appInterface.reportClickEvent("dc01332", "Pb_account_lifeservice", this.activity.troopUin, "capacity", "click", 0, paramInt, "" + this.activity.pendingHwIdentity, "", "", "");
    // Code 0 commits pendingHwIdentity, chosen in the action sheet, as hwIdentity. Other codes
    // leave hwIdentity unchanged.
    if (paramInt == 0)
    {
      this.activity.hwIdentity = this.activity.pendingHwIdentity;
      this.activity.setItemInfo(this.activity.hwIdentifyItem, this.activity.getString(2131364612), this.activity.getHwIdentityName(this.activity.hwIdentity), this.activity.canEditHwIdentity());
      this.activity.saveHwMemberToCache(this.activity.hwIdentity);
      return;
    }
    if (!TextUtils.isEmpty(paramString))
    {
      this.activity.showToast(2, paramString);
      return;
    }
    // With an empty message the bare code is shown, e.g. code 5 shows "5".
    this.activity.showToast(2, "" + paramInt);
  }
}
