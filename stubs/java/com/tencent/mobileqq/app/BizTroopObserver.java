package com.tencent.mobileqq.app;

import com.tencent.mobileqq.troop.utils.TroopGagMgr;

/**
 * Stand-in for the host's group event observer: type 22 carries a gag status.
 */
public class BizTroopObserver implements BusinessObserver
{
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (type == 22) {
      onTroopGagStatusChange((TroopGagMgr.GagStatus)data);
    }
  }

  protected void onTroopGagStatusChange(TroopGagMgr.GagStatus status) {}
}
