package com.tencent.biz.troop.org;

import android.app.Activity;

/**
 * Stand-in for the host's organisation info edit screen; the host fills it and returns its result.
 */
public class TroopOrgEditInfoActivity extends Activity
{
}
