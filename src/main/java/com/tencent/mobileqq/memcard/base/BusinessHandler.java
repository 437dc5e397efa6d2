/*
 * Serves as the base for handlers that send service requests through TroopMemCardServlet and
 * deliver the results to observers. A request goes out through sendPbRequest, which adds a length
 * prefix to the protobuf body, or through sendJceRequest, which packs it in a UniPacket. The
 * shared actionListener routes each non-null reply into handleResponse. Results reach either a
 * per-request observer taken from mainObservers or subObservers, or, as a broadcast, every
 * observer in app.observers that matches the subclass's getObserverClass. Observer callbacks
 * always run as Runnables posted to a handler, never inline on the calling thread.
 */
package com.tencent.mobileqq.memcard.base;

import android.os.Looper;

import com.qq.jce.wup.UniPacket;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.compatible.ActionListener;
import com.tencent.mobileqq.memcard.utils.ProtoUtils;
import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mqq.app.NewIntent;
import mqq.os.MqqHandler;

public abstract class BusinessHandler
{
  /**
   * This is the extra key under which senders store the wall-clock time, in milliseconds, at which
   * a request was handed to the servlet.
   */
  protected static final String SEND_TIME_KEY = "sendtimekey";
  private static final boolean DEBUG_ENABLED = false;
  private static final String OBSERVER_KEY = BusinessObserver.class.getName();
  public static String TAG = BusinessHandler.class.getName();
  /**
   * These handlers are shared by all instances: mainHandler runs callbacks on the main looper, and
   * subThreadHandler runs them on ThreadManager's sub thread.
   */
  private static MqqHandler mainHandler = new MqqHandler(Looper.getMainLooper());
  private static MqqHandler subThreadHandler = ThreadManager.getSubThreadHandler();
  /**
   * This supplies JCE request ids; sendJceRequest reads and increments it on every call, even when
   * the command is not encoded.
   */
  public static volatile int requestSeq = 0;
  protected Set<String> filteredCmds;
  /**
   * These hold per-request observers keyed by the long stored under OBSERVER_KEY; dispatchResponse
   * removes an entry when it uses it, so each observer fires at most once.
   */
  private Map<Long, BusinessObserver> mainObservers = new HashMap();
  private Map<Long, BusinessObserver> subObservers = new HashMap();
  /**
   * A reply with a null FromServiceMsg is dropped here and never reaches handleResponse.
   */
  protected ActionListener actionListener = new ActionListener()
  {
    public void onActionResult(ToServiceMsg req, FromServiceMsg res)
    {
      if (res != null)
        BusinessHandler.this.handleResponse(res.isSuccess(), req, res, null);
    }
  };
  public final TroopMemberCardAppInterface app;

  protected BusinessHandler(TroopMemberCardAppInterface app)
  {
    this.app = app;
  }

  public ToServiceMsg createRequest(String cmd)
  {
    return new ToServiceMsg("mobileqq.service", this.app.getAccountName(), cmd);
  }

  public final void sendRequest(ToServiceMsg req)
  {
    sendPbRequest(req, 30000L);
  }

  /**
   * The base behaviour only logs; subclasses override this to act on the reply.
   */
  public void handleResponse(boolean isSuccess, ToServiceMsg req, FromServiceMsg res, Exception ex)
  {
    if (QLog.isColorLevel())
      QLog.d(TAG, 2, "handle response success = " + isSuccess + " req = " + req + " resp = " + res + " ex = " + ex);
  }

  /**
   * For example, a 10-byte body becomes a 14-byte buffer whose first four bytes hold 14, a length
   * that counts the prefix itself. With no body the flag is still set, but nothing is sent and no
   * send time is stored.
   */
  public final void sendPbRequest(ToServiceMsg msg, long intervalMills)
  {
    msg.extraData.putBoolean("req_pb_protocol_flag", true);
    if (msg.getWupBuffer() != null)
    {
      // prefix the body with its total length (4 bytes)
      byte[] mergebyte = new byte[4 + msg.getWupBuffer().length];
      PkgTools.writeDWord(mergebyte, 0, 4L + msg.getWupBuffer().length);
      PkgTools.copyData(mergebyte, 4, msg.getWupBuffer(), msg.getWupBuffer().length);
      msg.putWupBuffer(mergebyte);
      if (QLog.isColorLevel())
        QLog.d(TAG, 2, "PB cmd: req cmd: " + msg.getServiceCmd());
      msg.actionListener = this.actionListener;
      NewIntent intent = new NewIntent(this.app.getApplication(), TroopMemCardServlet.class);
      intent.putExtra(ToServiceMsg.class.getSimpleName(), msg);
      this.app.startServlet(intent);
      // The send time is stored after startServlet, in the same bundle that the message carries.
      msg.extraData.putLong(SEND_TIME_KEY, System.currentTimeMillis());
    }
  }

