package com.tencent.mobileqq.pluginsdk;

import android.content.Context;

/**
 * Stand-in for the host's helper that hands the plug-in the host's PluginInterface.
 */
public class PluginInterfaceHelper
{
  public interface OnPluginInterfaceLoadedListener
  {
    void onPluginInterfaceLoaded(PluginInterface pluginInterface);
  }

  public static void getPluginInterface(Context context, OnPluginInterfaceLoadedListener listener)
  {
    listener.onPluginInterfaceLoaded(new HostPluginInterface());
  }
}
