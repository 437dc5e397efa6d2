package com.tencent.mobileqq.pluginsdk;

import android.os.Bundle;

/**
 * Stand-in for the host's IPC bridge that serves the plug-in's requests.
 */
public interface PluginInterface
{
  Bundle transfer(String cmd, Bundle params);
}
