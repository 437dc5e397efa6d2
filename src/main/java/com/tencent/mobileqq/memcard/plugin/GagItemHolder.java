/*
 * Bundles one gag item with the adapter it belongs to and two public, mutable flags, selected and
 * expanded; neither constructor checks or copies the item.
 */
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
  /**
   * Final, so a holder stays tied to the adapter it was built with.
   */
  final TroopMemberGagActivity.TroopGagListAdapter adapter;
  public GagItemHolder(TroopMemberGagActivity.TroopGagListAdapter adapter, TroopGagMgr.GagItem item, boolean selected)
  {
    this.adapter=adapter;
    this.item = item;
    this.selected = selected;
    this.expanded = false;
  }
  /**
   * Same as the three-argument form, but the caller sets the expanded state.
   */
  public GagItemHolder(TroopMemberGagActivity.TroopGagListAdapter adapter, TroopGagMgr.GagItem item, boolean selected, boolean expanded)
  {
    this.adapter=adapter;
    this.item = item;
    this.selected = selected;
    this.expanded = expanded;
  }
}
