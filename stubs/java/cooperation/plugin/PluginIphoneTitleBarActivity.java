package cooperation.plugin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/**
 * Stand-in for the host's plug-in activity with a title bar: the custom window title (host
 * layout 0x7f0b011a) shows the activity's title.
 */
public class PluginIphoneTitleBarActivity extends BasePluginActivity
{
  protected boolean mNeedStatusTrans = false;
  protected float mDensity;
  private boolean resumed;
  private TextView titleView;

  public void setContentViewOriginal(int layoutResId)
  {
    super.setContentView(layoutResId);
  }

  public void setContentViewOriginal(View view)
  {
    super.setContentView(view);
  }

  public View init(Intent intent)
  {
    this.titleView = (TextView)findViewById(2131238312);
    if (this.titleView != null) {
      this.titleView.setText(getTitle());
    }
    return this.titleView;
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color)
  {
    super.onTitleChanged(title, color);
    if (this.titleView != null) {
      this.titleView.setText(title);
    }
  }

  public int getTitleBarHeight()
  {
    return this.titleView != null ? this.titleView.getHeight() : 0;
  }

  public boolean isResume()
  {
    return this.resumed;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.resumed = true;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.resumed = false;
  }
}