  /**
   * Only ProfileService.GroupMngReq is encoded, through ProtoUtils; any other command, or a failed
   * encode, leaves the message unsent, although a request id is still consumed.
   */
  public void sendJceRequest(ToServiceMsg msg)
  {
    String cmd = msg.getServiceCmd();
    UniPacket uniPacket = new UniPacket(true);
    uniPacket.a("utf-8");
    int requestId = requestSeq++;
    uniPacket.c(requestId);
    boolean encoded = false;
    if ("ProfileService.GroupMngReq".equals(cmd))
      encoded = ProtoUtils.encodeRequest(msg, uniPacket);
    if (encoded)
    {
      msg.putWupBuffer(uniPacket.f());
      msg.actionListener = this.actionListener;
      NewIntent intent = new NewIntent(this.app.getApplication(), TroopMemCardServlet.class);
      intent.putExtra(ToServiceMsg.class.getSimpleName(), msg);
      this.app.startServlet(intent);
      msg.extraData.putLong(SEND_TIME_KEY, System.currentTimeMillis());
    }
  }

  protected final void dispatchResponse(ToServiceMsg msg, int type, boolean isSuccess, Object body)
  {
    BusinessObserver ob = null;
    MqqHandler handler = null;
    // mainObservers is checked first, so a key found there is delivered on the main thread;
    // subObservers is searched only when mainObservers has no entry.
    if (msg.extraData.containsKey(OBSERVER_KEY))
    {
      long observerKey = msg.extraData.getLong(OBSERVER_KEY);
      synchronized (this.mainObservers)
      {
        ob = this.mainObservers.remove(observerKey);
        handler = mainHandler;
      }
      if (ob == null)
        synchronized (this.subObservers)
        {
          ob = this.subObservers.remove(observerKey);
          handler = subThreadHandler;
        }
    }
    // When there is no per-request observer, the result falls back to a broadcast on the main
    // thread.
    if (ob != null)
      postUpdate(type, isSuccess, body, false, ob, handler);
    else
      dispatchResult(type, isSuccess, body);
  }

  public final void dispatchResult(int type, boolean isSuccess, Object body)
  {
    dispatchToObservers(type, isSuccess, body, false);
  }

  /**
   * This iterates under the app.observers lock; each observer whose class is getObserverClass or
   * one of its subclasses gets an update posted on mainHandler, and a null observer class matches
   * none.
   */
  public final void dispatchToObservers(int type, boolean isSuccess, Object body, boolean atFront)
  {
    synchronized (this.app.observers)
    {
      Iterator<BusinessObserver> iterator = this.app.observers.iterator();
      while (iterator.hasNext())
      {
        BusinessObserver ob = iterator.next();
        if ((getObserverClass() != null) && (getObserverClass().isAssignableFrom(ob.getClass())))
          postUpdate(type, isSuccess, body, atFront, ob, mainHandler);
      }
    }
  }

  private void postUpdate(final int type, final boolean isSuccess, final Object body, boolean atFront, final BusinessObserver ob, MqqHandler handler)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        ob.onUpdate(type, isSuccess, body);
      }
    };
    // atFront puts the update ahead of anything already queued on that handler.
    if (atFront)
      handler.postAtFrontOfQueue(r);
    else
      handler.post(r);
  }

  /**
   * This returns null when the bytes cannot be parsed; otherwise it returns what UniPacket yields
   * for functionName, with t passed through to that lookup.
   */
  public final <T> T decodeWup(byte[] data, String functionName, T t)
  {
    UniPacket up = new UniPacket(true);
    try
    {
      up.a("utf-8");
      up.a(data);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    return (T) up.d(functionName, t);
  }

  protected abstract Class<? extends BusinessObserver> getObserverClass();

  public abstract void onReceive(ToServiceMsg req, FromServiceMsg res, Object data);

  /**
   * No command is filtered by default; BizTroopHandler.onReceive only logs a command for which
   * this returns true.
   */
  protected boolean isCmdFiltered(String cmd)
  {
    return false;
  }

  /**
   * This does nothing here; subclasses may override it.
   */
  public void onDestroy()
  {
  }
}
