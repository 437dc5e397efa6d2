package com.tencent.mobileqq.activity;

import android.app.Activity;

/**
 * Stand-in for the host's text edit screen; the host fills it and returns its result.
 */
public class EditInfoActivity extends Activity
{
}
