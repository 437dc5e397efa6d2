package com.tencent.mobileqq.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the host's progress dialog.
 */
public class QQProgressDialog extends ProgressDialog
{
  public QQProgressDialog(Context context)
  {
    super(context);
  }

  public QQProgressDialog(Context context, int offsetY)
  {
    super(context);
    setOffsetY(offsetY);
  }

  public void setMessage(int resId)
  {
    setMessage(getContext().getString(resId));
  }

  public void setOffsetY(int offsetY)
  {
    getWindow().getAttributes().y = offsetY;
  }
}
