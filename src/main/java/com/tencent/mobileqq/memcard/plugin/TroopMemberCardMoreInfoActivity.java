package com.tencent.mobileqq.memcard.plugin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.troop.org.TroopOrgEditInfoActivity;
import com.tencent.image.Utils;
import com.tencent.mobileqq.activity.EditInfoActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.activity.TroopDisbandActivity;
import com.tencent.mobileqq.activity.TroopMemberCardActivity;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.BizTroopObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.TroopObserver;
import com.tencent.mobileqq.app.proxy.QdProxy;
import com.tencent.mobileqq.data.HWTroopMemberCard;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.data.TroopMemberCard;
import com.tencent.mobileqq.data.TroopMemberInfo;
import com.tencent.mobileqq.filemanager.util.FileUtil;
import com.tencent.mobileqq.memcard.R;
import com.tencent.mobileqq.memcard.base.TroopHandler;
import com.tencent.mobileqq.memcard.base.TroopManager;
import com.tencent.mobileqq.memcard.base.TroopMemberCardBaseActivity;
import com.tencent.mobileqq.memcard.utils.DBUtils;
import com.tencent.mobileqq.troop.org.data.TroopOrgDataManager;
import com.tencent.mobileqq.troop.utils.TroopGagMgr;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQProgressNotifier;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qidian.language.LanguageUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.Switch;

import cooperation.troop.TroopOrgProxyActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tencent.im.hw.group_mgr;

