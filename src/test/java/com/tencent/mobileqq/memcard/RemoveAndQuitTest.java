/*
 * Tests the bottom button. The owner or an admin removes a member through a confirmation dialog
 * with a block box, a member quits from his own card, and the owner's own card goes to the disband
 * screen. Outcomes are checked through the toast, the fake server's member and blocked sets, and
 * HostPluginInterface.troopInfos. Accepted actions close the screen only after a delay, which
 * waitForClose lets pass. Refused actions keep the screen open.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.tencent.mobileqq.activity.TroopDisbandActivity;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.pluginsdk.HostPluginInterface;

import java.time.Duration;

import mqq.app.GroupServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveAndQuitTest
{
  /**
   * Opens the card for the member with the given role, clicks the button and drains the looper, so
   * the confirmation dialog is up for clickInDialog.
   */
  private static TroopMemberCardMoreInfoActivity clickButton(String member, int role)
  {
    TroopMemberCardMoreInfoActivity screen = Host.open(Host.cardIntent(member, role));
    screen.findViewById(R.id.del_member_btn).performClick();
    Host.idle();
    return screen;
  }

  /**
   * Advances the main looper clock by 1 s so the delayed close can run. A screen that is still
   * open after this did not schedule a close.
   */
  private static void waitForClose()
  {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  public void ownerRemovesAndBlocksMember() throws Exception
  {
    Host.start(Host.OWNER);
    TroopMemberCardMoreInfoActivity screen = clickButton(Host.MEMBER, 1);
    ((CheckBox)ShadowDialog.getLatestDialog().findViewById(2131232225)).setChecked(true);
    Host.clickInDialog("OK");
    assertEquals("Member removed", ShadowToast.getTextOfLatestToast());
    assertFalse(GroupServer.group(Host.TROOP).members.contains(Host.MEMBER));
    assertTrue(GroupServer.group(Host.TROOP).blocked.contains(Host.MEMBER));
    waitForClose();
    assertTrue(screen.isFinishing());
    assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("extra_is_deleted", false));
  }

  @Test
  public void memberQuitsFromOwnCard() throws Exception
  {
    Host.start(Host.MEMBER);
    TroopMemberCardMoreInfoActivity screen = clickButton(Host.MEMBER, 1);
    Host.clickInDialog("Quit");
    assertEquals("You have left the group", ShadowToast.getTextOfLatestToast());
    assertFalse(GroupServer.group(Host.TROOP).members.contains(Host.MEMBER));
    // Quitting also drops the group from the host's troopInfos.
    assertFalse(HostPluginInterface.troopInfos.containsKey(Host.TROOP));
    waitForClose();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void ownerOwnCardOpensDisbandAndSavesNewOwner() throws Exception
  {
    Host.start(Host.OWNER);
    TroopMemberCardMoreInfoActivity screen = Host.open(Host.cardIntent(Host.OWNER, 3));
    // The button is hidden on the owner's own card (role 3), so the test calls delTroopMember()
    // directly.
    assertFalse(screen.findViewById(R.id.del_member_btn).isShown());
    screen.delTroopMember();
    ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(TroopDisbandActivity.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(1, started.requestCode);
    Intent data = new Intent().putExtra("uin", Host.ADMIN).putExtra("fin_tip_msg", "Ownership transferred").putExtra("isNeedFinish", true);
    // -1 is Activity.RESULT_OK. The data names the new owner, the tip to show and isNeedFinish,
    // and the test expects the toast, the saved owner and a close.
    shadowOf(screen).receiveResult(started.intent, -1, data);
    Host.idle();
    assertEquals("Ownership transferred", ShadowToast.getTextOfLatestToast());
    assertEquals(Host.ADMIN, HostPluginInterface.troopInfos.get(Host.TROOP).troopowneruin);
    waitForClose();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void refusedRemovalsAndQuitKeepTheScreen() throws Exception
  {
    Host.start(Host.ADMIN);
    // MEMBER is already gone on the server, so the removal is refused and the button is hidden
    // afterwards.
    GroupServer.group(Host.TROOP).members.remove(Host.MEMBER);
    TroopMemberCardMoreInfoActivity screen = clickButton(Host.MEMBER, 1);
    Host.clickInDialog("OK");
    assertEquals("This member has already left the group", ShadowToast.getTextOfLatestToast());
    assertFalse(screen.findViewById(R.id.del_member_btn).isShown());

    // Once ADMIN is demoted, removing MEMBER2 is refused and MEMBER2 stays in the group.
    GroupServer.group(Host.TROOP).admins.remove(Host.ADMIN);
    screen = clickButton(Host.MEMBER2, 1);
    Host.clickInDialog("OK");
    assertEquals("You are not allowed to remove this member", ShadowToast.getTextOfLatestToast());
    assertTrue(GroupServer.group(Host.TROOP).members.contains(Host.MEMBER2));

    // ADMIN is no longer a member on the server, so quitting from his own card (role 2) fails. The
    // troop is kept and the screen stays open after the wait.
    GroupServer.group(Host.TROOP).members.remove(Host.ADMIN);
    screen = clickButton(Host.ADMIN, 2);
    Host.clickInDialog("Quit");
    assertEquals("Could not quit the group", ShadowToast.getTextOfLatestToast());
    assertTrue(HostPluginInterface.troopInfos.containsKey(Host.TROOP));
    waitForClose();
    assertFalse(screen.isFinishing());
  }
}
