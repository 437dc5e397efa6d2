/*
 * Copies the duration of a gag item picked in the gag list into the activity's shared
 * selectedDuration field.
 */
package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.memcard.base.TroopGagMgr;
import com.tencent.mobileqq.memcard.plugin.TroopMemberGagActivity;

public class GagItemSelectListener implements TroopMemberGagActivity.GagItemListener {
  final TroopMemberGagActivity activity;
  public GagItemSelectListener(TroopMemberGagActivity activity)
  {
    this.activity=activity;
  }
  @Override
  public void onGagItemSelected(TroopGagMgr.GagItem item)
  {
    // Items with zero or negative duration keep the previous selection.
    if (item.duration > 0L) {
      // Writes straight into the activity field; no other state or callback is touched.
      this.activity.selectedDuration = item.duration;
    }
  }
}
