/*
 * Sends group-management requests and turns their replies into TroopObserver events. Admin changes
 * and quitting go as a JCE ProfileService.GroupMngReq. Special focus, member removal and homework
 * cards go as PB bodies, which a Body writes through sendPb; sendPb also copies the group uin and
 * member uins into the request's extras. onReceive chooses its branch by service command and uses
 * those extras to name the group and members, since most reply bodies carry neither.
 */
package com.tencent.mobileqq.memcard.base;

import android.content.ContentValues;

import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.TroopObserver;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tencent.im.hw.group_mgr;

/**
 * Group management requests. PB bodies hold 8-byte uins, counts and codes; every PB reply starts
 * with a 4-byte result code (0 is success).
 */
public class TroopHandler
  extends BusinessHandler
{
  public static final String TAG = TroopHandler.class.getName();
  /** By operation: 0 default, 1 special focus, 2 shield. */
  private static final String[] FOCUS_CMDS = { "OidbSvc.0x8bb_9", "OidbSvc.0x8bb_2", "OidbSvc.0x8bb_7" };

  /**
   * Writes the body fields in the order the server reads them; sendPb supplies the stream.
   */
  private interface Body
  {
    void write(DataOutputStream out) throws IOException;
  }

  TroopHandler(TroopMemberCardAppInterface app)
  {
    super(app);
  }

  @Override
  protected Class<? extends BusinessObserver> getObserverClass()
  {
    return TroopObserver.class;
  }

  /**
   * Operation 1 makes the member an admin, 0 removes him.
   */
  public void setTroopAdmin(byte operation, String troopUin, String memberUin)
  {
    // Request type 1 is the one onGroupMngResp treats as an admin change.
    sendGroupMngReq(1, troopUin, memberUin, operation);
  }

  public void quitTroop(String troopUin)
  {
    // Type 2 carries an empty member uin and operation 0, and it takes the reply branch for every
    // type other than 1.
    sendGroupMngReq(2, troopUin, "", (byte)0);
  }

  private void sendGroupMngReq(int reqType, String troopUin, String memberUin, byte operation)
  {
    ToServiceMsg req = createRequest("ProfileService.GroupMngReq");
    // Here the group uin is a string under troop_uin, not the PB requests' long troopUin.
    // onGroupMngResp reads these extras back to build its event.
    req.extraData.putInt("groupreqtype", reqType);
    req.extraData.putString("troop_uin", troopUin);
    req.extraData.putString("member_uin", memberUin);
    req.extraData.putByte("operation", operation);
    sendJceRequest(req);
  }

  public void operateSpecialFocus(int operation, final long troopUin, final List<Long> memberUins)
  {
    // The body is the group uin, a count and 8 bytes per uin, so operation 1 with two members
    // sends 28 bytes to OidbSvc.0x8bb_2. An operation outside 0 to 2 throws
    // ArrayIndexOutOfBoundsException before anything is sent.
    sendPb(FOCUS_CMDS[operation], troopUin, memberUins, new Body()
    {
      public void write(DataOutputStream out) throws IOException
      {
        out.writeLong(troopUin);
        writeUins(out, memberUins);
      }
    });
  }

  public void deleteTroopMembers(final long troopUin, final List<Long> memberUins, final boolean block)
  {
    // The body is the group uin (8 bytes), the block flag (1 byte), the count (4 bytes) and then 8
    // bytes per member, so two members make 29 bytes.
    sendPb("OidbSvc.0x8a0_0", troopUin, memberUins, new Body()
    {
      public void write(DataOutputStream out) throws IOException
      {
        out.writeLong(troopUin);
        out.writeBoolean(block);
        writeUins(out, memberUins);
      }
    });
  }

  public void requestHwMemberCardInfo(final long troopUin, final long memberUin)
  {
    // Null member uins leave out the uins extra, which the querycard branch of onReceive never
    // reads.
    sendPb("SHomeworkSvc.querycard", troopUin, null, new Body()
    {
      public void write(DataOutputStream out) throws IOException
      {
        out.writeLong(troopUin);
        out.writeLong(memberUin);
      }
    });
  }

  public void modifyHwMemberCardInfo(final long troopUin, final long memberUin, final group_mgr.CardInfo cardInfo)
  {
    sendPb("SHomeworkSvc.modifycard", troopUin, null, new Body()
    {
      public void write(DataOutputStream out) throws IOException
      {
        out.writeLong(troopUin);
        out.writeLong(memberUin);
        // Of the card, only the homework identity int is written.
        out.writeInt(cardInfo.hwinfo.get().identity.get());
      }
    });
  }

  private static void writeUins(DataOutputStream out, List<Long> uins) throws IOException
  {
    // The count goes first so the reader knows how many longs follow; an empty list writes just
    // four zero bytes.
    out.writeInt(uins.size());
    for (Long uin : uins) {
      out.writeLong(uin.longValue());
    }
  }

  private void sendPb(String cmd, long troopUin, List<Long> memberUins, Body body)
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try
    {
      body.write(new DataOutputStream(bytes));
    }
    catch (IOException e)
    {
      // Writes to a ByteArrayOutputStream do not throw by themselves, so this only rethrows,
      // unchecked, an IOException raised inside the Body.
      throw new IllegalStateException(e);
    }
    ToServiceMsg req = createRequest(cmd);
    req.extraData.putLong("troopUin", troopUin);
    if (memberUins != null)
    {
      // The uins are copied so that the reply branch can report which members the request covered,
      // even after a transport failure.
      long[] uins = new long[memberUins.size()];
      for (int i = 0; i < uins.length; i++) {
        uins[i] = memberUins.get(i).longValue();
      }
      req.extraData.putLongArray("uins", uins);
    }
    req.putWupBuffer(bytes.toByteArray());
    sendRequest(req);
  }

  /**
   * A transport failure counts as code -1. JCE replies come with null data: their buffer is read.
   */
  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    String cmd = res.getServiceCmd();
    // This branch must come first: JCE data is null, so the PB path below would match no branch
    // and drop the reply.
    if ("ProfileService.GroupMngReq".equals(cmd))
    {
      onGroupMngResp(req, res);
      return;
    }
    try
    {
      // With no stream, every later read is skipped: the code stays -1, messages are empty and no
      // card is built.
      DataInputStream in = (res.isSuccess()) && (data != null) ? new DataInputStream(new ByteArrayInputStream((byte[])data)) : null;
      int code = in != null ? in.readInt() : -1;
      long[] uins = req.extraData.getLongArray("uins");
      if (cmd.startsWith("OidbSvc.0x8bb_"))
      {
        if (code == 0) {
          // Flags change locally only on success, but the event is dispatched either way and
          // carries the command and uins, so listeners can tell which operation it was.
          saveFollowFlags(String.valueOf(req.extraData.getLong("troopUin")), uins, cmd.equals(FOCUS_CMDS[1]), cmd.equals(FOCUS_CMDS[2]));
        }
        dispatchResult(TroopObserver.TYPE_OPERATE_SPECIAL_FOCUS, code == 0, new Object[] { cmd, Integer.valueOf(code), uins });
      }
      else if ("OidbSvc.0x8a0_0".equals(cmd))
      {
        ArrayList<String> deleted = new ArrayList<>();
        for (long uin : uins) {
          deleted.add(String.valueOf(uin));
        }
        // Uins are reported as strings, for example 10003 becomes "10003", and the same list goes
        // out on failure too.
        dispatchResult(TroopObserver.TYPE_DELETE_TROOP_MEMBER, code == 0, new Object[] { Integer.valueOf(code), deleted });
      }
      else if ("SHomeworkSvc.querycard".equals(cmd))
      {
        // Reply layout: the code, a UTF message and, on success, a 4-byte identity. Code 0 is only
        // possible with a stream, so in is non-null inside the branch.
        String msg = in != null ? in.readUTF() : "";
        group_mgr.CardInfo cardInfo = null;
        if (code == 0)
        {
          group_mgr.CardHomeworkInfo homeworkInfo = new group_mgr.CardHomeworkInfo();
          homeworkInfo.identity.set(in.readInt());
          cardInfo = new group_mgr.CardInfo();
          cardInfo.hwinfo.set(homeworkInfo);
        }
        dispatchResult(TroopObserver.TYPE_GET_HW_CARD, code == 0, new Object[] { Integer.valueOf(code), msg, cardInfo });
      }
      else if ("SHomeworkSvc.modifycard".equals(cmd))
      {
        String msg = in != null ? in.readUTF() : "";
        dispatchResult(TroopObserver.TYPE_MODIFY_HW_CARD, code == 0, new Object[] { Integer.valueOf(code), msg });
      }
    }
    catch (IOException e)
    {
      // A truncated reply ends here, and no event is dispatched for that command.
      QLog.e(TAG, 1, "bad reply to " + cmd, e);
    }
  }

  private void onGroupMngResp(ToServiceMsg req, FromServiceMsg res)
  {
    int reqType = req.extraData.getInt("groupreqtype");
    String troopUin = req.extraData.getString("troop_uin");
    // null stands for a transport failure; any decoded value, zero or not, is the server's answer.
    Integer result = res.isSuccess() ? decodeWup(res.getWupBuffer(), "result", Integer.valueOf(0)) : null;
    if (reqType == 1)
    {
      if ((result != null) && (result.intValue() == 0)) {
        dispatchResult(TroopObserver.TYPE_SET_TROOP_ADMIN, true, new Object[] { troopUin, req.extraData.getString("member_uin"), Byte.valueOf(req.extraData.getByte("operation")) });
      } else {
        // On failure the payload is the code alone, -1 for a transport failure, not the array sent
        // on success.
        dispatchResult(TroopObserver.TYPE_SET_TROOP_ADMIN, false, Integer.valueOf(result != null ? result.intValue() : -1));
      }
    }
    else if (result == null)
    {
      dispatchResult(TroopObserver.TYPE_TROOP_MANAGER, false, new Object[] { Integer.valueOf(reqType), Byte.valueOf((byte)-1) });
    }
    else
    {
      // Only result 0 removes the group through the remote handler. The event below carries
      // success true for any server answer, so listeners have to read the result byte.
      if (result.intValue() == 0) {
        this.app.getRemoteHandler().deleteOrExitTroop(troopUin);
      }
      dispatchResult(TroopObserver.TYPE_TROOP_MANAGER, true, new Object[] { Integer.valueOf(reqType), Byte.valueOf(result.byteValue()), troopUin });
    }
  }

  /**
   * Special focus and shield exclude each other; the default clears both.
   */
  private void saveFollowFlags(String troopUin, long[] uins, boolean followed, boolean shielded)
  {
    ContentValues values = new ContentValues();
    values.put("isTroopFollowed", Integer.valueOf(followed ? 1 : 0));
    values.put("mIsShielded", Integer.valueOf(shielded ? 1 : 0));
    // Each member is updated separately; a member with no local row matches nothing and is passed
    // over without notice.
    for (long uin : uins) {
      this.app.getEntityManagerFactory().getWritableDatabase().update("TroopMemberInfo", values, "troopuin=? AND memberuin=?", new String[] { troopUin, String.valueOf(uin) });
    }
  }
}
