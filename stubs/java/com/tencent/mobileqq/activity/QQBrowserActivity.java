package com.tencent.mobileqq.activity;

import android.app.Activity;

/**
 * Stand-in for the host's web browser screen; the host fills it and returns its result.
 */
public class QQBrowserActivity extends Activity
{
}
