package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.memcard.base.TroopGagMgr.GagItem;
import com.tencent.mobileqq.memcard.plugin.TroopMemberGagActivity;

/**
 * Copies a positive gag time from a gag item into the activity.
 */
public class TroopGagItemListener implements TroopMemberGagActivity.GagItemListener {
    final TroopMemberGagActivity activity;

    public TroopGagItemListener(TroopMemberGagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGagItemSelected(GagItem item) {
        // A zero or negative gag time is ignored, so the activity keeps whatever gag time it
        // already had.
        if (item.duration > 0) {
            activity.selectedDuration = item.duration;
        }

    }
}
