package mqq.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * Stand-in for the host's message servlet. service() is the host's send path: the servlet fills
 * the packet, the server stand-in (GroupServer) answers it, and the reply reaches the servlet's
 * onReceive on the main looper.
 */
public abstract class MSFServlet
{
  private PluginRuntime runtime;

  public void onCreate() {}

  public PluginRuntime getAppRuntime()
  {
    return this.runtime;
  }

  public abstract void onReceive(Intent intent, FromServiceMsg res);

  public abstract void onSend(Intent intent, Packet packet);

  /**
   * Unlike the host, which sends packets over the network, this stub answers at once through
   * GroupServer on the calling thread.
   */
  public static void service(PluginRuntime runtime, final NewIntent intent)
  {
    final MSFServlet servlet;
    try
    {
      servlet = intent.servlet.getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    servlet.runtime = runtime;
    servlet.onCreate();
    Packet packet = new Packet();
    servlet.onSend(intent, packet);
    if (packet.ssoCommand == null) {
      return;
    }
    final FromServiceMsg res = GroupServer.handle(runtime.getAccount(), packet.ssoCommand, packet.sendData);
    if (!packet.noResponse) {
      new Handler(Looper.getMainLooper()).post(() -> servlet.onReceive(intent, res));
    }
  }
}
