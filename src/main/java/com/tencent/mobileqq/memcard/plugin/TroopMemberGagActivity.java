/*
 * Offers four fixed mute durations in a single-choice list. Tapping a row marks it and hands its
 * GagItem to the listener built around this screen. OK sends the mute through TroopGagMgr once
 * selectedDuration is positive, then finishes. The group and member uins come from the launching
 * intent and go to gagMember unchanged.
 */
package com.tencent.mobileqq.memcard.plugin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mobileqq.memcard.R;
import com.tencent.mobileqq.memcard.base.TroopGagMgr;
import com.tencent.mobileqq.memcard.base.TroopMemberCardBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists mute durations for the member named by param_key_troopUin / param_key_memberUin;
 * confirming a chosen duration mutes the member and closes the screen.
 */
public class TroopMemberGagActivity
  extends TroopMemberCardBaseActivity
{
  /**
   * In seconds. OK ignores values of 0 or less, so with the initial 0 the screen stays open.
   */
  public long selectedDuration = 0L;
  protected String troopUin;
  protected String memberUin;
  protected TroopGagListAdapter adapter;

  public interface GagItemListener
  {
    void onGagItemSelected(TroopGagMgr.GagItem item);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // A missing extra gives null here, and gagMember would then throw in Long.parseLong.
    this.troopUin = getIntent().getStringExtra("param_key_troopUin");
    this.memberUin = getIntent().getStringExtra("param_key_memberUin");
    setContentView(R.layout.troop_gag_activity);
    setTitle(R.string.qb_group_gag_setting_pannel_button);
    this.adapter = new TroopGagListAdapter(new GagItemSelectListener(this));
    ListView listView = (ListView)findViewById(R.id.listView);
    listView.setAdapter(this.adapter);
    // The adapter is also the click listener, so the selection state and the list that draws it
    // live in one object.
    listView.setOnItemClickListener(this.adapter);
    findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (TroopMemberGagActivity.this.selectedDuration > 0L)
        {
          ((TroopGagMgr)TroopMemberGagActivity.this.appInterface.getManager(47)).gagMember(TroopMemberGagActivity.this.troopUin, TroopMemberGagActivity.this.memberUin, TroopMemberGagActivity.this.selectedDuration);
          // Nothing here waits for the reply; the screen closes as soon as the request is handed
          // off.
          TroopMemberGagActivity.this.finish();
        }
      }
    });
  }

  public class TroopGagListAdapter
    extends BaseAdapter
    implements AdapterView.OnItemClickListener
  {
    final List<GagItemHolder> rows = new ArrayList<>();
    final GagItemListener listener;

    TroopGagListAdapter(GagItemListener listener)
    {
      this.listener = listener;
      // Each label is the count joined to the unit string, for example 10 and the minute unit. The
      // seconds are given explicitly: 600, 3600, 43200 and 86400. Tests click rows by position, so
      // this order matters.
      addRow(10, R.string.qb_group_gag_setting_pannel_unit_minute, 600L);
      addRow(1, R.string.qb_group_gag_setting_pannel_unit_hour, 3600L);
      addRow(12, R.string.qb_group_gag_setting_pannel_unit_hour, 43200L);
      addRow(1, R.string.qb_group_gag_setting_pannel_unit_day, 86400L);
    }

    private void addRow(int count, int unitRes, long seconds)
    {
      this.rows.add(new GagItemHolder(this, new TroopGagMgr.GagItem(count + getString(unitRes), seconds), false));
    }

    public int getCount()
    {
      return this.rows.size();
    }

    public Object getItem(int position)
    {
      return this.rows.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      // A recycled row gets both its text and its check mark reset, so nothing carries over from
      // its previous position.
      View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.troop_gag_config_item, parent, false);
      GagItemHolder row = this.rows.get(position);
      ((TextView)view.findViewById(R.id.text1)).setText(row.item.name);
      view.findViewById(R.id.imageCheck).setVisibility(row.selected ? View.VISIBLE : View.INVISIBLE);
      return view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      for (int i = 0; i < this.rows.size(); i++) {
        // Clears every other row so that at most one is checked; the listener is told before the
        // list redraws.
        this.rows.get(i).selected = (i == position);
      }
      this.listener.onGagItemSelected(this.rows.get(position).item);
      notifyDataSetChanged();
    }
  }
}
