package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.memcard.base.TroopGagMgr;
import com.tencent.mobileqq.memcard.plugin.TroopMemberGagActivity;

public class GagItemSelectListener implements TroopMemberGagActivity.GagItemListener {
  final TroopMemberGagActivity activity;
  public GagItemSelectListener(TroopMemberGagActivity paramTroopMemberGagActivity)
  {
    this.activity=paramTroopMemberGagActivity;
  }
  @Override
  public void onGagItemSelected(TroopGagMgr.GagItem paramGagItem)
  {
    // Items with zero or negative duration keep the previous selection.
    if (paramGagItem.duration > 0L) {
      this.activity.selectedDuration = paramGagItem.duration;
    }
  }
}
