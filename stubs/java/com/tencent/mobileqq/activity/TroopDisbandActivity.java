package com.tencent.mobileqq.activity;

import android.app.Activity;

/**
 * Stand-in for the host's screen where the owner disbands or hands over the group; the host fills it and returns its result.
 */
public class TroopDisbandActivity extends Activity
{
}
