/*
 * Forwards troop member card reads and writes from the plugin to the host over one command
 * channel. Each request method builds a Bundle with its arguments and an int "req_sub_cmd" that
 * picks the host-side operation, then sends it with transfer on
 * "troop.troopmemcard.get_app_interface_data". Every request method first checks mPluginInterface
 * and returns its default without sending when it is null. Exceptions from transfer are logged and
 * passed to reportException rather than thrown. Replies are read only after the class loader is
 * set to this class's loader.
 */
package com.tencent.mobileqq.memcard.ipc;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mobileqq.data.HWTroopMemberCard;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.memcard.base.TroopMemberCardAppInterface;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.ServerConfigManager;

/**
 * Forwards troop member card requests from the plugin to the host app through
 * {@link PluginInterface#transfer}, selecting the operation with "req_sub_cmd".
 */
public class TroopMemberCardRemoteHandler
{
  /**
   * The fully qualified class name, used as the tag for every debug log in this class.
   */
  public static final String TAG = TroopMemberCardRemoteHandler.class.getName();
  Context context;
  /**
   * Used only by reportException, which skips reporting when this is null.
   */
  TroopMemberCardAppInterface qqAppInterface;
  /**
   * The single channel for all requests; set from the app interface in the constructor and
   * replaceable through setPluginInterface.
   */
  PluginInterface mPluginInterface;
  
  /**
   * appInterface is dereferenced here, so passing null throws NullPointerException even though
   * reportException tolerates a null app interface.
   */
  public TroopMemberCardRemoteHandler(Context context, TroopMemberCardAppInterface appInterface)
  {
    this.context = context;
    this.qqAppInterface = appInterface;
    this.mPluginInterface = appInterface.getPluginInterface();
  }
  
  /**
   * Affects every later request; passing null makes each request method return its default without
   * contacting the host.
   */
  public void setPluginInterface(PluginInterface pluginInterface)
  {
    this.mPluginInterface = pluginInterface;
  }
  
