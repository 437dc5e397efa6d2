package com.tencent.mobileqq.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Stand-in for the host's toast: an android Toast under the title bar (the type's icon is not drawn).
 */
public class QQToast
{
  private final Toast toast;

  private QQToast(Toast toast)
  {
    this.toast = toast;
  }

  public static QQToast makeText(Context context, int type, String text, int duration)
  {
    return new QQToast(Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
  }

  public static QQToast makeText(Context context, String text, int duration)
  {
    return makeText(context, 0, text, duration);
  }

  public Toast show(int yOffset)
  {
    this.toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
    this.toast.show();
    return this.toast;
  }
}
