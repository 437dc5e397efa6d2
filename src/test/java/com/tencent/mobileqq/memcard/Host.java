/*
 * Prepares a fresh setup for each test. start clears the shared static stores, registers the group
 * on GroupServer and in HostPluginInterface, starts the plug-in runtime for the chosen account and
 * inserts a database row per member. The other helpers open the member card for a member, run
 * queued main-looper work, read the card's visible rows as strings and click dialog items by their
 * text. Tests call start first, because open and the database rows depend on the app it creates.
 */
package com.tencent.mobileqq.memcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.data.TroopMemberCard;
import com.tencent.mobileqq.memcard.base.TroopMemberCardAppInterface;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.pluginsdk.HostPluginInterface;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;

import java.util.ArrayList;
import java.util.List;

import mqq.app.GroupServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: one group (owner, one admin, three members, at most two admins) on the server
 * stand-in and in the host's store, the members' rows in the account's database, and the plug-in
 * runtime for an account. Plus the few steps a user takes on the screen.
 */
public final class Host
{
  public static final String TROOP = "20001";
  public static final String CODE = "30001";
  public static final String OWNER = "10001";
  public static final String ADMIN = "10002";
  public static final String MEMBER = "10003";
  public static final String MEMBER2 = "10004";
  public static final String MEMBER3 = "10005";
  /**
   * Sets the order of rows() output. A hidden view is left out, so list positions shift.
   */
  public static final int[] ROWS = { R.id.msg_hw_identify, R.id.add_troop_date_item, R.id.troop_member_card_item, R.id.profile_card_item, R.id.admin_setting_layout, R.id.msg_tip_setting_item, R.id.gag_msg_setting_item, R.id.troop_org_tel_item, R.id.troop_org_position_item, R.id.troop_org_department_item, R.id.del_member_btn, R.id.report };

  /**
   * Replaced by each start; it holds the app of the account started last.
   */
  public static TroopMemberCardAppInterface app;

  public static TroopMemberCardAppInterface start(String account) throws Exception
  {
    // These stores are all static; without clearing them, groups, cards and handlers from the
    // previous test would carry into this one.
    TroopMemberCardAppInterface.handlers.clear();
    GroupServer.reset();
    HostPluginInterface.troopInfos.clear();
    HostPluginInterface.hwCards.clear();
    HostPluginInterface.safetyData.clear();
    BaseApplicationImpl.sImageCache = null;
    // The 2 matches maxAdminNum below, and ADMIN is made an admin both here and in the host's
    // TroopInfo.
    GroupServer.addGroup(TROOP, OWNER, 2, ADMIN, MEMBER, MEMBER2, MEMBER3).admins.add(ADMIN);
    TroopInfo info = new TroopInfo();
    info.troopuin = TROOP;
    info.troopcode = CODE;
    info.troopowneruin = OWNER;
    // A single uin, so the '|'-separated admin list that getReportRole reads has one entry.
    info.Administrator = ADMIN;
    info.maxAdminNum = 2;
    HostPluginInterface.troopInfos.put(TROOP, info);
    // Started after the group info is stored and before the rows below, whose database belongs to
    // this app.
    app = (TroopMemberCardAppInterface)PluginRuntime.start(TroopMemberCardAppInterface.class, account);
    for (String uin : new String[] { OWNER, ADMIN, MEMBER, MEMBER2, MEMBER3 })
    {
      ContentValues row = new ContentValues();
      row.put("troopuin", TROOP);
      row.put("memberuin", uin);
      // Only the nick is set; the other columns are left unset.
      row.put("troopnick", "Nick" + uin);
      app.getEntityManagerFactory().getWritableDatabase().insert("TroopMemberInfo", null, row);
    }
    return app;
  }

  public static Intent cardIntent(String memberUin, int memberRole)
  {
    TroopMemberCard card = new TroopMemberCard();
    card.memberUin = Long.parseLong(memberUin);
    card.memberRole = memberRole;
    // A fixed join time keeps the card's join date the same on every run.
    card.joinTime = 1699963200L;
    return new Intent(BaseApplicationImpl.getApplication(), TroopMemberCardMoreInfoActivity.class).putExtra("troopMemberCard", card).putExtra("troopUin", TROOP).putExtra("troopCode", CODE).putExtra("troopName", "Class 3");
  }

  public static TroopMemberCardMoreInfoActivity open(Intent intent)
  {
    // setup() runs create, start and resume; idle then lets posted work finish before the card is
    // returned.
    TroopMemberCardMoreInfoActivity activity = Robolectric.buildActivity(TroopMemberCardMoreInfoActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  public static void idle()
  {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Each shown row as "title: value", the admin switch as "Administrator: on/off", buttons as their text. */
  public static List<String> rows(Activity activity)
  {
    List<String> rows = new ArrayList<>();
    for (int id : ROWS)
    {
      View row = activity.findViewById(id);
      // isShown is also false when an ancestor is hidden.
      if (!row.isShown()) {
        continue;
      }
      if (row instanceof TextView) {
        // Buttons and other TextView rows contribute their own text.
        rows.add(((TextView)row).getText().toString());
      } else if (id == R.id.admin_setting_layout) {
        rows.add(text(row, R.id.admin_setting_tag) + ": " + (((CompoundButton)row.findViewById(R.id.admin_setting_switch)).isChecked() ? "on" : "off"));
      } else {
        // For example, the gag row gives "Mute: Muted".
        rows.add(text(row, R.id.item_title) + ": " + text(row, R.id.item_info));
      }
    }
    return rows;
  }

  public static String text(View parent, int id)
  {
    return ((TextView)parent.findViewById(id)).getText().toString();
  }

  /** Clicks the view with this text in the latest dialog and runs what follows. */
  public static void clickInDialog(String text)
  {
    Dialog dialog = ShadowDialog.getLatestDialog();
    View view = find(dialog.getWindow().getDecorView(), text);
    if (view == null) {
      // Fails the test by naming the missing text, rather than with a NullPointerException on the
      // click.
      throw new AssertionError("no '" + text + "' in the dialog");
    }
    view.performClick();
    idle();
  }

  private static View find(View view, String text)
  {
    // Searches depth-first with children in order, so the first match wins; contentEquals compares
    // the text whatever its CharSequence type.
    if ((view instanceof TextView) && (text.contentEquals(((TextView)view).getText()))) {
      return view;
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
      {
        View found = find(((ViewGroup)view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
