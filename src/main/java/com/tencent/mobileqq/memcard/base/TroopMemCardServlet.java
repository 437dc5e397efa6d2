/*
 * Routes network traffic for the member-card plugin through MSF. onSend copies the command,
 * payload, timeout and attributes of the ToServiceMsg carried in the intent into the outgoing
 * Packet. onReceive looks up the reply's service command in a static table to pick a handler id,
 * then fetches that handler from the app runtime. It passes the handler the original request, the
 * reply and, for pb-flagged requests only, the payload with its 4-byte prefix removed. The runtime
 * reference is set in onCreate, and replies that arrive while it is null are dropped.
 */
package com.tencent.mobileqq.memcard.base;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MSFServlet;
import mqq.app.Packet;

public class TroopMemCardServlet
  extends MSFServlet
{
  public static final long TIMEOUT_MS = 30000L;
  public static final String TIMEOUT_KEY = "servlet_timeout";
  /**
   * The id of the handler that each command's reply goes to: 20 selects TroopHandler and 22
   * selects BizTroopHandler.
   */
  private static final Map<String, Integer> cmdHandlerIds;
  /**
   * Set once in onCreate; stays null if the runtime is not a TroopMemberCardAppInterface, because
   * the failed cast is caught there.
   */
  private TroopMemberCardAppInterface app;
  private final String TAG = getClass().getSimpleName();
  
  static
  {
    // Filled once when the class loads; the map is only read afterwards.
    cmdHandlerIds = new HashMap<>();
    cmdHandlerIds.put("OidbSvc.0x8a0_0", 20);
    cmdHandlerIds.put("OidbSvc.0x8bb_2", 20);
    cmdHandlerIds.put("OidbSvc.0x8bb_7", 20);
    cmdHandlerIds.put("OidbSvc.0x8bb_9", 20);
    cmdHandlerIds.put("SHomeworkSvc.querycard", 20);
    cmdHandlerIds.put("SHomeworkSvc.modifycard", 20);
    cmdHandlerIds.put("ProfileService.GroupMngReq", 20);
    cmdHandlerIds.put("OidbSvc.0x89a_0", 22);
    cmdHandlerIds.put("OidbSvc.0x570_8", 22);
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    try
    {
      // A ClassCastException here is caught and only printed, leaving app null so that onReceive
      // returns early for every reply.
      this.app = ((TroopMemberCardAppInterface)getAppRuntime());
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  public void onReceive(Intent intent, FromServiceMsg fromServiceMsg)
  {
    // Any missing piece silently drops the reply; no handler is called.
    if ((this.app == null) || (intent == null) || (fromServiceMsg == null)) {
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d(this.TAG, 2, "onReceive cmd=" + intent.getStringExtra("cmd"));
    }
    ToServiceMsg toServiceMsg;
    if (intent != null)
    {
      toServiceMsg = (ToServiceMsg)intent.getParcelableExtra(ToServiceMsg.class.getSimpleName());
      // Stores the original request in the reply's attributes under the key of FromServiceMsg's
      // simple class name.
      fromServiceMsg.attributes.put(FromServiceMsg.class.getSimpleName(), toServiceMsg);
    }
    else
    {
      toServiceMsg = new ToServiceMsg("", fromServiceMsg.getUin(), fromServiceMsg.getServiceCmd());
    }
    String serviceCmd = fromServiceMsg.getServiceCmd();
    byte[] wupBuffer = null;
    // The payload is passed on only for requests flagged as pb; for other requests wupBuffer stays
    // null, and the handler receives null as its third argument.
    if ((intent != null) && (isPbProtocol(toServiceMsg)) && (fromServiceMsg.getWupBuffer() != null))
    {
      // Drop the first 4 bytes of a pb response
      int length = fromServiceMsg.getWupBuffer().length - 4;
      // Example: a 104-byte reply buffer becomes a 100-byte array holding bytes 4 to 103 of the
      // original, which then replaces the reply's buffer.
      wupBuffer = new byte[length];
      PkgTools.copyData(wupBuffer, 0, fromServiceMsg.getWupBuffer(), 4, length);
      fromServiceMsg.putWupBuffer(wupBuffer);
      wupBuffer = fromServiceMsg.getWupBuffer();
    }
    if (TextUtils.isEmpty(serviceCmd)) {
      return;
    }
    // The command picks the handler id, for example "OidbSvc.0x570_8" gives 22 and
    // "SHomeworkSvc.querycard" gives 20.
    int handlerId = cmdHandlerIds.get(serviceCmd);
    BusinessHandler businessHandler;
    try
    {
      // The runtime creates the handler on first request and caches it; ids it does not know yield
      // null, and the reply is dropped.
      businessHandler = this.app.getBusinessHandler(handlerId);
      if (businessHandler == null) {
        return;
      }
    }
    catch (IndexOutOfBoundsException exception)
    {
      exception.printStackTrace();
      return;
    }
    // Reads the same ToServiceMsg extra as the earlier lookup, so the handler gets the request
    // that produced this reply.
    ToServiceMsg request = (ToServiceMsg)intent.getParcelableExtra(ToServiceMsg.class.getSimpleName());
    businessHandler.onReceive(request, fromServiceMsg, wupBuffer);
  }
  
  /**
   * Reads the "req_pb_protocol_flag" boolean from the request's extras; gives false when the
   * request is null or the flag was never set.
   */
  protected final boolean isPbProtocol(ToServiceMsg toServiceMsg)
  {
    if (toServiceMsg != null) {
      return toServiceMsg.extraData.getBoolean("req_pb_protocol_flag", false);
    }
    return false;
  }
  
  /**
   * Leaves the packet untouched when the intent or its ToServiceMsg is missing; requests that need
   * no callback are marked so MSF expects no response.
   */
  public void onSend(Intent intent, Packet packet)
  {
    if (intent != null)
    {
      ToServiceMsg toServiceMsg = (ToServiceMsg)intent.getParcelableExtra(ToServiceMsg.class.getSimpleName());
      if (toServiceMsg != null)
      {
        packet.setSSOCommand(toServiceMsg.getServiceCmd());
        packet.putSendData(toServiceMsg.getWupBuffer());
        packet.setTimeout(toServiceMsg.getTimeout());
        packet.setAttributes(toServiceMsg.getAttributes());
        if (!toServiceMsg.isNeedCallback()) {
          packet.setNoResponse();
        }
      }
    }
  }
}
