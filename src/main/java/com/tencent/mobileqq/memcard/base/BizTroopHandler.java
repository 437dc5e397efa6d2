/*
 * Routes troop service responses and sends troop requests through the BusinessHandler base.
 * onReceive passes only the two OIDB commands with subcommand 2 on to TroopGagMgr, which it
 * fetches from the app. sendWupRequest and dispatchTroopEvent are thin wrappers around the base
 * class's send and broadcast paths.
 */
package com.tencent.mobileqq.memcard.base;

import android.os.Bundle;

import com.tencent.mobileqq.app.BizTroopObserver;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

public class BizTroopHandler extends BusinessHandler
{
  public static final String CLASS_NAME = BizTroopHandler.class.getName();

  protected BizTroopHandler(TroopMemberCardAppInterface app)
  {
    super(app);
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (QLog.isDevelopLevel()) {
      QLog.d(CLASS_NAME, 4, "onReceive");
    }
    if (QLog.isDevelopLevel()) {
      QLog.d(CLASS_NAME, 4, "res.getServiceCmd():" + res.getServiceCmd());
    }
    String cmd = res.getServiceCmd();
    // The base isCmdFiltered always returns false, so this branch fires only when a subclass
    // overrides it.
    if (isCmdFiltered(cmd))
    {
      if (QLog.isColorLevel())
        QLog.d(CLASS_NAME, 2, "cmdfilter error=" + cmd);
    }
    else if ((("OidbSvc.0x89a_0".equals(cmd)) || ("OidbSvc.0x570_8".equals(cmd))) && 
      (req.extraData.getInt("key_subcmd", -1) == 2))
      ((TroopGagMgr)this.app.getManager(47)).onReceive(req, res, data);
  }

  @Override
  protected Class<? extends BusinessObserver> getObserverClass()
  {
    return BizTroopObserver.class;
  }

  /**
   * A non-null extraData replaces the message's own bundle, and sendRequest then length-prefixes
   * the body before sending it.
   */
  public void sendWupRequest(String cmd, byte[] body, Bundle extraData)
  {
    ToServiceMsg msg = new ToServiceMsg("mobileqq.service", this.app.getAccountName(), cmd);
    msg.putWupBuffer(body);
    if (extraData != null)
      msg.extraData = extraData;
    sendRequest(msg);
  }

  /**
   * This posts msg as update type 22 to every registered BizTroopObserver on the main thread.
   */
  public void dispatchTroopEvent(Object msg)
  {
    dispatchResult(22, true, msg);
  }
}