public class TroopMemberCardMoreInfoActivity
  extends TroopMemberCardBaseActivity
  implements View.OnClickListener
{
  public static final String EXTRA_DATA_DEP_ADD = "data_dep_add";
  public static final String EXTRA_DATA_DEP_IDS = "data_dep_ids";
  public static final String EXTRA_DATA_DEP_REMOVE = "data_dep_remove";
  public static final String EXTRA_IS_ADMIN_MODIFY = "extra_is_admin_modify";
  public static final String EXTRA_IS_DELETED = "extra_is_deleted";
  public static final String EXTRA_IS_LEVEL_MODIFY = "extra_is_level_modify";
  public static final String EXTRA_IS_MSG_TIP_MODIFY = "extra_is_msg_tip_modify";
  protected static final int CARD_TYPE_OTHER = 1;
  protected static final int CARD_TYPE_SELF = 0;
  protected static final int FLAG_FALSE = 0;
  protected static final int FLAG_TRUE = 1;
  public static final int MODE_MODIFY_CARD = 2;
  public static final int MODE_NONE = 0;
  public static final int MODE_SET_ADMIN = 1;
  protected static final int MSG_FINISH = 2;
  public static final int REQ_DISBAND = 0;
  public static final int REQ_EDIT_NICK = 3;
  public static final int REQ_EDIT_PHONE = 2;
  public static final int REQ_EDIT_POSITION = 1;
  public static final byte REQUEST_CODE_TROOP_DISBAND = 1;
  public static final byte REQUEST_CODE_RESULT = 2;
  public static final byte REQUEST_CODE_MEMBER_TITLE = 3;
  public static final byte REQUEST_CODE_SHOW_PERSONAL_CARD = 4;
  public static final byte REQUEST_CODE_EDIT_POSITION = 5;
  public static final byte REQUEST_CODE_EDIT_NICK = 6;
  public static final byte REQUEST_CODE_SELECT_DEPARTMENT = 7;
  public static final byte REQUEST_CODE_EDIT_PHONE = 8;
  protected static final int ROLE_MEMBER = 2;
  protected static final int ROLE_NONE = 0;
  protected static final int ROLE_OWNER = 1;
  protected final String tag = "TroopMemberCardMoreInfoActivity";
  protected View adminSettingLayout;
  protected Switch adminSettingSwitch;
  protected TroopObserver adminObserver = new TroopObserver()
  {
    public void onSetTroopAdminSuccess(String changedTroopUin, String changedMemberUin, byte operation)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onSetTroopAdminSuccess: mTroopUin=" + changedTroopUin + " memberUin=" + changedMemberUin + " operation=" + operation);
      }
      if ((TroopMemberCardMoreInfoActivity.this.troopUin.equals(changedTroopUin)) && (TroopMemberCardMoreInfoActivity.this.memberUin.equals(changedMemberUin)))
      {
        TroopInfo info = TroopMemberCardMoreInfoActivity.this.troopManager.findTroopInfo(TroopMemberCardMoreInfoActivity.this.troopUin);
        if (info != null)
        {
          if (info.Administrator != null)
          {
            if (info.Administrator.startsWith("|")) {
              info.Administrator = info.Administrator.substring(1);
            }
            if (info.Administrator.endsWith("|")) {
              info.Administrator = info.Administrator.substring(0, info.Administrator.length() - 1);
            }
          }
          else
          {
            info.Administrator = "";
          }
          if (operation == 0) {
            info.Administrator = ("|" + info.Administrator + "|").replace("|" + changedMemberUin + "|", "|").replaceAll("^\\||\\|$", "");
          } else if ((operation == 1) && (!("|" + info.Administrator + "|").contains("|" + changedMemberUin + "|"))) {
            info.Administrator = info.Administrator + "|" + changedMemberUin;
          }
          TroopMemberCardMoreInfoActivity.this.troopManager.saveTroopInfo(info);
        }
        if (operation == 0)
        {
          TroopMemberCardMoreInfoActivity.this.showToast(2, TroopMemberCardMoreInfoActivity.this.getString(2131691261));
          TroopMemberCardMoreInfoActivity.this.memberCard.memberRole = 1;
          TroopMemberCardMoreInfoActivity.this.adminSettingSwitch.setChecked(false);
          TroopMemberCardMoreInfoActivity.this.hideMemberLevelItem();
        }
        else if (operation == 1)
        {
          TroopMemberCardMoreInfoActivity.this.showToast(2, TroopMemberCardMoreInfoActivity.this.getString(2131700134));
          TroopMemberCardMoreInfoActivity.this.memberCard.memberRole = 2;
          TroopMemberCardMoreInfoActivity.this.adminSettingSwitch.setChecked(true);
          TroopMemberCardMoreInfoActivity.this.hideMemberLevelItem();
          TroopMemberCardMoreInfoActivity.this.reportClickAction("suc_setadmin");
        }
        TroopMemberCardMoreInfoActivity.this.resultIntent.putExtra(EXTRA_IS_ADMIN_MODIFY, true);
      }
      TroopMemberCardMoreInfoActivity.this.dismissProgressDialog();
    }
    
    public void onSetTroopAdminFail(int errorCode)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onSetTroopAdminFail: errorCode=" + errorCode);
      }
      TroopMemberCardMoreInfoActivity.this.dismissProgressDialog();
      String message;
      if (errorCode != 4)
      {
        message = errorCode != 7 ? TroopMemberCardMoreInfoActivity.this.getString(2131693830) : TroopMemberCardMoreInfoActivity.this.getString(2131693598);
      }
      else
      {
        int maxAdminNum;
        if ((TroopMemberCardMoreInfoActivity.this.troopManager != null) && (TroopMemberCardMoreInfoActivity.this.troopInfo != null)) {
          maxAdminNum = TroopMemberCardMoreInfoActivity.this.troopInfo.maxAdminNum;
        } else {
          maxAdminNum = 0;
        }
        message = maxAdminNum > 0 ? String.format(TroopMemberCardMoreInfoActivity.this.getString(2131700799), Integer.valueOf(maxAdminNum)) : TroopMemberCardMoreInfoActivity.this.getString(2131700800);
      }
      TroopMemberCardMoreInfoActivity.this.showToast(1, message);
    }
  };
  protected int actionSheetType = -1;
  protected ActionSheet actionSheet = null;
  protected ActionSheet.OnButtonClickListener actionSheetListener = new ActionSheet.OnButtonClickListener()
  {
    public void OnClick(View view, int which)
    {
      if (!TroopMemberCardMoreInfoActivity.this.checkNetworkAvailable())
      {
        if ((TroopMemberCardMoreInfoActivity.this.actionSheet != null) && (TroopMemberCardMoreInfoActivity.this.actionSheet.isShowing())) {
          TroopMemberCardMoreInfoActivity.this.actionSheet.dismiss();
        }
        return;
      }
      if (TroopMemberCardMoreInfoActivity.this.actionSheetType == 1)
      {
        if (which == 0)
        {
          com.tencent.mobileqq.memcard.base.TroopGagMgr gagMgr = (com.tencent.mobileqq.memcard.base.TroopGagMgr)TroopMemberCardMoreInfoActivity.this.appInterface.getManager(47);
          gagMgr.gagMember(TroopMemberCardMoreInfoActivity.this.troopUin, TroopMemberCardMoreInfoActivity.this.memberUin, 0L);
          TroopMemberCardMoreInfoActivity.this.appInterface.reportClickEvent("P_CliOper", "Grp_manage", "", "silent_card", "Clk_un", 0, 0, TroopMemberCardMoreInfoActivity.this.troopUin, gagMgr.getReportRole(TroopMemberCardMoreInfoActivity.this.troopUin), "", "");
        }
      }
      else if (TroopMemberCardMoreInfoActivity.this.actionSheetType == 0)
      {
        if (which == 0)
        {
          TroopMemberCardMoreInfoActivity.this.setMsgTip(Long.parseLong(TroopMemberCardMoreInfoActivity.this.troopUin), Long.parseLong(TroopMemberCardMoreInfoActivity.this.memberUin), 0);
          if (TroopMemberCardMoreInfoActivity.this.memberCard.isConcerned) {
            TroopMemberCardMoreInfoActivity.this.appInterface.reportClickEvent("P_CliOper", "Grp_mber", "", "mber_card", "Clk_unfocus", 0, 0, TroopMemberCardMoreInfoActivity.this.troopUin, "", "", "");
          } else if (TroopMemberCardMoreInfoActivity.this.memberCard.mIsShield) {
            TroopMemberCardMoreInfoActivity.this.appInterface.reportClickEvent("P_CliOper", "Grp_mber", "", "mber_card", "Clk_unblock", 0, 0, TroopMemberCardMoreInfoActivity.this.troopUin, "", "", "");
          }
          TroopMemberCardMoreInfoActivity.this.reportClickAction("Clk_def");
        }
        else if (which == 1)
        {
          TroopMemberCardMoreInfoActivity.this.setMsgTip(Long.parseLong(TroopMemberCardMoreInfoActivity.this.troopUin), Long.parseLong(TroopMemberCardMoreInfoActivity.this.memberUin), 1);
          TroopMemberCardMoreInfoActivity.this.appInterface.reportClickEvent("P_CliOper", "Grp_mber", "", "mber_card", "Clk_sf", 0, 0, TroopMemberCardMoreInfoActivity.this.troopUin, "", "", "");
        }
        else if (which == 2)
        {
          TroopMemberCardMoreInfoActivity.this.setMsgTip(Long.parseLong(TroopMemberCardMoreInfoActivity.this.troopUin), Long.parseLong(TroopMemberCardMoreInfoActivity.this.memberUin), 2);
          TroopMemberCardMoreInfoActivity.this.appInterface.reportClickEvent("P_CliOper", "Grp_mber", "", "mber_card", "Clk_block", 0, 0, TroopMemberCardMoreInfoActivity.this.troopUin, "", "", "");
        }
      }
      else if (TroopMemberCardMoreInfoActivity.this.actionSheetType == 2)
      {
        if (which == 0) {
          TroopMemberCardMoreInfoActivity.this.pendingHwIdentity = 1;
        } else if (which == 1) {
          TroopMemberCardMoreInfoActivity.this.pendingHwIdentity = 3;
        } else if (which == 2) {
          TroopMemberCardMoreInfoActivity.this.pendingHwIdentity = 2;
        }
        group_mgr.CardInfo cardInfo = new group_mgr.CardInfo();
        group_mgr.CardHomeworkInfo homeworkInfo = new group_mgr.CardHomeworkInfo();
        homeworkInfo.identity.set(TroopMemberCardMoreInfoActivity.this.pendingHwIdentity);
        cardInfo.hwinfo.set(homeworkInfo);
        TroopMemberCardMoreInfoActivity.this.troopHandler.modifyHwMemberCardInfo(Long.valueOf(TroopMemberCardMoreInfoActivity.this.troopUin).longValue(), Long.valueOf(TroopMemberCardMoreInfoActivity.this.memberUin).longValue(), cardInfo);
        TroopMemberCardMoreInfoActivity.this.showProgressDialog(2131696503);
      }
      if ((TroopMemberCardMoreInfoActivity.this.actionSheet != null) && (TroopMemberCardMoreInfoActivity.this.actionSheet.isShowing())) {
        TroopMemberCardMoreInfoActivity.this.actionSheet.dismiss();
      }
    }
  };
  protected View addTroopDateItem;
  protected BizTroopObserver bizTroopObserver = new BizTroopObserver()
  {
    public void onTroopGagStatusChange(TroopGagMgr.GagStatus status)
    {
      if ((status != null) && (status.troopUin != null) && (status.troopUin.equals(TroopMemberCardMoreInfoActivity.this.troopUin)))
      {
        if (status.statusType != 3) {
          return;
        }
        boolean isGaged;
        if ((status.memberGagInfo.gagTimeStamp != 0L) && (status.memberGagInfo.isGagged)) {
          isGaged = true;
        } else {
          isGaged = false;
        }
        String gagText = isGaged ? TroopMemberCardMoreInfoActivity.this.getString(2131700984) : "";
        TroopMemberCardMoreInfoActivity.this.setItemInfo(TroopMemberCardMoreInfoActivity.this.gagMsgSettingItem, TroopMemberCardMoreInfoActivity.this.getString(2131700982), gagText, true);
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onTroopGagStatusChange, isGaged:" + isGaged);
        }
      }
    }
  };
  protected Button delMemberButton;
  protected View gagMsgSettingItem;
  protected TextView hwConfigTag;
  protected View hwIdentifyItem;
  protected String[] hwIdentityNames = null;
  protected TextView hwInfoTag;
  boolean hasOrgs = true;
  protected boolean hwInfoLoaded = false;
  protected int hwIdentity = 0;
  protected boolean isDiffPrivacyTroop;
  boolean isHisMgr = true;
  boolean isOrgMgr = true;
  protected TroopMemberCard memberCard;
  protected View memberLevelItem;
  protected View msgTipSettingItem;
  protected TextView msgTipSettingTip;
  protected TextView msgTipTroopOrgTip;
  protected View profileCardItem;
  protected int fromFlag = -1;
  protected Handler uiHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      if (msg.what == MSG_FINISH) {
        TroopMemberCardMoreInfoActivity.this.selfActivity.finish();
      }
    }
  };
  // 0: the current account's own card, 1: another member's card
  protected int cardType = -1;
  protected int myRole = 0;
  protected TroopObserver troopObserver = new TroopObserver()
  {
    public void onOperateSpecialFocus(boolean isSuccess, String cmd, int errorCode, long[] uins)
    {
      TroopMemberCardMoreInfoActivity.this.dismissProgressDialog();
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onOperateSpecialFocus, isSuccess=" + isSuccess + ",errorCode=" + errorCode + ",cmd=" + cmd);
      }
      if (isSuccess)
      {
        TroopMemberCardMoreInfoActivity.this.showToast(2, TroopMemberCardMoreInfoActivity.this.getString(2131700998));
        TroopMemberCardMoreInfoActivity.this.resultIntent.putExtra(EXTRA_IS_MSG_TIP_MODIFY, true);
      }
      else if (errorCode == 4)
      {
        TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131700996));
      }
      else
      {
        TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131700995));
      }
      TroopMemberInfo memberInfo = DBUtils.getTroopMemberInfo(TroopMemberCardMoreInfoActivity.this.appInterface, TroopMemberCardMoreInfoActivity.this.troopUin, TroopMemberCardMoreInfoActivity.this.memberUin);
      if (memberInfo != null)
      {
        TroopMemberCardMoreInfoActivity.this.memberCard.isConcerned = memberInfo.isTroopFollowed;
        TroopMemberCardMoreInfoActivity.this.memberCard.mIsShield = memberInfo.mIsShielded;
      }
      TroopMemberCardMoreInfoActivity.this.setItemInfo(TroopMemberCardMoreInfoActivity.this.msgTipSettingItem, TroopMemberCardMoreInfoActivity.this.getString(2131700987), TroopMemberCardMoreInfoActivity.this.getFollowText(), true);
      TroopMemberCardMoreInfoActivity.this.msgTipSettingItem.setContentDescription(TroopMemberCardMoreInfoActivity.this.getResources().getString(2131696498, TroopMemberCardMoreInfoActivity.this.getFollowText()));
    }
    
    public void onDeleteTroopMember(boolean isSuccess, int errorCode, ArrayList<String> deletedUins)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onDeleteTroopMember, isSuccess:" + isSuccess + " errorCode:" + errorCode);
      }
      if (isSuccess)
      {
        TroopMemberCardMoreInfoActivity.this.showToast(2, TroopMemberCardMoreInfoActivity.this.getString(2131699535));
        TroopMemberCardMoreInfoActivity.this.resultIntent.putExtra(EXTRA_IS_DELETED, true);
        TroopMemberCardMoreInfoActivity.this.finishWithDelay(true);
      }
      else if (errorCode == 2)
      {
        TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131699534));
        TroopMemberCardMoreInfoActivity.this.delMemberButton.setVisibility(View.GONE);
      }
      else if (errorCode == 3)
      {
        TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131693547));
      }
      else
      {
        TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131699533));
      }
    }
    
    public void onTroopManagerSuccess(int reqType, byte result, String resultTroopUin)
    {
      if (reqType == 2)
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onTroopManagerSuccess, reqtype:_eResignGroupReq result:" + result + " troopUin:" + resultTroopUin);
        }
        if (result == 0)
        {
          TroopMemberCardMoreInfoActivity.this.showToast(2, TroopMemberCardMoreInfoActivity.this.getString(2131691879));
          TroopMemberCardMoreInfoActivity.this.finishWithDelay(true);
        }
        else
        {
          TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131691876));
        }
      }
      else if (reqType == 9)
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onTroopManagerSuccess, reqtype:_eDeleteGroupReq result:" + result + " troopUin:" + resultTroopUin);
        }
        if (result == 0)
        {
          TroopMemberCardMoreInfoActivity.this.showToast(2, TroopMemberCardMoreInfoActivity.this.getString(2131691879));
          TroopMemberCardMoreInfoActivity.this.finishWithDelay(true);
        }
        else
        {
          TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131691876));
        }
      }
    }
    
    public void onTroopManagerFailed(int reqType, byte result)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onTroopManagerFailed, reqtype:" + reqType);
      }
      if ((reqType == 2) || (reqType == 9)) {
        TroopMemberCardMoreInfoActivity.this.showToast(1, TroopMemberCardMoreInfoActivity.this.getString(2131691876));
      }
    }
    
    public void onGetTroopMemberCard(boolean isSuccess, Object data)
    {
      if (isSuccess)
      {
        Object[] values = (Object[])data;
        long resultTroopUin = (Long)values[0];
        int role = (Integer)values[1];
        TroopMemberCard card = (TroopMemberCard)values[2];
        if (resultTroopUin != Long.parseLong(TroopMemberCardMoreInfoActivity.this.troopUin))
        {
          if (QLog.isColorLevel()) {
            QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: troopUin != mTroopUin, " + resultTroopUin + "!=" + TroopMemberCardMoreInfoActivity.this.troopUin);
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
        if (cardMemberUin != Long.parseLong(TroopMemberCardMoreInfoActivity.this.memberUin))
        {
          if (QLog.isColorLevel()) {
            QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: memberUin != mMemberUin, " + cardMemberUin + "!=" + TroopMemberCardMoreInfoActivity.this.memberUin);
          }
          return;
        }
        if ((TroopMemberCardMoreInfoActivity.this.actionSheet != null) && (TroopMemberCardMoreInfoActivity.this.actionSheet.isShowing())) {
          TroopMemberCardMoreInfoActivity.this.actionSheet.dismiss();
        }
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetTroopMemberCard: mMyRole=" + TroopMemberCardMoreInfoActivity.this.myRole + ", memberUin=" + TroopMemberCardMoreInfoActivity.this.memberUin + ", troopUin=" + resultTroopUin);
        }
        TroopMemberCardMoreInfoActivity.this.myRole = role;
        TroopMemberCardMoreInfoActivity.this.memberCard = card;
        TroopMemberCardMoreInfoActivity.this.updateAllItemView();
      }
    }
    
    public void onGetHwTroopMemberCardInfo(int errorCode, String errorMsg, group_mgr.CardInfo cardInfo)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetHwTroopMemberCardInfo:" + errorCode + ", " + errorMsg + ", " + cardInfo);
      }
      TroopMemberCardMoreInfoActivity.this.hwInfoLoaded = true;
      if ((errorCode == 0) && (cardInfo != null))
      {
        group_mgr.CardHomeworkInfo homeworkInfo = cardInfo.hwinfo.get();
        if (homeworkInfo != null)
        {
          TroopMemberCardMoreInfoActivity.this.hwIdentity = homeworkInfo.identity.get();
          TroopMemberCardMoreInfoActivity.this.setItemInfo(TroopMemberCardMoreInfoActivity.this.hwIdentifyItem, TroopMemberCardMoreInfoActivity.this.getString(2131695491), TroopMemberCardMoreInfoActivity.this.getHwIdentityName(TroopMemberCardMoreInfoActivity.this.hwIdentity), TroopMemberCardMoreInfoActivity.this.canEditHwIdentity());
          TroopMemberCardMoreInfoActivity.this.saveHwMemberToCache(TroopMemberCardMoreInfoActivity.this.hwIdentity);
        }
      }
    }
    
    public void onModifyHwTroopMemberCardInfo(int errorCode, String errorMsg)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "onGetHwTroopMemberCardInfo:" + errorCode + ", " + errorMsg);
      }
      TroopMemberCardMoreInfoActivity.this.dismissProgressDialog();
      TroopMemberCardMoreInfoActivity.this.appInterface.reportClickEvent("P_CliOper", "Pb_account_lifeservice", TroopMemberCardMoreInfoActivity.this.troopUin, "capacity", "click", 0, errorCode, "" + TroopMemberCardMoreInfoActivity.this.pendingHwIdentity, "", "", "");
      if (errorCode == 0)
      {
        TroopMemberCardMoreInfoActivity.this.hwIdentity = TroopMemberCardMoreInfoActivity.this.pendingHwIdentity;
        TroopMemberCardMoreInfoActivity.this.setItemInfo(TroopMemberCardMoreInfoActivity.this.hwIdentifyItem, TroopMemberCardMoreInfoActivity.this.getString(2131695491), TroopMemberCardMoreInfoActivity.this.getHwIdentityName(TroopMemberCardMoreInfoActivity.this.hwIdentity), TroopMemberCardMoreInfoActivity.this.canEditHwIdentity());
        TroopMemberCardMoreInfoActivity.this.saveHwMemberToCache(TroopMemberCardMoreInfoActivity.this.hwIdentity);
      }
      else if (!TextUtils.isEmpty(errorMsg))
      {
        TroopMemberCardMoreInfoActivity.this.showToast(1, errorMsg);
      }
      else
      {
        TroopMemberCardMoreInfoActivity.this.showToast(1, "" + errorCode);
      }
    }
  };
  ArrayList<String> orgIds = null;
  boolean orgDataModified = false;
  protected String memberUin = "";
  private String troopLevelMapJson = null;
  protected String troopName = "";
  protected TextView reportView;
  protected QQProgressDialog progressDialog;
  protected QQProgressNotifier progressNotifier = null;
  protected Intent resultIntent = new Intent();
  protected TroopMemberCardMoreInfoActivity selfActivity;
  protected View troopMemberCardItem;
  protected TroopOrgDataManager troopOrgDataManager;
  protected View troopOrgDepartmentItem;
  protected View troopOrgLayout;
  protected View troopOrgPositionItem;
  protected View troopOrgTelItem;
  protected TroopManager troopManager = null;
  protected int pendingHwIdentity = 0;
  protected String troopCode = "";
  protected TroopHandler troopHandler = null;
  protected String troopUin = "";
  TroopInfo troopInfo;
  
  private void initViews()
  {
    this.selfActivity = this;
    this.hwInfoTag = ((TextView)findViewById(R.id.hw_info_tag));
    this.hwInfoTag.setPadding(getResources().getDimensionPixelSize(2131101487), 0, 0, 0);
    this.hwInfoTag.setText(getResources().getString(2131696493));
    this.hwInfoTag.setTextColor(getResources().getColor(2131035281));
    this.hwConfigTag = ((TextView)findViewById(R.id.hw_config_tag));
    this.hwConfigTag.setPadding(getResources().getDimensionPixelSize(2131101487), 0, 0, 0);
    this.hwConfigTag.setTextColor(getResources().getColor(2131035281));
    this.hwIdentifyItem = findViewById(R.id.msg_hw_identify);
    this.hwIdentifyItem.setBackgroundResource(2131166087);
    setItemStyle(this.hwIdentifyItem);
    this.addTroopDateItem = findViewById(R.id.add_troop_date_item);
    setItemStyle(this.addTroopDateItem);
    this.addTroopDateItem.setBackgroundResource(2131166084);
    this.memberLevelItem = findViewById(R.id.member_level_item);
    this.memberLevelItem.setBackgroundResource(2131166087);
    setItemStyle(this.memberLevelItem);
    this.troopMemberCardItem = findViewById(R.id.troop_member_card_item);
    setItemStyle(this.troopMemberCardItem);
    setItemInfo(this.troopMemberCardItem, getString(2131696488), "", (this.myRole == 3) || (this.myRole == 2) || (this.cardType == CARD_TYPE_SELF));
    this.troopMemberCardItem.setOnClickListener(this);
    this.profileCardItem = findViewById(R.id.profile_card_item);
    setItemStyle(this.profileCardItem);
    this.profileCardItem.setBackgroundResource(2131166084);
    this.profileCardItem.setOnClickListener(this);
    setItemInfo(this.profileCardItem, getString(2131696515), "", true);
    this.profileCardItem.setContentDescription(getResources().getString(2131696498, getFollowText()));
    if (this.isDiffPrivacyTroop) {
      this.profileCardItem.setVisibility(View.GONE);
    }
    TextView otherInfoTag = (TextView)findViewById(R.id.other_info_tag);
    otherInfoTag.setPadding(getResources().getDimensionPixelSize(2131101487), 0, 0, 0);
    otherInfoTag.setVisibility(View.GONE);
    this.adminSettingLayout = ((RelativeLayout)findViewById(R.id.admin_setting_layout));
    this.adminSettingLayout.setBackgroundResource(2131166084);
    TextView adminSettingTag = (TextView)findViewById(R.id.admin_setting_tag);
    RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams)adminSettingTag.getLayoutParams();
    tagLayoutParams.setMargins(getResources().getDimensionPixelSize(2131101487), 0, 0, 0);
    adminSettingTag.setLayoutParams(tagLayoutParams);
    adminSettingTag.setTextColor(getResources().getColor(2131035245));
    this.adminSettingSwitch = ((Switch)findViewById(R.id.admin_setting_switch));
    RelativeLayout.LayoutParams switchLayoutParams = (RelativeLayout.LayoutParams)this.adminSettingSwitch.getLayoutParams();
    switchLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(2131101487), 0);
    this.adminSettingSwitch.setLayoutParams(switchLayoutParams);
    this.msgTipSettingItem = findViewById(R.id.msg_tip_setting_item);
    this.msgTipSettingItem.setBackgroundResource(2131166087);
    setItemStyle(this.msgTipSettingItem);
    this.msgTipSettingTip = ((TextView)findViewById(R.id.msg_tip_setting_item_tip));
    this.msgTipSettingTip.setPadding(getResources().getDimensionPixelSize(2131101487), 0, 0, 0);
    this.msgTipSettingTip.setText(getResources().getString(2131700988));
    this.msgTipSettingTip.setTextColor(getResources().getColor(2131035281));
    this.gagMsgSettingItem = findViewById(R.id.gag_msg_setting_item);
    this.gagMsgSettingItem.setBackgroundResource(2131166087);
    setItemStyle(this.gagMsgSettingItem);
    this.delMemberButton = ((Button)findViewById(R.id.del_member_btn));
    this.delMemberButton.setText(getResources().getString(2131699532));
    this.delMemberButton.setTextColor(getResources().getColor(2131035257));
    this.delMemberButton.setBackgroundResource(2131165972);
    this.reportView = ((TextView)findViewById(R.id.report));
    this.reportView.setTextAppearance(this.selfActivity, 2131755694);
    this.reportView.setText(getResources().getString(2131689603));
    this.memberLevelItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      public void onGlobalLayout()
      {
        // Once is enough: setLayoutParams below lays the tree out again, which would call this again.
        TroopMemberCardMoreInfoActivity.this.memberLevelItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float density = TroopMemberCardMoreInfoActivity.this.getResources().getDisplayMetrics().density;
        TextView infoView = (TextView)TroopMemberCardMoreInfoActivity.this.memberLevelItem.findViewById(R.id.item_info);
        infoView.setTextColor(Color.parseColor("#ffffff"));
        infoView.setIncludeFontPadding(false);
        infoView.setGravity(Gravity.CENTER);
        int padding = (int)(7.0F * density);
        infoView.setPadding(padding, 0, padding, 0);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        ViewGroup.LayoutParams infoLayoutParams = infoView.getLayoutParams();
        infoLayoutParams.height = (int)(density * 19.0F);
        infoView.setLayoutParams(infoLayoutParams);
      }
    });
    this.gagMsgSettingItem.setBackgroundResource(2131166081);
    this.hwIdentifyItem.setOnClickListener(this);
    this.msgTipSettingItem.setOnClickListener(this);
    this.gagMsgSettingItem.setOnClickListener(this);
    this.delMemberButton.setOnClickListener(this);
    this.reportView.setOnClickListener(this);
    this.troopOrgLayout = findViewById(R.id.troop_org_layout);
    this.msgTipTroopOrgTip = ((TextView)findViewById(R.id.msg_tip_troop_org_item_tip));
    this.msgTipTroopOrgTip.setPadding(getResources().getDimensionPixelSize(2131101487), 0, 0, 0);
    this.msgTipTroopOrgTip.setText(getResources().getString(2131696514));
    this.msgTipTroopOrgTip.setTextColor(getResources().getColor(2131035281));
    this.troopOrgTelItem = findViewById(R.id.troop_org_tel_item);
    setItemStyle(this.troopOrgTelItem);
    setItemInfo(this.troopOrgTelItem, getString(2131696513), "", true);
    this.troopOrgPositionItem = findViewById(R.id.troop_org_position_item);
    setItemStyle(this.troopOrgPositionItem);
    setItemInfo(this.troopOrgPositionItem, getString(2131696512), "", true);
    this.troopOrgDepartmentItem = findViewById(R.id.troop_org_department_item);
    setItemStyle(this.troopOrgDepartmentItem);
    this.troopOrgDepartmentItem.setBackgroundResource(2131166084);
    setItemInfo(this.troopOrgDepartmentItem, getString(2131696511), "", true);
    updateAllItemView();
    setTitle(2131700985);
  }
  
  private void parseTroopLevelMap(TroopInfo info)
  {
    try
    {
      this.troopLevelMapJson = null;
      if (info.troopLevelMap != null)
      {
        JSONObject levelMap = new JSONObject();
        String[] entries = info.troopLevelMap.split("\u0001");
        if ((entries != null) && (entries.length > 0))
        {
          for (int i = 0; i < entries.length; i++)
          {
            String[] pair = entries[i].split("\0");
            if (pair.length == 2) {
              try
              {
                levelMap.put(pair[0], pair[1]);
              }
              catch (Exception e)
              {
                if (QLog.isColorLevel()) {
                  QLog.d("TroopMemberCardMoreInfoActivity", 2, "getTroopLevelMap, catch exception, key: " + pair[0] + " value: " + pair[1]);
                }
              }
            }
          }
          this.troopLevelMapJson = levelMap.toString();
        }
      }
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "getTroopLevelMap, catch exception, makeTroopLevelMapString");
      }
    }
  }
  
  private void setItemStyle(View itemView)
  {
    itemView.setBackgroundResource(2131166087);
    TextView titleView = (TextView)itemView.findViewById(R.id.item_title);
    RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
    titleLayoutParams.setMargins(getResources().getDimensionPixelSize(2131101487), 0, 0, 0);
    titleView.setLayoutParams(titleLayoutParams);
    titleView.setTextColor(getResources().getColor(2131035245));
    TextView titleExtraView = (TextView)itemView.findViewById(R.id.item_title_extra);
    RelativeLayout.LayoutParams extraLayoutParams = (RelativeLayout.LayoutParams)titleExtraView.getLayoutParams();
    extraLayoutParams.setMargins(getResources().getDimensionPixelSize(2131101045), 0, 0, 0);
    titleExtraView.setLayoutParams(extraLayoutParams);
    titleExtraView.setTextColor(getResources().getColor(2131035272));
    titleExtraView.setTextSize(getResources().getDimensionPixelSize(2131101475));
    titleExtraView.setText(2131695269);
    titleExtraView.setBackgroundResource(2131171386);
    ImageView rightIcon = (ImageView)itemView.findViewById(R.id.item_right_icon);
    RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams)rightIcon.getLayoutParams();
    iconLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(2131101487), 0);
    rightIcon.setLayoutParams(iconLayoutParams);
    rightIcon.setImageResource(2131165952);
    ((TextView)itemView.findViewById(R.id.item_info)).setTextColor(getResources().getColor(2131035278));
  }
  
  @Override
  public void finish()
  {
    this.resultIntent.putExtra("troopMemberCard", this.memberCard);
    this.resultIntent.putExtra("modify_org", this.orgDataModified);
    setResult(RESULT_OK, this.resultIntent);
    super.finish();
  }
  
  protected void finishWithDelay(boolean needFinish)
  {
    this.resultIntent.putExtra("isNeedFinish", needFinish);
    this.uiHandler.removeMessages(MSG_FINISH);
    this.uiHandler.sendEmptyMessageDelayed(MSG_FINISH, 650L);
  }
  
  public String formatJoinTime(long joinTime)
  {
    String result = "";
    if (joinTime == 1L) {
      return "";
    }
    if (joinTime > 0L) {
      try
      {
        result = DateFormat.format(getString(2131689696), joinTime * 1000L).toString();
      }
      catch (Exception e) {}
    } else {
      result = getString(2131691216);
    }
    return result;
  }
  
  public String getFollowText()
  {
    int textRes = (!this.memberCard.isConcerned) && (!this.isOrgMgr) ? 2131700359 : 2131700358;
    return getString(this.memberCard.mIsShield ? 2131700999 : textRes);
  }
  
  protected String getHwIdentityName(int identity)
  {
    if (this.hwIdentityNames == null) {
      this.hwIdentityNames = getResources().getStringArray(2130837565);
    }
    int index = identity;
    if (identity < 0) {
      index = 0;
    }
    if (index >= this.hwIdentityNames.length) {
      index = 0;
    }
    return this.hwIdentityNames[index];
  }
  
  protected String getRoleReportCode()
  {
    if (this.myRole == 3) {
      return "0";
    }
    if (this.myRole == 2) {
      return "1";
    }
    if (this.myRole == 1) {
      return "2";
    }
    return "";
  }
  
  protected void hideMemberLevelItem()
  {
    this.memberLevelItem.setVisibility(View.GONE);
  }
  
  protected boolean isHwTroopType(String uin)
  {
    long groupClassExt;
    if (this.troopInfo != null) {
      groupClassExt = this.troopInfo.dwGroupClassExt;
    } else {
      groupClassExt = -1L;
    }
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "isHWTroopType:" + uin + "," + groupClassExt);
    }
    return groupClassExt == 32L;
  }
  
  protected void notifyProgress(int type, int textRes, int duration)
  {
    if ((this.progressNotifier != null) && (!isFinishing())) {
      this.progressNotifier.show(type, textRes, duration);
    }
  }
  
  protected void openProfileCard(String troopcode, String troopUin, String profileUin, boolean isFriend)
  {
    if (this.cardType == CARD_TYPE_SELF)
    {
      ProfileActivity.AllInOne allInOne = new ProfileActivity.AllInOne(profileUin, 0);
      allInOne.troopUin = troopUin;
      allInOne.troopcode = troopcode;
      allInOne.nProfileEntryType = 1;
      QdProxy.openProfile(allInOne, getOutActivity(), (byte)4);
    }
    else if (isFriend)
    {
      ProfileActivity.AllInOne allInOne = new ProfileActivity.AllInOne(profileUin, 20);
      allInOne.troopUin = troopUin;
      allInOne.troopcode = troopcode;
      allInOne.nProfileEntryType = 1;
      QdProxy.openProfile(allInOne, getOutActivity(), (byte)4);
    }
    else
    {
      ProfileActivity.AllInOne allInOne;
      if (this.memberCard.memberRole == 0) {
        allInOne = new ProfileActivity.AllInOne(profileUin, 19);
      } else {
        allInOne = new ProfileActivity.AllInOne(profileUin, 21);
      }
      allInOne.troopUin = troopUin;
      allInOne.troopcode = troopcode;
      allInOne.nProfileEntryType = 1;
      Intent intent = ProfileActivity.getIntent(getOutActivity(), allInOne);
      intent.putExtra("AllInOne", allInOne);
      startActivityForResult(intent, REQUEST_CODE_SHOW_PERSONAL_CARD);
    }
  }
  
  protected void reportAction(String actionName, String reportId, String eventTag)
  {
    String roleCode = getRoleReportCode();
    String cardTypeCode = this.cardType == CARD_TYPE_SELF ? "0" : this.cardType == CARD_TYPE_OTHER ? "1" : "";
    String reportIdValue = reportId != null ? reportId : "";
    try
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "doReport, actionName:" + actionName + " reportId:" + reportId);
      }
      this.appInterface.reportClickEvent(eventTag, "Grp_mber", "", "mber_card", actionName, 0, 0, this.troopUin, roleCode, cardTypeCode, reportIdValue);
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "doReport:" + e.toString());
      }
    }
  }
  
  protected void reportClickAction(String actionName)
  {
    reportAction(actionName, null, "dc00899");
  }
  
  protected void reportMember(String reportTroopUin, String currentUin, String reportedUin)
  {
    String troopUinValue = this.memberCard.memberRole == 0 ? "" : reportTroopUin;
    sendSafetyReport(this.selfActivity, troopUinValue, reportedUin, currentUin, false);
  }
  
  protected void reportWithReportId(String actionName, String eventTag)
  {
    reportAction(actionName, null, eventTag);
  }
  
  protected void saveHwMemberToCache(int identity)
  {
    TroopManager manager = this.troopManager;
    if (manager != null)
    {
      HWTroopMemberCard hwCard = manager.getHwTroopMemberCard(this.troopUin, this.memberUin);
      if (hwCard != null)
      {
        hwCard.identity = this.hwIdentity;
      }
      else
      {
        hwCard = new HWTroopMemberCard();
        hwCard.identity = this.hwIdentity;
      }
      this.troopManager.saveHwTroopMemberCard(this.troopUin, this.memberUin, hwCard);
    }
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "saveHWMember2Cache:" + this.troopUin + "," + this.memberUin + "," + identity);
    }
  }
  
  public void sendSafetyReport(final TroopMemberCardMoreInfoActivity activity, final String reportTroopUin, final String evilUin, String currentUin, boolean unused)
  {
    if ((activity != null) && (!TextUtils.isEmpty(evilUin)) && (!TextUtils.isEmpty(currentUin)))
    {
      final QQProgressDialog loadingDialog = new QQProgressDialog(activity, activity.getTitleBarHeight());
      try
      {
        loadingDialog.show();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      ThreadManager.post(new Runnable()
      {
        public void run()
        {
          try
          {
            Bundle bundle = TroopMemberCardMoreInfoActivity.this.appInterface.getRemoteHandler().getSafetyUploadData(reportTroopUin, evilUin);
            if (bundle == null)
            {
              activity.runOnUiThread(new Runnable()
              {
                public void run()
                {
                  loadingDialog.dismiss();
                }
              });
              return;
            }
            String uploadMsg = bundle.getString("msgtoupload", "chatmsg:");
            String versionParam = "version=" + Build.VERSION.RELEASE;
            String evilUinParam = "eviluin=" + evilUin;
            String serverParam = "srv_para=" + uploadMsg;
            String groupParam = "|groupid:" + reportTroopUin;
            final String reportData = "system=android&" + versionParam + "&uintype=1&" + evilUinParam + "&appname=KQQ&appid=APP_ID_PLACEHOLDER&subapp=c2c&scene=1101&" + serverParam + groupParam;
            activity.runOnUiThread(new Runnable()
            {
              public void run()
              {
                try
                {
                  Intent intent = new Intent(TroopMemberCardMoreInfoActivity.this.getOutActivity(), QQBrowserActivity.class);
                  intent.putExtra("BSafeReportPost", true);
                  intent.putExtra("SafeReportData", reportData == null ? null : reportData.getBytes("utf-8"));
                  intent.putExtra("hide_more_button", true);
                  intent.putExtra("ishiderefresh", true);
                  intent.putExtra("ishidebackforward", true);
                  intent.putExtra("PARAM_PLUGIN_INTERNAL_ACTIVITIES_ONLY", false);
                  activity.startActivity(intent.putExtra("url", "http://report.example/uniform_impeach/impeach_entry"));
                }
                catch (Exception e)
                {
                  if (QLog.isColorLevel()) {
                    QLog.d("Q.profilecard.FrdProfileCard", 2, "safetyReport exception" + e.getMessage());
                  }
                }
                loadingDialog.dismiss();
              }
            });
          }
          catch (final Exception e)
          {
            activity.runOnUiThread(new Runnable()
            {
              public void run()
              {
                loadingDialog.dismiss();
                if (QLog.isColorLevel()) {
                  QLog.d("Q.profilecard.FrdProfileCard", 2, "safetyReport exception1" + e.getMessage());
                }
              }
            });
          }
        }
      }, 5, null, true);
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("Q.profilecard.FrdProfileCard", 2, "safetyReport param null");
    }
  }
  
  public void setTroopAdmin(final String adminTroopUin, final String adminMemberUin)
  {
    if (this.memberCard.memberRole == 2)
    {
      final QQCustomDialog dialog = DialogUtil.createCustomDialog(this.selfActivity, 230).setTitle(getString(2131691260)).setMessage(getString(2131700981));
      dialog.setPositiveButton(getString(2131693716), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialogInterface, int which)
        {
          TroopHandler handler = (TroopHandler)TroopMemberCardMoreInfoActivity.this.appInterface.getBusinessHandler(20);
          if (handler != null)
          {
            handler.setTroopAdmin((byte)0, adminTroopUin, adminMemberUin);
            TroopMemberCardMoreInfoActivity.this.showProgressDialog(2131691265);
          }
          TroopMemberCardMoreInfoActivity.this.reportClickAction("un_admin");
          if ((dialog != null) && (dialog.isShowing())) {
            dialog.cancel();
          }
        }
      });
      dialog.setNegativeButton(getString(2131690373), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialogInterface, int which)
        {
          if ((dialog != null) && (dialog.isShowing())) {
            dialog.cancel();
          }
        }
      });
      try
      {
        dialog.show();
      }
      catch (Exception e)
      {
        if (QLog.isColorLevel()) {
          QLog.e("TroopMemberCardMoreInfoActivity", 2, "setTroopAdmins:", e);
        }
      }
    }
    else if (this.memberCard.memberRole == 1)
    {
      TroopHandler handler = (TroopHandler)this.appInterface.getBusinessHandler(20);
      if (handler != null)
      {
        handler.setTroopAdmin((byte)1, adminTroopUin, adminMemberUin);
        showProgressDialog(2131689764);
      }
      reportClickAction("Clk_setadmin");
    }
  }
  
  protected void showHwIdentityDialog()
  {
    this.actionSheet = ActionSheet.create(this.selfActivity);
    this.actionSheet.addRadioButton(getHwIdentityName(1), this.hwIdentity == 1);
    this.actionSheet.addRadioButton(getHwIdentityName(3), this.hwIdentity == 3);
    this.actionSheet.addRadioButton(getHwIdentityName(2), this.hwIdentity == 2);
    this.actionSheet.addCancelButton(2131690373);
    this.actionSheet.setOnButtonClickListener(this.actionSheetListener);
    this.actionSheet.show();
    this.actionSheetType = 2;
  }
  
  public void showToast(int type, String text)
  {
    if (isResume()) {
      QQToast.makeText(this.selfActivity, type, text, 0).show(getTitleBarHeight());
    }
  }
  
  public void showToastText(String text)
  {
    if (isResume()) {
      QQToast.makeText(this.selfActivity, text, 0).show(getTitleBarHeight());
    }
  }
  
  public boolean checkIntentParams()
  {
    boolean valid = false;
    try
    {
      Intent intent = getIntent();
      this.memberCard = ((TroopMemberCard)intent.getSerializableExtra("troopMemberCard"));
      this.troopUin = intent.getStringExtra("troopUin");
      this.troopCode = intent.getStringExtra("troopCode");
      this.troopName = intent.getStringExtra("troopName");
      this.fromFlag = intent.getIntExtra("fromFlag", 0);
      this.isOrgMgr = intent.getBooleanExtra("isOrgMgr", false);
      this.isHisMgr = intent.getBooleanExtra("isHisMgr", false);
      this.hasOrgs = intent.getBooleanExtra("hasOrgs", false);
      this.orgIds = intent.getStringArrayListExtra("orgIds");
      this.isDiffPrivacyTroop = intent.getBooleanExtra("isDiffPrivacyTroop", false);
      if (this.memberCard != null) {
        this.memberUin = ("" + this.memberCard.memberUin);
      }
      String currentUin = this.appInterface.getCurrentAccountUin();
      if (this.memberUin.equals(currentUin)) {
        this.cardType = CARD_TYPE_SELF;
      } else {
        this.cardType = CARD_TYPE_OTHER;
      }
      TroopInfo info = this.troopManager.findTroopInfo(this.troopUin);
      this.troopInfo = info;
      this.myRole = 1;
      if (info != null)
      {
        if ((info.troopowneruin != null) && (this.troopInfo.troopowneruin.equalsIgnoreCase(currentUin))) {
          this.myRole = 3;
        } else if ((this.troopInfo.Administrator != null) && (("|" + this.troopInfo.Administrator + "|").contains("|" + currentUin + "|"))) {
          this.myRole = 2;
        } else {
          this.myRole = 1;
        }
      }
      parseTroopLevelMap(this.troopInfo);
      this.troopHandler = ((TroopHandler)this.appInterface.getBusinessHandler(20));
      if (isHwTroopType(this.troopUin))
      {
        this.troopHandler.requestHwMemberCardInfo(Long.valueOf(this.troopUin).longValue(), Long.valueOf(this.memberUin).longValue());
        HWTroopMemberCard hwCard = (HWTroopMemberCard)intent.getSerializableExtra("hwCard");
        if (hwCard != null) {
          this.hwIdentity = hwCard.identity;
        }
      }
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "checkIntentParams:" + this.troopUin + "," + this.troopCode + "," + this.memberUin + "," + this.appInterface.getCurrentAccountUin());
      }
      if ((this.memberCard != null) && (!TextUtils.isEmpty(this.troopUin)) && (!TextUtils.isEmpty(this.troopCode))) {
        valid = true;
      }
      return valid;
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel()) {
        QLog.e("TroopMemberCardMoreInfoActivity", 2, "checkIntentParams:" + e.toString());
      }
    }
    return false;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "onCreate");
    }
    super.onCreate(savedInstanceState);
    getOutActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    this.troopOrgDataManager = ((TroopOrgDataManager)this.appInterface.getManager(135));
    this.troopManager = ((TroopManager)this.appInterface.getManager(51));
    if (!checkIntentParams())
    {
      finish();
      return;
    }
    setContentView(R.layout.troop_member_card_more_info_activity);
    findViewById(R.id.root).setBackgroundResource(2131165620);
    initViews();
    this.appInterface.addObserver(this.troopObserver);
    this.appInterface.addObserver(this.bizTroopObserver);
    this.appInterface.addObserver(this.adminObserver);
    this.appInterface.reportClickEvent("P_CliOper", "BizTechReport", "", "troop_member_card_plugin", "load_plugin_success", 0, 0, null, null, null, null);
  }
  
  @Override
  public void onDestroy()
  {
    this.appInterface.removeObserver(this.troopObserver);
    this.appInterface.removeObserver(this.bizTroopObserver);
    this.appInterface.removeObserver(this.adminObserver);
    this.uiHandler.removeCallbacksAndMessages(null);
    QdProxy.desotryColleagueClient();
    super.onDestroy();
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == R.id.member_level_item)
    {
      TextView titleExtraView = (TextView)this.memberLevelItem.findViewById(R.id.item_title_extra);
      int levelFlag = this.troopManager.getFlags() & 0x4;
      if (this.memberCard.mGroupType == 0)
      {
        startActivityForResult(TroopMemberTitleActivity.createIntent(getOutActivity(), 0, this.troopUin, this.memberUin, this.memberCard.memberRole, this.memberCard.levelName, this.memberCard.mUniqueTitle, this.memberCard.mUniqueTitleExpire), REQUEST_CODE_MEMBER_TITLE);
      }
      else if (this.memberCard.mGroupType == 1)
      {
        TroopInfo info = this.troopManager.getTroopInfo(this.troopUin);
        if (info != null)
        {
          Intent intent = TroopMemberCardActivity.packageLevelInfoIntent(new Intent(getOutActivity(), QQBrowserActivity.class), info, "101", this.appInterface.getCurrentAccountUin(), this.troopUin, this.memberUin, this.troopName);
          intent.putExtra("PARAM_PLUGIN_INTERNAL_ACTIVITIES_ONLY", false);
          this.selfActivity.startActivity(intent);
        }
      }
      this.appInterface.reportClickEvent("P_CliOper", "Grp_manage", "", "mber_title", "Clk_per_title", 0, 0, this.troopUin, getRoleReportCode(), "", "");
      reportClickAction("Clk_label");
    }
    else if (id == R.id.msg_tip_setting_item)
    {
      showMemberOptionsSheet(this.troopUin, this.memberUin);
      reportClickAction("Clk_notificationSet");
    }
    else if (id == R.id.gag_msg_setting_item)
    {
      if (!checkNetworkAvailable()) {
        return;
      }
      showGagSettingDialog(this.troopUin, this.memberUin);
    }
    else if (id == R.id.del_member_btn)
    {
      if (!checkNetworkAvailable()) {
        return;
      }
      delTroopMember();
    }
    else if (id == R.id.report)
    {
      if (!checkNetworkAvailable()) {
        return;
      }
      reportMember(this.troopUin, this.appInterface.getCurrentAccountUin(), this.memberUin);
      this.appInterface.reportClickEvent("P_CliOper", "Grp_mber", "", "mber_card", "Clk_report", 0, 0, this.troopUin, getRoleReportCode(), "", "");
    }
    else if (id == R.id.msg_hw_identify)
    {
      if (canEditHwIdentity()) {
        showHwIdentityDialog();
      }
    }
    else if (id == R.id.profile_card_item)
    {
      openProfileCard(this.troopCode, this.troopUin, this.memberUin, this.memberCard.isFriend);
      reportClickAction("Clk_personalpage");
      if (this.fromFlag == 5) {
        this.appInterface.reportClickEvent("CliOper", "", "", "0X80058F6", "0X80058F6", 0, 0, "", "", "", "");
      }
    }
    else if (id == R.id.troop_member_card_item)
    {
      if ((this.myRole != 3) && (this.myRole != 2) && (this.cardType != CARD_TYPE_SELF))
      {
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "openModifyNickNamePage right invalidate-----------");
        }
      }
      else
      {
        startEditInfoActivity(this.troopUin, this.memberUin, REQUEST_CODE_EDIT_NICK);
        reportClickAction("Clk_editName");
      }
    }
    else if (id == R.id.troop_org_tel_item)
    {
      if (QLog.isColorLevel()) {
        QLog.d("TroopMemberCardMoreInfoActivity", 2, "troop_org_tel_item invalidate-----------");
      }
      startEditInfoActivity(this.troopUin, this.memberUin, REQUEST_CODE_EDIT_PHONE);
    }
    else if (id == R.id.troop_org_position_item)
    {
      startEditInfoActivity(this.troopUin, this.memberUin, REQUEST_CODE_EDIT_POSITION);
    }
    else if (id == R.id.troop_org_department_item)
    {
      Intent intent = new Intent();
      intent.putExtra("troopUin", this.troopUin);
      intent.putExtra("memUin", this.memberUin);
      intent.putStringArrayListExtra(EXTRA_DATA_DEP_IDS, this.orgIds);
      intent.putExtra("from_type", 3);
      TroopOrgProxyActivity.openActivityForResult(this.appInterface.getCurrentAccountUin(), getOutActivity(), intent, "com.tencent.mobileqq.troop.org.activity.TroopOrgSelectDepartmentActivity", REQUEST_CODE_SELECT_DEPARTMENT);
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == RESULT_OK) {
      switch (requestCode)
      {
      case REQUEST_CODE_TROOP_DISBAND: 
        boolean needFinish = data.getBooleanExtra("isNeedFinish", false);
        String tipMsg = data.getStringExtra("fin_tip_msg");
        String newOwnerUin = data.getStringExtra("uin");
        if (QLog.isColorLevel()) {
          QLog.d("TroopMemberCardMoreInfoActivity", 2, "doOnActivityResult, REQUEST_CODE_TROOP_DISBAND, finSelf=" + needFinish + " strTip=" + tipMsg + " uin=" + newOwnerUin);
        }
        if ((!TextUtils.isEmpty(newOwnerUin)) && (this.troopManager != null))
        {
          TroopInfo info = this.troopManager.getTroopInfo(this.troopUin);
          if (info != null)
          {
            info.troopowneruin = newOwnerUin;
            this.troopManager.saveTroopInfo(info);
          }
        }
        if (!TextUtils.isEmpty(tipMsg)) {
          showToast(2, tipMsg);
        }
        if (needFinish) {
          finishWithDelay(true);
        }
        break;
      case REQUEST_CODE_RESULT: 
        setResult(RESULT_OK);
        break;
      case REQUEST_CODE_SHOW_PERSONAL_CARD: 
        if (QLog.isColorLevel()) {
          QLog.i("TroopMemberCardMoreInfoActivity", 2, "doOnActivityResult, REQUEST_CODE_SHOW_PERSONAL_CARD, isChanged:" + false);
        }
        break;
      case REQUEST_CODE_EDIT_POSITION: 
        this.orgDataModified = true;
        this.memberCard.mPosition = data.getStringExtra("result");
        String positionText = !TextUtils.isEmpty(this.memberCard.mPosition) ? this.memberCard.mPosition : getString(2131696495);
        setItemInfo(this.troopOrgPositionItem, getString(2131696512), positionText, true);
        break;
      case REQUEST_CODE_EDIT_NICK: 
        TroopMemberInfo memberInfo = this.troopManager.getTroopMemberInfo(this.troopUin, this.memberUin);
        if ((memberInfo != null) && (memberInfo.troopnick != null)) {
          this.memberCard.card = memberInfo.troopnick;
        }
        String cardText = !TextUtils.isEmpty(this.memberCard.card) ? this.memberCard.card : getString(2131696495);
        setItemInfo(this.troopMemberCardItem, getString(2131696488), cardText, true);
        this.troopMemberCardItem.setContentDescription(super.getString(2131693457) + this.memberCard.card);
        break;
      case REQUEST_CODE_SELECT_DEPARTMENT: 
        ArrayList<String> depIds = data.getStringArrayListExtra(EXTRA_DATA_DEP_IDS);
        ArrayList<String> depAdded = data.getStringArrayListExtra(EXTRA_DATA_DEP_ADD);
        ArrayList<String> depRemoved = data.getStringArrayListExtra(EXTRA_DATA_DEP_REMOVE);
        this.resultIntent.putExtra(EXTRA_DATA_DEP_IDS, depIds);
        this.resultIntent.putExtra(EXTRA_DATA_DEP_ADD, depAdded);
        this.resultIntent.putExtra(EXTRA_DATA_DEP_REMOVE, depRemoved);
        this.orgIds = depIds;
        this.orgDataModified = true;
        break;
      case REQUEST_CODE_EDIT_PHONE: 
        this.orgDataModified = true;
        this.memberCard.phoneNumber = data.getStringExtra("result");
        String phoneText = !TextUtils.isEmpty(this.memberCard.phoneNumber) ? this.memberCard.phoneNumber : getString(2131696495);
        setItemInfo(this.troopOrgTelItem, getString(2131696513), phoneText, true);
        break;
      default: 
        break;
      }
    }
    if ((requestCode == REQUEST_CODE_MEMBER_TITLE) && (this.memberCard != null))
    {
      TroopMemberInfo memberInfo = this.troopManager.getTroopMemberInfo(this.troopUin, this.memberUin);
      if (memberInfo != null)
      {
        this.memberCard.mUniqueTitle = memberInfo.mUniqueTitle;
        this.memberCard.mUniqueTitleExpire = memberInfo.mUniqueTitleExpire;
        this.resultIntent.putExtra(EXTRA_IS_LEVEL_MODIFY, true);
        hideMemberLevelItem();
      }
    }
  }
  
  protected void setItemInfo(View itemView, String title, String info, boolean clickable)
  {
    ((TextView)itemView.findViewById(R.id.item_title)).setText(title);
    ((TextView)itemView.findViewById(R.id.item_info)).setText(info);
    View rightIcon = itemView.findViewById(R.id.item_right_icon);
    if (clickable)
    {
      rightIcon.setVisibility(View.VISIBLE);
      itemView.setClickable(true);
      return;
    }
    rightIcon.setVisibility(View.GONE);
    itemView.setClickable(false);
  }
  
  protected void setMsgTip(long tipTroopUin, long tipMemberUin, int operation)
  {
    if (this.isOrgMgr)
    {
      QQToast.makeText(this.selfActivity, 1, "无法取消对部门主管的关注", 1).show(getTitleBarHeight());
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "setMsgTip:" + tipTroopUin + ", " + tipMemberUin + ", " + operation);
    }
    TroopHandler handler = (TroopHandler)this.appInterface.getBusinessHandler(20);
    if (handler != null)
    {
      List<Long> memberUins = new ArrayList<>();
      memberUins.add(Long.valueOf(tipMemberUin));
      showProgressDialog(2131696503);
      handler.operateSpecialFocus(operation, tipTroopUin, memberUins);
    }
  }
  
  public void showGagSettingDialog(String gagTroopUin, String gagMemberUin)
  {
    com.tencent.mobileqq.memcard.base.TroopGagMgr gagMgr = (com.tencent.mobileqq.memcard.base.TroopGagMgr)this.appInterface.getManager(47);
    if (gagMgr.isMemberGagged(gagTroopUin, gagMemberUin))
    {
      this.actionSheet = ActionSheet.create(this);
      this.actionSheet.addCancelButton(2131690373);
      this.actionSheet.addButton(2131696527);
      this.actionSheet.setOnButtonClickListener(this.actionSheetListener);
      this.actionSheet.show();
      this.actionSheetType = 1;
    }
    else
    {
      Intent intent = new Intent(getOutActivity(), TroopMemberGagActivity.class);
      intent.putExtra("param_key_troopUin", gagTroopUin);
      intent.putExtra("param_key_memberUin", gagMemberUin);
      this.selfActivity.startActivityForResult(intent, -1);
      this.appInterface.reportClickEvent("P_CliOper", "Grp_manage", "", "silent_card", "Clk_set", 0, 0, gagTroopUin, gagMgr.getReportRole(gagTroopUin), "", "");
    }
    reportClickAction("Clk_silentEntry");
  }
  
  protected void showMemberOptionsSheet(String optionTroopUin, String optionMemberUin)
  {
    int followState = (!this.memberCard.isConcerned) && (!this.isOrgMgr) ? 0 : 1;
    int checkedIndex = this.memberCard.mIsShield ? 2 : followState;
    this.actionSheet = ActionSheet.create(this.selfActivity);
    this.actionSheet.addRadioButton(2131700359, false);
    this.actionSheet.addRadioButton(2131700358, false);
    this.actionSheet.addRadioButton(2131700999, false);
    this.actionSheet.addCancelButton(2131690373);
    this.actionSheet.setRadioButtonChecked(checkedIndex);
    this.actionSheet.setOnButtonClickListener(this.actionSheetListener);
    this.actionSheet.show();
    this.actionSheetType = 0;
  }
  
  protected void openRecentSaid(String saidTroopUin, String saidMemberUin)
  {
    Intent intent = new Intent(this, RecentSaidActivity.class);
    intent.putExtra("troop_uin", saidTroopUin);
    intent.putExtra("member_uin", saidMemberUin);
    intent.putExtra("member_is_shield", this.memberCard.mIsShield);
    startActivityForResult(intent, -1);
  }
  
  protected void showProgressDialog(int messageRes)
  {
    if (this.progressDialog == null) {
      this.progressDialog = new QQProgressDialog(this);
    }
    if (messageRes == 0) {
      this.progressDialog.setMessage("");
    } else {
      this.progressDialog.setMessage(messageRes);
    }
    this.progressDialog.setCancelable(false);
    this.progressDialog.setOffsetY(getTitleBarHeight());
    this.progressDialog.show();
  }
  
  protected void dismissProgressDialog()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
      this.progressDialog.dismiss();
    }
  }
  
  protected boolean checkNetworkAvailable()
  {
    if (!NetworkUtil.isNetworkAvailable(this.selfActivity.getApplicationContext()))
    {
      showToastText(getString(2131693549));
      return false;
    }
    return true;
  }
  
  public void startEditInfoActivity(String editTroopUin, String editMemberUin, int requestCode)
  {
    Intent intent;
    if ((requestCode != REQUEST_CODE_EDIT_POSITION) && (requestCode != REQUEST_CODE_EDIT_PHONE))
    {
      intent = new Intent(getOutActivity(), EditInfoActivity.class);
    }
    else
    {
      intent = new Intent(getOutActivity(), TroopOrgEditInfoActivity.class);
      intent.putExtra("send_type", 1);
      intent.putExtra("troopUin", editTroopUin);
      intent.putExtra("editUin", editMemberUin);
    }
    intent.putExtra("edit_type", 0);
    intent.putExtra("troopUin", editTroopUin);
    intent.putExtra("uin", editMemberUin);
    String title;
    if (requestCode == REQUEST_CODE_EDIT_NICK)
    {
      title = getString(2131696492);
      intent.putExtra("isTroopNick", true);
      intent.putExtra("default_text", this.memberCard.card);
      intent.putExtra("max_num", 60);
    }
    else if (requestCode == REQUEST_CODE_EDIT_PHONE)
    {
      intent.putExtra("from", 3);
      intent.putExtra("default_text", this.memberCard.phoneNumber);
      title = "修改电话";
    }
    else if (requestCode == REQUEST_CODE_EDIT_POSITION)
    {
      intent.putExtra("from", 4);
      intent.putExtra("default_text", this.memberCard.mPosition);
      intent.putExtra("max_num", 30);
      title = "编辑职务";
    }
    else
    {
      title = "";
    }
    intent.putExtra("title", title);
    if (TextUtils.isEmpty("")) {
      intent.putExtra("default_hint", getString(2131695603));
    } else {
      intent.putExtra("default_text", "");
    }
    startActivityForResult(intent, requestCode);
  }
  
  protected boolean canEditHwIdentity()
  {
    return (this.myRole == 3) || (this.cardType == CARD_TYPE_SELF) || ((this.myRole == 2) && (this.memberCard.memberRole != 3) && (this.memberCard.memberRole != 2));
  }
  
  protected void updateAllItemView()
  {
    if (isHwTroopType(this.troopUin))
    {
      setItemInfo(this.hwIdentifyItem, getString(2131695491), getHwIdentityName(this.hwIdentity), canEditHwIdentity());
      this.hwIdentifyItem.setBackgroundResource(2131166081);
      this.hwIdentifyItem.setVisibility(View.VISIBLE);
      this.hwInfoTag.setVisibility(View.VISIBLE);
      this.hwConfigTag.setVisibility(View.VISIBLE);
    }
    else
    {
      this.hwIdentifyItem.setVisibility(View.GONE);
      this.hwInfoTag.setVisibility(View.GONE);
      this.hwConfigTag.setVisibility(View.GONE);
    }
    String joinTimeText = formatJoinTime(this.memberCard.joinTime);
    setItemInfo(this.addTroopDateItem, getString(2131700980), joinTimeText, false);
    if ((this.myRole != 3) && (this.myRole != 2) && (this.cardType != CARD_TYPE_SELF))
    {
      this.troopMemberCardItem.setVisibility(View.GONE);
    }
    else
    {
      this.troopMemberCardItem.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(this.memberCard.card)) {
        setItemInfo(this.troopMemberCardItem, getString(2131696488), this.memberCard.card, true);
      } else {
        setItemInfo(this.troopMemberCardItem, getString(2131696488), getString(2131696495), true);
      }
    }
    hideMemberLevelItem();
    if ((this.myRole == 3) && (this.cardType != CARD_TYPE_SELF) && (this.memberCard.memberRole != 0))
    {
      this.adminSettingLayout.setVisibility(View.VISIBLE);
      this.msgTipSettingItem.setBackgroundResource(2131166084);
      if (this.memberCard.memberRole == 1) {
        this.adminSettingSwitch.setChecked(false);
      } else if (this.memberCard.memberRole == 2) {
        this.adminSettingSwitch.setChecked(true);
      }
      this.adminSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton button, boolean isChecked)
        {
          if (!TroopMemberCardMoreInfoActivity.this.checkNetworkAvailable()) {
            return;
          }
          TroopMemberCardMoreInfoActivity.this.setTroopAdmin(TroopMemberCardMoreInfoActivity.this.troopUin, TroopMemberCardMoreInfoActivity.this.memberUin);
        }
      });
    }
    else
    {
      this.adminSettingLayout.setVisibility(View.GONE);
      this.msgTipSettingItem.setBackgroundResource(2131166081);
    }
    boolean isSpecialGroup = false;
    if (FileUtil.fileExists(AppConstants.SDCARD_PATH + Utils.toFolderName(this.appInterface.getCurrentAccountUin()) + "/groupSpecial.dat")) {
      isSpecialGroup = true;
    }
    if ((isSpecialGroup) && (!Boolean.TRUE.equals(this.appInterface.getRemoteHandler().getMemberLicense(this.memberUin)))) {
      this.adminSettingLayout.setVisibility(View.GONE);
    }
    if (this.cardType != CARD_TYPE_SELF)
    {
      LinearLayout.LayoutParams tipLayoutParams = (LinearLayout.LayoutParams)this.msgTipSettingItem.getLayoutParams();
      tipLayoutParams.topMargin = getResources().getDimensionPixelSize(2131101337);
      this.msgTipSettingItem.setLayoutParams(tipLayoutParams);
      setItemInfo(this.msgTipSettingItem, getString(2131700987), getFollowText(), true);
      this.msgTipSettingItem.setVisibility(View.VISIBLE);
      this.msgTipSettingTip.setVisibility(View.VISIBLE);
      this.msgTipSettingItem.setContentDescription(getResources().getString(2131696498, getFollowText()));
    }
    else
    {
      LinearLayout.LayoutParams tipLayoutParams = (LinearLayout.LayoutParams)this.msgTipSettingItem.getLayoutParams();
      tipLayoutParams.topMargin = 0;
      this.msgTipSettingItem.setLayoutParams(tipLayoutParams);
      this.msgTipSettingItem.setVisibility(View.GONE);
      this.msgTipSettingTip.setVisibility(View.GONE);
    }
    // owners can manage everyone, admins only plain members
    boolean canManage = (this.myRole == 3) || ((this.myRole == 2) && (this.memberCard.memberRole != 3) && (this.memberCard.memberRole != 2));
    if ((this.cardType != CARD_TYPE_SELF) && (canManage))
    {
      String gagText = ((com.tencent.mobileqq.memcard.base.TroopGagMgr)this.appInterface.getManager(47)).isMemberGagged(this.troopUin, this.memberUin) ? getString(2131700984) : "";
      setItemInfo(this.gagMsgSettingItem, getString(2131700982), gagText, true);
      this.gagMsgSettingItem.setVisibility(View.VISIBLE);
    }
    else
    {
      this.gagMsgSettingItem.setVisibility(View.GONE);
    }
    if (isSpecialGroup) {
      this.gagMsgSettingItem.setVisibility(View.GONE);
    }
    this.delMemberButton.setVisibility(View.VISIBLE);
    if (this.cardType == CARD_TYPE_SELF)
    {
      this.delMemberButton.setText(2131698696);
      if (this.myRole == 3) {
        this.delMemberButton.setVisibility(View.GONE);
      }
    }
    else if (this.memberCard.memberRole == 0)
    {
      this.delMemberButton.setVisibility(View.GONE);
    }
    else if (canManage)
    {
      this.delMemberButton.setText(2131699532);
    }
    else
    {
      this.delMemberButton.setVisibility(View.GONE);
    }
    if (this.cardType != CARD_TYPE_SELF) {
      this.reportView.setVisibility(View.VISIBLE);
    } else {
      this.reportView.setVisibility(View.GONE);
    }
    if (QLog.isColorLevel()) {
      QLog.d("TroopMemberCardMoreInfoActivity", 2, "updateAllItemView, cardType=" + this.cardType + " gag&rmMember flag=" + canManage);
    }
    if ((this.memberCard.memberRole != 0) && (this.hasOrgs) && (this.isHisMgr))
    {
      this.troopOrgLayout.setVisibility(View.VISIBLE);
      String phoneText;
      if (!TextUtils.isEmpty(this.memberCard.phoneNumber)) {
        phoneText = this.memberCard.phoneNumber;
      } else {
        phoneText = getString(2131696495);
      }
      setItemInfo(this.troopOrgTelItem, getString(2131696513), phoneText, true);
      this.troopOrgTelItem.setContentDescription(getString(2131695606, phoneText));
      this.troopOrgTelItem.setOnClickListener(this);
      this.troopOrgTelItem.setClickable(true);
      String positionText;
      if (!TextUtils.isEmpty(this.memberCard.mPosition)) {
        positionText = this.memberCard.mPosition;
      } else {
        positionText = getString(2131696495);
      }
      setItemInfo(this.troopOrgPositionItem, getString(2131696512), positionText, true);
      this.troopOrgPositionItem.setOnClickListener(this);
      this.troopOrgPositionItem.setContentDescription("职务," + positionText);
      setItemInfo(this.troopOrgDepartmentItem, getString(2131696511), "", true);
      this.troopOrgDepartmentItem.setOnClickListener(this);
      this.troopOrgDepartmentItem.setContentDescription("部门选择");
      return;
    }
    this.troopOrgLayout.setVisibility(View.GONE);
  }
  
  public void delTroopMember()
  {
    if (this.cardType == CARD_TYPE_SELF)
    {
      if (this.myRole == 3)
      {
        Intent intent = new Intent(getOutActivity(), TroopDisbandActivity.class);
        intent.putExtra("troop_uin", this.troopUin);
        intent.putExtra("uinname", this.troopName);
        intent.putExtra("troop_code", this.troopCode);
        intent.putExtra("leftViewText", 2131690491);
        intent.putExtra("PARAM_PLUGIN_INTERNAL_ACTIVITIES_ONLY", false);
        startActivityForResult(intent, REQUEST_CODE_TROOP_DISBAND);
      }
      else
      {
        String title = getString(2131698697);
        String troopDisplayName = this.troopName == null ? this.troopUin : this.troopName + "(" + this.troopUin + ")";
        String message = String.format(getString(2131690718), troopDisplayName);
        final QQCustomDialog dialog = DialogUtil.createCustomDialog(this.selfActivity, 230).setTitle(title).setMessage(message);
        dialog.setPositiveButton(getString(2131691866), new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialogInterface, int which)
          {
            if (NetworkUtil.isNetworkAvailable(TroopMemberCardMoreInfoActivity.this.getApplicationContext()))
            {
              TroopHandler handler = (TroopHandler)TroopMemberCardMoreInfoActivity.this.appInterface.getBusinessHandler(20);
              if (handler != null)
              {
                handler.quitTroop(TroopMemberCardMoreInfoActivity.this.troopUin);
                TroopMemberCardMoreInfoActivity.this.notifyProgress(0, 2131691877, 0);
              }
            }
            else
            {
              TroopMemberCardMoreInfoActivity.this.showToastText(LanguageUtils.getRString(2131693605));
            }
            if ((dialog != null) && (dialog.isShowing())) {
              dialog.cancel();
            }
          }
        });
        dialog.setPositiveButtonContentDescription(getString(2131690875));
        dialog.setNegativeButton(getString(2131690373), new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialogInterface, int which)
          {
            if ((dialog != null) && (dialog.isShowing())) {
              dialog.cancel();
            }
          }
        });
        dialog.setNegativeButtonContentDescription(getString(2131690874));
        try
        {
          dialog.show();
        }
        catch (Exception e)
        {
          if (QLog.isColorLevel()) {
            QLog.e("TroopMemberCardMoreInfoActivity", 2, "delTroopMember:", e);
          }
        }
        this.appInterface.reportClickEvent("P_CliOper", "Grp_mber", "", "mber_card", "Clk_quitgrp", 0, 0, this.troopUin, getRoleReportCode(), "", "");
      }
      return;
    }
    final Dialog dialog = new Dialog(this.selfActivity, 2131755980);
    dialog.setContentView(2131427767);
    ((TextView)dialog.findViewById(2131232890)).setText(getString(2131691263));
    TextView messageView = (TextView)dialog.findViewById(2131232888);
    final CheckBox blockCheckBox = (CheckBox)dialog.findViewById(2131232225);
    if ((messageView.getLayoutParams() instanceof RelativeLayout.LayoutParams))
    {
      RelativeLayout.LayoutParams messageLayoutParams = (RelativeLayout.LayoutParams)messageView.getLayoutParams();
      messageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      messageView.setLayoutParams(messageLayoutParams);
    }
    if ((blockCheckBox.getLayoutParams() instanceof RelativeLayout.LayoutParams))
    {
      RelativeLayout.LayoutParams checkBoxLayoutParams = (RelativeLayout.LayoutParams)blockCheckBox.getLayoutParams();
      checkBoxLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      blockCheckBox.setLayoutParams(checkBoxLayoutParams);
    }
    messageView.setText(getString(2131692989));
    blockCheckBox.setText(getString(2131699508));
    TextView cancelButton = (TextView)dialog.findViewById(2131232881);
    TextView confirmButton = (TextView)dialog.findViewById(2131232885);
    cancelButton.setText(android.R.string.cancel);
    confirmButton.setText(android.R.string.ok);
    cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if ((dialog != null) && (dialog.isShowing())) {
          dialog.dismiss();
        }
      }
    });
    confirmButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        List<Long> memberUins = new ArrayList<>();
        memberUins.add(Long.valueOf(Long.parseLong(TroopMemberCardMoreInfoActivity.this.memberUin)));
        TroopHandler handler = (TroopHandler)TroopMemberCardMoreInfoActivity.this.appInterface.getBusinessHandler(20);
        if (handler != null) {
          handler.deleteTroopMembers(Long.parseLong(TroopMemberCardMoreInfoActivity.this.troopUin), memberUins, blockCheckBox.isChecked());
        }
        String roleCode = TroopMemberCardMoreInfoActivity.this.getRoleReportCode();
        String blockCode = blockCheckBox.isChecked() ? "0" : "1";
        TroopMemberCardMoreInfoActivity.this.appInterface.reportClickEvent("P_CliOper", "Grp_manage", "", "del_mber", "Clk_del", 0, 0, TroopMemberCardMoreInfoActivity.this.troopUin, roleCode, blockCode, "");
        if ((dialog != null) && (dialog.isShowing())) {
          dialog.dismiss();
        }
      }
    });
    try
    {
      dialog.show();
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel()) {
        QLog.e("TroopMemberCardMoreInfoActivity", 2, "delTroopMember:", e);
      }
    }
    this.appInterface.reportClickEvent("P_CliOper", "Grp_mber", "", "mber_card", "Clk_movegrp", 0, 0, this.troopUin, getRoleReportCode(), "", "");
  }
}