  /**
   * Write-only request with sub command 1002; the TroopInfo is sent whole as a Serializable under
   * "troopInfo".
   */
  public void saveTroopInfo(TroopInfo troopInfo)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return;
    }
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("troopInfo", troopInfo);
    localBundle.putInt("req_sub_cmd", 1002);
    try
    {
      // The reply is ignored, so the caller cannot tell whether the host stored the info.
      this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      // The failure is swallowed here, so callers of this void method get no signal that the save
      // failed.
      reportException("saveTroopInfo", localException);
    }
  }
  
  /**
   * Returns null in four cases: no channel, transfer throws, transfer returns null, or the reply
   * has no "troopInfo" entry.
   */
  public TroopInfo findTroopInfo(String troopUin)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return null;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopUin", troopUin);
    localBundle.putInt("req_sub_cmd", 1003);
    Bundle localResult;
    try
    {
      localResult = this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("findTroopInfo", localException);
      localResult = null;
    }
    if (localResult != null)
    {
      // Without this loader, unparceling the Serializable TroopInfo could fail to resolve the
      // plugin's classes.
      localResult.setClassLoader(getClass().getClassLoader());
      return (TroopInfo)localResult.getSerializable("troopInfo");
    }
    return null;
  }
  
  /**
   * Boolean rather than boolean so that null can mean "unknown": no channel, a failed transfer or
   * a missing entry, all distinct from a host answer of false.
   */
  public Boolean getMemberLicense(String memberUin)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return null;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("memberUin", memberUin);
    localBundle.putInt("req_sub_cmd", 1011);
    Bundle localResult;
    try
    {
      localResult = this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("memberUin", localException);
      localResult = null;
    }
    if (localResult != null)
    {
      localResult.setClassLoader(getClass().getClassLoader());
      return (Boolean)localResult.getSerializable("isLisence");
    }
    return null;
  }
  
  /**
   * Sub command 1004 with the member under "memUin"; the host reads keys per sub command, so these
   * names must match what it expects.
   */
  public HWTroopMemberCard getHWTroopMemberCard(String troopUin, String memberUin)
  {
    PluginInterface localPluginInterface = this.mPluginInterface;
    HWTroopMemberCard localCard = null;
    if (localPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return null;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopUin", troopUin);
    localBundle.putString("memUin", memberUin);
    localBundle.putInt("req_sub_cmd", 1004);
    Bundle localResult;
    try
    {
      localResult = this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("getHWTroopMemberCard", localException);
      localResult = null;
    }
    if (localResult != null)
    {
      localResult.setClassLoader(getClass().getClassLoader());
      // The card comes back under "hwcard", while saveHWTroopMemberCard sends it under "card";
      // each key is tied to its own sub command.
      localCard = (HWTroopMemberCard)localResult.getSerializable("hwcard");
    }
    return localCard;
  }
  
  /**
   * Write-only request with sub command 1005; as with the other saves, failures are reported but
   * not returned.
   */
  public void saveHWTroopMemberCard(String troopUin, String memberUin, HWTroopMemberCard card)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopUin", troopUin);
    localBundle.putString("memUin", memberUin);
    localBundle.putSerializable("card", card);
    localBundle.putInt("req_sub_cmd", 1005);
    try
    {
      this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("saveHWTroopMemberCard", localException);
    }
  }
  
  /**
   * Returns the host's "result" flag. Because getBoolean defaults to false, a reply without
   * "result" looks the same as a refusal, as do a missing channel and a thrown exception.
   */
  public boolean saveTroopMemberSpeakFlag(String troopUin, String memberUin, byte flag)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return false;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopUin", troopUin);
    localBundle.putString("memUin", memberUin);
    localBundle.putByte("flag", flag);
    localBundle.putInt("req_sub_cmd", 1006);
    // Starts as null so that a thrown exception falls through to the false return below.
    Bundle localResult = null;
    try
    {
      localResult = this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("saveTroopMemberSpearkFlag", localException);
    }
    if (localResult != null)
    {
      localResult.setClassLoader(getClass().getClassLoader());
      return localResult.getBoolean("result");
    }
    return false;
  }
  
  /**
   * Sub command 1007 sends the title and its expiry as given; nothing is validated here.
   */
  public void saveTroopMemberUniqueTitle(String troopUin, String memberUin, String uniqueTitle, int uniqueTitleExpire)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopUin", troopUin);
    localBundle.putString("memUin", memberUin);
    localBundle.putString("uniqueTitle", uniqueTitle);
    localBundle.putInt("uniqueTitleExpire", uniqueTitleExpire);
    localBundle.putInt("req_sub_cmd", 1007);
    try
    {
      this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("saveTroopMemberUniqueTitle", localException);
    }
  }
  
  /**
   * Returns the host's whole reply. It returns an empty Bundle when there is no channel, but null
   * when transfer throws or returns null, so callers must handle both.
   */
  public Bundle getSafetyUploadData(String troopUin, String memberUin)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return new Bundle();
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopUin", troopUin);
    localBundle.putString("memUin", memberUin);
    localBundle.putInt("req_sub_cmd", 1001);
    Bundle localResult = null;
    try
    {
      localResult = this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("getSafetyUploadData", localException);
    }
    if (localResult != null) {
      // The loader is set before returning so that the caller's later reads of Serializable values
      // from this Bundle can resolve plugin classes.
      localResult.setClassLoader(getClass().getClassLoader());
    }
    return localResult;
  }
  
  /**
   * Sub command 1008, keyed by "troopCode" rather than the "troopUin" used by the other requests.
   */
  public void deleteOrExitTroop(String troopCode)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopCode", troopCode);
    localBundle.putInt("req_sub_cmd", 1008);
    try
    {
      this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("deleteOrExitTroop", localException);
    }
  }
  
  /**
   * Sub command 1010 sends the troop and its member list in one request; the reply is ignored.
   */
  public void sendMemberUins(String troopUin, List<String> memberUins)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return;
    }
    // putStringArrayList needs an ArrayList, so any List implementation is copied into one. A null
    // memberUins throws here, outside the try, so that failure reaches the caller instead of
    // reportException.
    ArrayList<String> localArrayList = new ArrayList<>();
    for (String uin : memberUins) {
      localArrayList.add(uin);
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("troopUin", troopUin);
    localBundle.putStringArrayList("memberUins", localArrayList);
    localBundle.putInt("req_sub_cmd", 1010);
    try
    {
      this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("sendMemberUins", localException);
    }
  }
  
  /**
   * Sub command 1009 looks up one server config value. It returns the host's "result" string, or
   * null when there is no channel, the transfer fails or the entry is absent.
   */
  public String getServerConfigValue(ServerConfigManager.ConfigType configType, String key)
  {
    if (this.mPluginInterface == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "mPluginInterface = null");
      }
      return null;
    }
    Bundle localBundle = new Bundle();
    // Stored with putSerializable, so ConfigType must be Serializable for this to compile.
    localBundle.putSerializable("type", configType);
    localBundle.putString("key", key);
    localBundle.putInt("req_sub_cmd", 1009);
    Bundle localResult;
    try
    {
      localResult = this.mPluginInterface.transfer("troop.troopmemcard.get_app_interface_data", localBundle);
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "exception happened! class = " + localException.getClass().getName() + " msg = " + localException.getMessage());
      }
      reportException("getServerConfigValue", localException);
      localResult = null;
    }
    if (localResult != null)
    {
      localResult.setClassLoader(getClass().getClassLoader());
      return localResult.getString("result");
    }
    return null;
  }
  
  /**
   * Sends a "BizTechReport" click event carrying the caller's label and the exception class name,
   * but not its message. It does nothing without an app interface, and a null exception would
   * throw NullPointerException at getClass.
   */
  public void reportException(String methodName, Exception exception)
  {
    TroopMemberCardAppInterface localAppInterface = this.qqAppInterface;
    if (localAppInterface == null) {
      return;
    }
    localAppInterface.reportClickEvent("P_CliOper", "BizTechReport", "", "troop_member_card_plugin", "plugin_remote_handler_exp", 0, 0, methodName, exception.getClass().getName(), null, null);
  }
}
