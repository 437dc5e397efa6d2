package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's action sheet: a dialog with a column of buttons. Buttons and radio
 * buttons are numbered from 0 in the order added; the cancel button only closes the sheet.
 */
public class ActionSheet extends Dialog
{
  public interface OnButtonClickListener
  {
    void OnClick(View view, int which);
  }

  private final LinearLayout content;
  private final List<RadioButton> radioButtons = new ArrayList<>();
  private OnButtonClickListener listener;
  private int count;

  private ActionSheet(Context context)
  {
    super(context);
    this.content = new LinearLayout(context);
    this.content.setOrientation(LinearLayout.VERTICAL);
    setContentView(this.content);
  }

  public static ActionSheet create(Context context)
  {
    return new ActionSheet(context);
  }

  public void addButton(int textRes)
  {
    add(new Button(getContext()), getContext().getString(textRes));
  }

  public void addRadioButton(String text, boolean checked)
  {
    RadioButton button = new RadioButton(getContext());
    button.setChecked(checked);
    this.radioButtons.add(button);
    add(button, text);
  }

  public void addRadioButton(int textRes, boolean checked)
  {
    addRadioButton(getContext().getString(textRes), checked);
  }

  public void setRadioButtonChecked(int index)
  {
    for (int i = 0; i < this.radioButtons.size(); i++) {
      this.radioButtons.get(i).setChecked(i == index);
    }
  }

  public void addCancelButton(int textRes)
  {
    Button button = new Button(getContext());
    button.setText(textRes);
    button.setOnClickListener(v -> dismiss());
    this.content.addView(button);
  }

  public void setOnButtonClickListener(OnButtonClickListener listener)
  {
    this.listener = listener;
  }

  private void add(TextView button, String text)
  {
    final int which = this.count++;
    button.setText(text);
    button.setOnClickListener(v -> {
      if (this.listener != null) {
        this.listener.OnClick(v, which);
      }
    });
    this.content.addView(button);
  }
}
