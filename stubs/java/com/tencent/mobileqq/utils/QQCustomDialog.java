package com.tencent.mobileqq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host's confirmation dialog: title, message and two buttons.
 */
public class QQCustomDialog extends Dialog
{
  private final TextView titleView;
  private final TextView messageView;
  private final Button negativeButton;
  private final Button positiveButton;

  public QQCustomDialog(Context context)
  {
    super(context);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    this.titleView = new TextView(context);
    this.messageView = new TextView(context);
    this.negativeButton = new Button(context);
    this.positiveButton = new Button(context);
    layout.addView(this.titleView);
    layout.addView(this.messageView);
    layout.addView(this.negativeButton);
    layout.addView(this.positiveButton);
    setContentView(layout);
  }

  public QQCustomDialog setTitle(String title)
  {
    this.titleView.setText(title);
    return this;
  }

  public QQCustomDialog setMessage(String message)
  {
    this.messageView.setText(message);
    return this;
  }

  public void setPositiveButton(String text, DialogInterface.OnClickListener listener)
  {
    bind(this.positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
  }

  public void setNegativeButton(String text, DialogInterface.OnClickListener listener)
  {
    bind(this.negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
  }

  public void setPositiveButtonContentDescription(String description)
  {
    this.positiveButton.setContentDescription(description);
  }

  public void setNegativeButtonContentDescription(String description)
  {
    this.negativeButton.setContentDescription(description);
  }

  private void bind(Button button, String text, DialogInterface.OnClickListener listener, int which)
  {
    button.setText(text);
    button.setOnClickListener(v -> listener.onClick(this, which));
  }
}
