/*
 * Serves as the base activity for member-card plugin screens. onCreate casts the app runtime to
 * TroopMemberCardAppInterface, and the observer helpers forward to it when it is present.
 * setContentView attaches a custom title bar, chosen by the intent's "showTitleBar" extra (default
 * true) and by mNeedStatusTrans. Lifecycle callbacks call super first and then an empty hook that
 * subclasses override. onResume enables a translucent status bar once, when immersive mode is
 * supported.
 */
package com.tencent.mobileqq.memcard.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import cooperation.plugin.PluginIphoneTitleBarActivity;

public class TroopMemberCardBaseActivity
  extends PluginIphoneTitleBarActivity
{
  /**
   * Set in onCreate through initAppInterface; the observer helpers check it for null before
   * forwarding.
   */
  public TroopMemberCardAppInterface appInterface;
  private RelativeLayout contentContainer;
  public SystemBarCompact systemBar;
  
  /**
   * Runs after super.onActivityResult for every result; does nothing unless a subclass overrides
   * it.
   */
  protected void handleActivityResult(int requestCode, int resultCode, Intent data) {}
  
  /**
   * onCreate ignores the returned value.
   */
  protected boolean initAppInterface(Bundle bundle)
  {
    this.appInterface = ((TroopMemberCardAppInterface)getAppRuntime());
    return false;
  }
  
  protected void addObserver(BusinessObserver observer)
  {
    if (this.appInterface != null) {
      this.appInterface.addObserver(observer);
    }
  }
  
  protected void removeObserver(BusinessObserver observer)
  {
    if (this.appInterface != null) {
      this.appInterface.removeObserver(observer);
    }
  }
  
  public void onConfig(BasePluginActivity.PluginConfig config)
  {
    // Night mode is switched off for every screen built on this class.
    config.enableNight = false;
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    initAppInterface(bundle);
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    Intent intent = getIntent();
    boolean showTitleBar;
    if (intent != null) {
      showTitleBar = intent.getBooleanExtra("showTitleBar", true);
    } else {
      showTitleBar = true;
    }
    // Three layouts: the window's custom title feature when there is no status-bar translucency, a
    // title layout wrapping the content when translucency is on, or the bare layout when no title
    // bar is wanted.
    if (!this.mNeedStatusTrans)
    {
      if (showTitleBar) {
        // The window feature has to be requested before the content is set, which is why this call
        // precedes super.setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
      }
      super.setContentView(layoutResId);
      if (showTitleBar) {
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2131427610);
      }
    }
    else if (showTitleBar)
    {
      LayoutInflater inflater = LayoutInflater.from(this);
      // Inflated without a parent; the content is then inflated against it only for layout
      // parameters and is not attached.
      View titleLayout = inflater.inflate(2131427611, null);
      View contentView;
      try
      {
        contentView = inflater.inflate(layoutResId, (ViewGroup)titleLayout, false);
      }
      catch (InflateException exception)
      {
        // On inflation failure, falls back to the bare layout with the custom title feature and
        // returns, which also skips the density update and init below.
        super.setContentViewOriginal(layoutResId);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2131427610);
        return;
      }
      this.contentContainer = ((RelativeLayout)titleLayout.findViewById(2131239645));
      // Lets the container pad itself for the system bars when immersive mode is supported.
      if (ImmersiveUtils.isSupporImmersive() == 1) {
        this.contentContainer.setFitsSystemWindows(true);
      }
      // Places the content below the title bar view.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.BELOW, 2131238312);
      this.contentContainer.addView(contentView, layoutParams);
      super.setContentViewOriginal(this.contentContainer);
    }
    else
    {
      super.setContentViewOriginal(layoutResId);
    }
    // Recorded in every path except the inflation-failure fallback.
    this.mDensity = getResources().getDisplayMetrics().density;
    if (showTitleBar) {
      // The title bar is initialised from the intent only when it is shown.
      init(getIntent());
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    handleActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    releaseResources();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    onPauseExtra();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Created once, on the first resume.
    if ((this.systemBar == null) && (this.mNeedStatusTrans) && (ImmersiveUtils.isSupporImmersive() == 1))
    {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      int color = getResources().getColor(2131035271);
      this.systemBar = new SystemBarCompact(this, true, color);
      this.systemBar.init();
    }
    onResumeExtra();
  }
  
  protected void onPauseExtra() {}
  
  protected void onResumeExtra() {}
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    onFocusChanged(hasFocus);
  }
  
  protected void onFocusChanged(boolean hasFocus) {}
  
  protected void releaseResources() {}
}
