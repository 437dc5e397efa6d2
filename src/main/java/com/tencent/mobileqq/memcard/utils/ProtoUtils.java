/*
 * Turns the extras that sendGroupMngReq puts on a ToServiceMsg into a JCE UniPacket.
 */
package com.tencent.mobileqq.memcard.utils;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.remote.ToServiceMsg;

public class ProtoUtils
{
  /**
   * Builds the JCE ProfileService.GroupMngReq from the message's extras: groupreqtype (1 sets or
   * removes an admin, 2 quits the group), troop_uin, member_uin and operation. Other request types
   * are not encoded.
   */
  public static boolean encodeRequest(ToServiceMsg msg, UniPacket uniPacket)
  {
    int reqType = msg.extraData.getInt("groupreqtype", -1);
    if ((reqType != 1) && (reqType != 2)) {
      // The packet is left unfilled. A missing type reads as -1 and ends here.
      return false;
    }
    uniPacket.setServantName("ProfileService");
    uniPacket.setFuncName("GroupMngReq");
    uniPacket.put("reqtype", Integer.valueOf(reqType));
    uniPacket.put("troopUin", msg.extraData.getString("troop_uin"));
    uniPacket.put("memberUin", msg.extraData.getString("member_uin", ""));
    // The byte is widened to an int, so operation 1 goes out as 1; a missing byte reads as 0.
    uniPacket.put("operation", Integer.valueOf(msg.extraData.getByte("operation")));
    return true;
  }
}
