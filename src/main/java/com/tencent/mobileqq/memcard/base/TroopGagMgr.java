/*
 * Mutes or unmutes a group member through a 24-byte OIDB request. When the reply reports success,
 * onReceive stores the mute's end under a group_member key and hands a status event to the
 * business handler. isMemberGagged reads that stored end back, so a mute shows as active only
 * after its reply has been handled. getReportRole stands apart and works from the group info the
 * TroopManager returns.
 */
package com.tencent.mobileqq.memcard.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.nio.ByteBuffer;

import mqq.manager.Manager;

/**
 * Mutes members. A mute's end (seconds since the epoch) is kept per member in the account's
 * preferences, so a later screen sees it too.
 */
public class TroopGagMgr
  implements Manager
{
  public static final String TAG = TroopGagMgr.class.getName();
  private final TroopMemberCardAppInterface app;

  public static class GagItem
  {
    public final String name;
    /** Seconds. */
    public final long duration;

    public GagItem(String name, long duration)
    {
      this.name = name;
      this.duration = duration;
    }
  }

  public TroopGagMgr(TroopMemberCardAppInterface app)
  {
    this.app = app;
  }

  /**
   * Mutes the member for duration seconds; 0 lifts the mute. The body is the group uin, the
   * member uin and the duration, each 8 bytes.
   */
  public void gagMember(String troopUin, String memberUin, long duration)
  {
    // Long.parseLong throws NumberFormatException for a uin that is not a plain decimal number, so
    // nothing is sent then. Example: group 20001, member 10003 and 3600 seconds become three
    // big-endian longs, 24 bytes.
    byte[] body = ByteBuffer.allocate(24).putLong(Long.parseLong(troopUin)).putLong(Long.parseLong(memberUin)).putLong(duration).array();
    Bundle extraData = new Bundle();
    extraData.putInt("key_subcmd", 2);
    // The reply names only the member, so onReceive looks the group uin up under troopUin in the
    // request's extras.
    extraData.putString("troopUin", troopUin);
    ((BizTroopHandler)this.app.getBusinessHandler(22)).sendWupRequest("OidbSvc.0x570_8", body, extraData);
  }

  /**
   * The reply holds the result code, the member uin and the mute's end (0 when not muted).
   */
  void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (data == null) {
      return;
    }
    // The reply is read as a 4-byte code and then two 8-byte longs, 20 bytes in all.
    ByteBuffer reply = ByteBuffer.wrap((byte[])data);
    int code = reply.getInt();
    String memberUin = String.valueOf(reply.getLong());
    long gagEnd = reply.getLong();
    String troopUin = req.extraData.getString("troopUin");
    if (code != 0)
    {
      QLog.d(TAG, 2, "gag refused, code=" + code);
      return;
    }
    // Example key: group 20001 and member 10003 give "20001_10003". An unmute stores an end of 0
    // over the old one, so isMemberGagged then reads false.
    getPreferences().edit().putLong(troopUin + "_" + memberUin, gagEnd).apply();
    com.tencent.mobileqq.troop.utils.TroopGagMgr.GagStatus status = new com.tencent.mobileqq.troop.utils.TroopGagMgr.GagStatus();
    status.troopUin = troopUin;
    status.statusType = 3;
    status.memberGagInfo.memberUin = memberUin;
    status.memberGagInfo.gagTimeStamp = gagEnd;
    status.memberGagInfo.isGagged = gagEnd > System.currentTimeMillis() / 1000L;
    ((BizTroopHandler)this.app.getBusinessHandler(22)).dispatchTroopEvent(status);
  }

  public boolean isMemberGagged(String troopUin, String memberUin)
  {
    // Both sides are in seconds. A missing key defaults to 0, which is never later than the clock,
    // so a member never muted reads as not muted.
    return getPreferences().getLong(troopUin + "_" + memberUin, 0L) > System.currentTimeMillis() / 1000L;
  }

  /**
   * "0" for the owner, "1" for an admin, "2" for anyone else.
   */
  public String getReportRole(String troopUin)
  {
    TroopInfo info = ((TroopManager)this.app.getManager(51)).findTroopInfo(troopUin);
    String self = this.app.getCurrentAccountUin();
    if ((info != null) && (self.equals(info.troopowneruin))) {
      return "0";
    }
    // Administrator is treated as a '|'-separated list, and padding both sides with '|' matches
    // whole uins only, so 10002 does not match 110002. The owner test runs first, so an owner who
    // is also listed as an admin gets "0". A missing group info gives "2".
    if ((info != null) && (info.Administrator != null) && (("|" + info.Administrator + "|").contains("|" + self + "|"))) {
      return "1";
    }
    return "2";
  }

  private SharedPreferences getPreferences()
  {
    return this.app.getBaseApplication().getSharedPreferences("troop_gag_" + this.app.getAccount(), Context.MODE_PRIVATE);
  }
}
