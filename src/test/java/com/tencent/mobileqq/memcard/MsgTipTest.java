/*
 * Tests the message notification row, which switches between Default, Special focus and Shielded.
 * pick() opens the chooser, clicks an entry and reads the text the row then shows. Each change is
 * checked in three places: the toast, the local TroopMemberInfo row read through DBUtils, and the
 * fake server's focus and shield sets, which are keyed by the acting account. Tests force refusals
 * by changing the fake server's group record directly before they pick.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.tencent.mobileqq.data.TroopMemberCard;
import com.tencent.mobileqq.data.TroopMemberInfo;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.memcard.utils.DBUtils;

import java.util.Collections;
import java.util.HashSet;

import mqq.app.GroupServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MsgTipTest
{
  private TroopMemberCardMoreInfoActivity screen;
  /**
   * The fake server's record for TROOP. It is taken after Host.start, and tests change its limits,
   * sets and members to make the server refuse.
   */
  private GroupServer.Group group;

  @Before
  public void ownerStarts() throws Exception
  {
    Host.start(Host.OWNER);
    this.group = GroupServer.group(Host.TROOP);
  }

  /**
   * Returns the row's text after the click, so a refused change shows up as the old state staying
   * in place.
   */
  private String pick(String entry)
  {
    this.screen.findViewById(R.id.msg_tip_setting_item).performClick();
    Host.clickInDialog(entry);
    return Host.text(this.screen.findViewById(R.id.msg_tip_setting_item), R.id.item_info);
  }

  private TroopMemberInfo row()
  {
    return DBUtils.getTroopMemberInfo(Host.app, Host.TROOP, Host.MEMBER);
  }

  @Test
  public void ownerFocusesThenShieldsThenResetsMember()
  {
    this.screen = Host.open(Host.cardIntent(Host.MEMBER, 1));
    assertEquals("Special focus", pick("Special focus"));
    assertEquals("Setting changed", ShadowToast.getTextOfLatestToast());
    assertTrue(row().isTroopFollowed);
    assertEquals(Collections.singleton(Host.MEMBER), this.group.focus.get(Host.OWNER));

    // Choosing Shielded clears focus both locally and on the server, so the two states never hold
    // together.
    assertEquals("Shielded", pick("Shielded"));
    assertFalse(row().isTroopFollowed);
    assertTrue(row().mIsShielded);
    assertTrue(this.group.focus.get(Host.OWNER).isEmpty());
    assertEquals(Collections.singleton(Host.MEMBER), this.group.shield.get(Host.OWNER));

    assertEquals("Default", pick("Default"));
    assertFalse(row().isTroopFollowed || row().mIsShielded);
    assertTrue(this.group.shield.get(Host.OWNER).isEmpty());
    this.screen.finish();
    // Any accepted change sets this flag in the result when the screen finishes.
    assertTrue(shadowOf(this.screen).getResultIntent().getBooleanExtra("extra_is_msg_tip_modify", false));
  }

  @Test
  public void refusedFocusKeepsStoredState()
  {
    // The limit of 1 is already used by MEMBER2, so focusing on MEMBER must be refused. MEMBER
    // also starts shielded on the server.
    this.group.maxSpecialFocus = 1;
    this.group.focus.put(Host.OWNER, new HashSet<>(Collections.singleton(Host.MEMBER2)));
    this.group.shield.put(Host.OWNER, new HashSet<>(Collections.singleton(Host.MEMBER)));
    ContentValues shielded = new ContentValues();
    shielded.put("mIsShielded", 1);
    Host.app.getEntityManagerFactory().getWritableDatabase().update("TroopMemberInfo", shielded, "memberuin=?", new String[] { Host.MEMBER });
    // The card's mIsShield flag matches the shielded database row, so the screen opens in the
    // Shielded state.
    Intent intent = Host.cardIntent(Host.MEMBER, 1);
    ((TroopMemberCard)intent.getSerializableExtra("troopMemberCard")).mIsShield = true;
    this.screen = Host.open(intent);

    // The refusal leaves the row at Shielded and changes neither the database nor the server's
    // sets.
    assertEquals("Shielded", pick("Special focus"));
    assertEquals("The special focus limit has been reached", ShadowToast.getTextOfLatestToast());
    assertTrue(row().mIsShielded);
    assertFalse(row().isTroopFollowed);
    assertEquals(Collections.singleton(Host.MEMBER2), this.group.focus.get(Host.OWNER));
    assertEquals(Collections.singleton(Host.MEMBER), this.group.shield.get(Host.OWNER));

    // Once MEMBER is no longer in the server's group, the change fails with the generic toast and
    // the local row stays shielded.
    this.group.members.remove(Host.MEMBER);
    assertEquals("Shielded", pick("Default"));
    assertEquals("Could not change the setting", ShadowToast.getTextOfLatestToast());
    assertTrue(row().mIsShielded);
  }

  @Test
  public void orgManagerAndNoNetworkSendNothing()
  {
    this.screen = Host.open(Host.cardIntent(Host.MEMBER, 1).putExtra("isOrgMgr", true));
    // With isOrgMgr the screen starts at Special focus and refuses Default with its own toast.
    assertEquals("Special focus", pick("Default"));
    assertEquals("无法取消对部门主管的关注", ShadowToast.getTextOfLatestToast());

    this.screen = Host.open(Host.cardIntent(Host.MEMBER, 1));
    // Clearing the active network makes the screen refuse before it sends anything. The owner then
    // has no focus entry at all (null, not an empty set).
    shadowOf((ConnectivityManager)this.screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    assertEquals("Default", pick("Special focus"));
    assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    assertNull(this.group.focus.get(Host.OWNER));
    assertFalse(row().isTroopFollowed);
  }
}
