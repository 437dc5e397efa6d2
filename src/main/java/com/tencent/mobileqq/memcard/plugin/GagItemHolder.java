package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.memcard.base.TroopGagMgr;
import com.tencent.mobileqq.memcard.plugin.TroopMemberGagActivity;

/**
 * Row state for one gag item. The three-argument constructor always starts collapsed.
 */
public class GagItemHolder {
  public TroopGagMgr.GagItem item;
  public boolean selected;
  public boolean expanded;
  final TroopMemberGagActivity.TroopGagListAdapter adapter;
  public GagItemHolder(TroopMemberGagActivity.TroopGagListAdapter paramTroopGagListAdapter, TroopGagMgr.GagItem paramGagItem, boolean paramBoolean)
  {
    this.adapter=paramTroopGagListAdapter;
    this.item = paramGagItem;
    this.selected = paramBoolean;
    this.expanded = false;
  }
  public GagItemHolder(TroopMemberGagActivity.TroopGagListAdapter paramTroopGagListAdapter, TroopGagMgr.GagItem paramGagItem, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.adapter=paramTroopGagListAdapter;
    this.item = paramGagItem;
    this.selected = paramBoolean1;
    this.expanded = paramBoolean2;
  }
}
