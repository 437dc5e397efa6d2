/*
 * Pairs one gag item with its gagged and pending flags, keeping a reference to the owning adapter.
 */
package com.tencent.mobileqq.memcard.plugin;

import com.tencent.mobileqq.memcard.base.TroopGagMgr.GagItem;
import com.tencent.mobileqq.memcard.plugin.TroopMemberGagActivity;

public class TroopGagListItem {
    final TroopMemberGagActivity.TroopGagListAdapter adapter;
    public boolean gagged;
    public GagItem item;
    public boolean pending;

    public TroopGagListItem(TroopMemberGagActivity.TroopGagListAdapter adapter, GagItem item, boolean gagged) {
        this.adapter = adapter;
        this.item = item;
        this.gagged = gagged;
        // The three-argument constructor always starts the row as not pending.
        this.pending = false;
    }

    /**
     * Same as above, except the caller chooses the initial pending state.
     */
    public TroopGagListItem(TroopMemberGagActivity.TroopGagListAdapter adapter, GagItem item, boolean gagged, boolean pending) {
        this.adapter = adapter;
        this.item = item;
        this.gagged = gagged;
        this.pending = pending;
    }
}
