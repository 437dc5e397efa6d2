package com.tencent.mobileqq.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the host's progress notice: a toast with the text.
 */
public class QQProgressNotifier
{
  private final Context context;

  public QQProgressNotifier(Context context)
  {
    this.context = context;
  }

  public void show(int type, int textRes, int duration)
  {
    Toast.makeText(this.context, textRes, Toast.LENGTH_SHORT).show();
  }
}
