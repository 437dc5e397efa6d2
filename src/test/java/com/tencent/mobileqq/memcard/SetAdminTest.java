/*
 * Tests the admin switch as the owner. A click makes the member an admin, and a second click asks
 * for confirmation before removing him. The host's Administrator field holds admin uins joined by
 * "|" and is checked together with the fake server's admins set. The other tests cover whole-id
 * matching within that string, the admin limit and the server's refusals, each with its own toast.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.pluginsdk.HostPluginInterface;

import mqq.app.GroupServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetAdminTest
{
  private TroopMemberCardMoreInfoActivity screen;

  @Before
  public void ownerOpensCard() throws Exception
  {
    Host.start(Host.OWNER);
  }

  /**
   * Opens the card for the member with the given role and returns its admin switch.
   */
  private CompoundButton open(String member, int role)
  {
    this.screen = Host.open(Host.cardIntent(member, role));
    return (CompoundButton)this.screen.findViewById(R.id.admin_setting_switch);
  }

  @Test
  public void ownerMakesMemberAdminThenRemovesHim()
  {
    CompoundButton adminSwitch = open(Host.MEMBER, 1);
    adminSwitch.performClick();
    Host.idle();
    assertEquals("Administrator set", ShadowToast.getTextOfLatestToast());
    assertTrue(adminSwitch.isChecked());
    // The new admin is appended to the Administrator string after a "|".
    assertEquals(Host.ADMIN + "|" + Host.MEMBER, HostPluginInterface.troopInfos.get(Host.TROOP).Administrator);
    assertTrue(GroupServer.group(Host.TROOP).admins.contains(Host.MEMBER));

    adminSwitch.performClick();
    Host.clickInDialog("Remove");
    assertEquals("Administrator removed", ShadowToast.getTextOfLatestToast());
    assertFalse(adminSwitch.isChecked());
    assertEquals(Host.ADMIN, HostPluginInterface.troopInfos.get(Host.TROOP).Administrator);
    assertFalse(GroupServer.group(Host.TROOP).admins.contains(Host.MEMBER));
    this.screen.finish();
    assertTrue(org.robolectric.Shadows.shadowOf(this.screen).getResultIntent().getBooleanExtra("extra_is_admin_modify", false));
  }

  @Test
  public void adminWhoseIdHoldsTheMembersStaysWhole()
  {
    // Here one admin id ends with MEMBER's id. "ADMIN|1M" becomes "ADMIN|1M|M" and then goes back
    // to "ADMIN|1M", so matching is by whole ids and never by substring.
    String longer = "1" + Host.MEMBER;
    HostPluginInterface.troopInfos.get(Host.TROOP).Administrator = Host.ADMIN + "|" + longer;
    CompoundButton adminSwitch = open(Host.MEMBER, 1);
    adminSwitch.performClick();
    Host.idle();
    assertEquals(Host.ADMIN + "|" + longer + "|" + Host.MEMBER, HostPluginInterface.troopInfos.get(Host.TROOP).Administrator);
    adminSwitch.performClick();
    Host.clickInDialog("Remove");
    assertEquals(Host.ADMIN + "|" + longer, HostPluginInterface.troopInfos.get(Host.TROOP).Administrator);
  }

  @Test
  public void fullGroupNamesTheMaximum()
  {
    // With MEMBER2 added beside ADMIN, the group is at the limit of two, so the server refuses
    // MEMBER and the toast names the maximum.
    GroupServer.group(Host.TROOP).admins.add(Host.MEMBER2);
    open(Host.MEMBER, 1).performClick();
    Host.idle();
    assertEquals("A group can have at most 2 administrators", ShadowToast.getTextOfLatestToast());
    assertFalse(GroupServer.group(Host.TROOP).admins.contains(Host.MEMBER));
  }

  @Test
  public void memberWhoLeftAndOtherRefusalsHaveTheirOwnToasts()
  {
    CompoundButton adminSwitch = open(Host.MEMBER, 1);
    // MEMBER is removed on the server after the screen opened, so the switch is still shown and
    // the click reaches the server.
    GroupServer.group(Host.TROOP).members.remove(Host.MEMBER);
    adminSwitch.performClick();
    Host.idle();
    assertEquals("This member is no longer in the group", ShadowToast.getTextOfLatestToast());

    // Moving ownership to ADMIN on the server makes the owner account's change fail with the
    // generic toast.
    GroupServer.group(Host.TROOP).owner = Host.ADMIN;
    open(Host.MEMBER2, 1).performClick();
    Host.idle();
    assertEquals("Could not change the administrator", ShadowToast.getTextOfLatestToast());
  }
}
