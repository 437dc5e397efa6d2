/*
 * Serves as the app runtime of the member-card plugin process. It lazily builds and caches
 * business handlers, managers, an entity manager factory and a remote handler; the remote handler
 * answers server-config lookups and receives the plugin interface once it loads. It also listens
 * for a process-exit broadcast, which it accepts only when the broadcast carries a matching MD5
 * token for the current or previous minute and names this process or no process at all. An
 * accepted exit is scheduled through a main-looper handler that later destroys the runtime and
 * kills the process. onCreate registers the receiver, asks for the plugin interface and sizes the
 * process-wide image cache if none exists yet.
 */
package com.tencent.mobileqq.memcard.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.MQLruCache;
import android.text.format.Time;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.MemoryManager;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.memcard.ipc.TroopMemberCardRemoteHandler;
import com.tencent.mobileqq.persistence.EntityManagerFactory;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.pluginsdk.PluginInterfaceHelper;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.mobileqq.startup.step.Step;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.Manager;
import mqq.manager.ServerConfigManager;
import mqq.util.WeakReference;

public class TroopMemberCardAppInterface
  extends PluginRuntime
  implements PluginInterfaceHelper.OnPluginInterfaceLoadedListener
{
  /**
   * The only message id ExitHandler acts on; its arrival destroys the runtime and kills the
   * process.
   */
  private static final int MSG_CHECK_EXIT = 1;
  /**
   * Each scheduled exit check waits this many milliseconds times the check count, up to
   * MAX_DELAY_MS.
   */
  private static final int DELAY_STEP_MS = 1000;
  private static final int MAX_DELAY_MS = 64000;
  private static final String EXIT_ACTION = "com.tencent.process.exit";
  public static final String TAG = TroopMemberCardAppInterface.class.getName();
  /**
   * Static, so every runtime instance in the process shares one handler per id.
   */
  public static final Map<Integer, BusinessHandler> handlers = new HashMap();
  private PluginInterface pluginInterface;
  /**
   * Created lazily by getRemoteHandler; receives the plugin interface when it loads, if it exists
   * by then.
   */
  TroopMemberCardRemoteHandler remoteHandler;
  private Handler exitHandler = null;
  /**
   * Incremented on every scheduled check and never reset, so each later schedule waits longer.
   */
  private int exitCheckCount = 0;
  /**
   * A Vector so add and remove are synchronized; addObserver keeps duplicates out.
   */
  public List<BusinessObserver> observers = new Vector();
  private EntityManagerFactory entityManagerFactory;
  Map<Integer, Manager> managers = new ConcurrentHashMap();
  /**
   * Handles the "com.tencent.process.exit" broadcast and only starts the delayed exit path, never
   * the immediate one.
   */
  private BroadcastReceiver exitReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      if ((intent != null) && (EXIT_ACTION.equals(intent.getAction())))
      {
        ArrayList<String> procNameList = intent.getExtras().getStringArrayList("procNameList");
        String verify = intent.getExtras().getString("verify");
        // Both the token and the process list must pass; an empty or missing token is always
        // refused.
        if ((TroopMemberCardAppInterface.this.verifyExitToken(verify, procNameList)) && (TroopMemberCardAppInterface.this.isCurrentProcessListed(procNameList)))
        {
          QLog.i(TroopMemberCardAppInterface.TAG, 1, "exiting, action=" + intent.getAction());
          TroopMemberCardAppInterface.this.exit(false);
        }
      }
    }
  };
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, "onCreate");
    }
    // Bound to the main looper, so exit checks run on the main thread whichever thread called
    // exit.
    this.exitHandler = new ExitHandler(Looper.getMainLooper(), this);
    // Passes this runtime as the listener; the loaded interface arrives through
    // onPluginInterfaceLoaded.
    PluginInterfaceHelper.getPluginInterface(BaseApplicationImpl.getApplication(), this);
    IntentFilter filter = new IntentFilter();
    filter.addAction(EXIT_ACTION);
    // The broadcaster permission means only senders holding "com.qidianpre.permission" can deliver
    // the exit broadcast.
    BaseApplicationImpl.getApplication().registerReceiver(this.exitReceiver, filter, "com.qidianpre.permission", null);
    // Only the first runtime in the process allocates the shared cache. Its size is one eighth of
    // getAvailClassSize; for example, 80,000,000 gives 10,000,000, narrowed to int.
    if (BaseApplicationImpl.sImageCache == null)
    {
      long cacheSize = MemoryManager.getAvailClassSize() / 8L;
      BaseApplicationImpl.sImageCache = new MQLruCache((int)cacheSize);
      BaseApplicationImpl.sImageCacheSize = (int)cacheSize;
      Step.AmStepFactory.createStep(11, BaseApplicationImpl.sDirector, null).step();
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, String.format("Image cache allocated, size: %d...", BaseApplicationImpl.sImageCacheSize));
      }
    }
  }
  
  public void onPluginInterfaceLoaded(PluginInterface loadedInterface)
  {
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, "onPluginInterfaceLoaded pInterface = " + loadedInterface);
    }
    this.pluginInterface = loadedInterface;
    if (this.remoteHandler != null) {
      this.remoteHandler.setPluginInterface(loadedInterface);
    }
  }
  
  public String getAccountName()
  {
    return getAccount();
  }
  
  public PluginInterface getPluginInterface()
  {
    return this.pluginInterface;
  }
  
  /**
   * Built on the first call and reused afterwards.
   */
  public TroopMemberCardRemoteHandler getRemoteHandler()
  {
    if (this.remoteHandler == null) {
      this.remoteHandler = new TroopMemberCardRemoteHandler(getBaseApplication(), this);
    }
    return this.remoteHandler;
  }
  
  public void addObserver(BusinessObserver observer)
  {
    if (!this.observers.contains(observer)) {
      this.observers.add(observer);
    }
  }
  
  public void removeObserver(BusinessObserver observer)
  {
    this.observers.remove(observer);
  }
  
  /**
   * Double-checked lookup: an unlocked read, then a re-read under the map lock before creating and
   * storing the handler. A null result for an unknown id is not cached, so each call for that id
   * retries creation.
   */
  public BusinessHandler getBusinessHandler(int id)
  {
    BusinessHandler businessHandler = handlers.get(id);
    if (businessHandler != null) {
      return businessHandler;
    }
    synchronized (handlers)
    {
      businessHandler = handlers.get(id);
      if (businessHandler == null)
      {
        businessHandler = createBusinessHandler(id);
        if (businessHandler != null) {
          handlers.put(Integer.valueOf(id), businessHandler);
        }
        return businessHandler;
      }
    }
    return businessHandler;
  }
  
  /**
   * Only ids 20 (TroopHandler) and 22 (BizTroopHandler) produce a handler; every other id gives
   * null.
   */
  private BusinessHandler createBusinessHandler(int id)
  {
    switch (id)
    {
    case 20:
      return new TroopHandler(this);
    case 22:
      return new BizTroopHandler(this);
    }
    return null;
  }
  
  /**
   * Throws when no account is logged in. Otherwise one factory is built per runtime under this
   * object's lock, and its authentication is verified before it is stored.
   */
  public EntityManagerFactory getEntityManagerFactory()
  {
    String account = getAccount();
    if (account == null) {
      throw new IllegalStateException("Can not create a entity factory, the account is null.");
    }
    synchronized (this)
    {
      if (this.entityManagerFactory == null)
      {
        QQEntityManagerFactory factory = new QQEntityManagerFactory(account);
        factory.verifyAuthentication();
        this.entityManagerFactory = factory;
      }
      return this.entityManagerFactory;
    }
  }
  
  public BaseApplicationImpl getBaseApplication()
  {
    return BaseApplicationImpl.getApplication();
  }
  
  @Override
  public Manager getManager(int id)
  {
    Manager manager = this.managers.get(id);
    if (manager == null) {
      synchronized (this.managers)
      {
        manager = this.managers.get(id);
        if (manager != null) {
          return manager;
        }
        switch (id)
        {
        case 47:
          manager = new TroopGagMgr(this);
          break;
        case 51:
          manager = new TroopManager(this);
          break;
        }
        if (manager != null) {
          this.managers.put(Integer.valueOf(id), manager);
        }
      }
    }
    return manager;
  }
  
  public String getConfigValue(ServerConfigManager.ConfigType configType, String key)
  {
    // Makes sure the remote handler exists, so the lookup below never runs on a null field.
    if (this.remoteHandler == null) {
      getRemoteHandler();
    }
    return this.remoteHandler.getServerConfigValue(configType, key);
  }
  
  /**
   * A null or empty list targets every process; otherwise this process's name must appear in it.
   */
  private boolean isCurrentProcessListed(ArrayList<String> procNameList)
  {
    return (procNameList == null) || (procNameList.size() == 0) || (procNameList.contains(getApplication().getCurrentProcessName()));
  }
  
  /**
   * Accepts the token for the current minute or the one before, so a broadcast sent just before a
   * minute boundary still passes.
   */
  private boolean verifyExitToken(String token, ArrayList<String> procNameList)
  {
    return (token != null) && (token.length() != 0) && ((token.equals(makeVerifyToken(procNameList, false))) || (token.equals(makeVerifyToken(procNameList, true))));
  }
  
  /**
   * Concatenates the action, year, 1-based month, day, hour, minute and the list's toString with
   * no separators. It hashes that string with MD5, then returns the MD5 of the first hash followed
   * by the same string again.
   */
  private String makeVerifyToken(ArrayList<String> procNameList, boolean previousMinute)
  {
    Time time = new Time();
    time.setToNow();
    // Stepping back a whole minute also rolls the hour, day, month and year over at minute 0.
    if (previousMinute) {
      time.set(time.toMillis(false) - 60000L);
    }
    StringBuilder builder = new StringBuilder();
    builder.append(EXIT_ACTION);
    builder.append(time.year).append(time.month + 1).append(time.monthDay).append(time.hour);
    builder.append(time.minute);
    // A null list contributes the literal "null", so sender and receiver must both treat a missing
    // list the same way.
    builder.append(procNameList == null ? "null" : procNameList.toString());
    String innerHash = MD5.toMD5(builder.toString());
    return MD5.toMD5(innerHash + builder.toString());
  }
  
  /**
   * Immediate exit cancels any pending check, destroys the runtime and kills the process at once.
   * The delayed path schedules a check only when none is pending, so repeated broadcasts do not
   * stack messages.
   */
  public void exit(boolean immediately)
  {
    if (immediately)
    {
      this.exitHandler.removeMessages(MSG_CHECK_EXIT);
      onDestroy();
      android.os.Process.killProcess(android.os.Process.myPid());
      return;
    }
    if (!this.exitHandler.hasMessages(MSG_CHECK_EXIT)) {
      scheduleExitCheck();
    }
  }
  
  private void scheduleExitCheck()
  {
    // Example: the first schedule waits 1000 ms and the fifth 5000 ms; from the 65th on, the delay
    // stays at 64000 ms.
    long delay = ++this.exitCheckCount * DELAY_STEP_MS;
    if (delay > MAX_DELAY_MS) {
      delay = MAX_DELAY_MS;
    }
    this.exitHandler.sendEmptyMessageDelayed(MSG_CHECK_EXIT, delay);
    QLog.d(TAG, 1, "continue waiting to exit:check times=" + this.exitCheckCount + "delay millis=" + delay);
  }
  
  /**
   * Holds the runtime weakly so a pending message does not keep it alive; if the runtime has been
   * collected, the message is ignored.
   */
  static class ExitHandler
    extends Handler
  {
    private final WeakReference<TroopMemberCardAppInterface> appRef;
    
    public ExitHandler(Looper looper, TroopMemberCardAppInterface app)
    {
      super(looper);
      this.appRef = new WeakReference<>(app);
    }
    
    @Override
    public void handleMessage(Message message)
    {
      super.handleMessage(message);
      TroopMemberCardAppInterface app = this.appRef.get();
      if (app == null) {
        return;
      }
      if (message.what == MSG_CHECK_EXIT)
      {
        app.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
      }
    }
  }
}
