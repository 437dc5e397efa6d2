/*
 * Tests what the screen shows when it opens for each role, and that it closes during start when a
 * required extra is missing. The rows are compared as whole ordered lists, so adding, removing or
 * reordering a row breaks these tests.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenTest
{
  @Test
  public void ownerOpensPlainMembersCard() throws Exception
  {
    Host.start(Host.OWNER);
    TroopMemberCardMoreInfoActivity screen = Host.open(Host.cardIntent(Host.MEMBER, 1));
    assertFalse(screen.isFinishing());
    assertEquals("Member info", Host.text(screen.getWindow().getDecorView(), 2131238312));
    // The owner viewing a plain member also gets the admin, notification, mute, remove and report
    // rows.
    assertEquals(Arrays.asList("Join date: 2023-11-14", "Group nickname: Not set", "Profile card: ", "Administrator: off", "Message notification: Default", "Mute: ", "Remove member", "Report"), Host.rows(screen));
  }

  @Test
  public void plainMemberOpensOwnCard() throws Exception
  {
    Host.start(Host.MEMBER);
    TroopMemberCardMoreInfoActivity screen = Host.open(Host.cardIntent(Host.MEMBER, 1));
    // A plain member on his own card gets only the first three rows and Quit group.
    assertEquals(Arrays.asList("Join date: 2023-11-14", "Group nickname: Not set", "Profile card: ", "Quit group"), Host.rows(screen));
  }

  @Test
  public void badIntentClosesAtOnce() throws Exception
  {
    Host.start(Host.OWNER);
    Intent noCode = Host.cardIntent(Host.MEMBER, 1);
    noCode.removeExtra("troopCode");
    // Removing troopCode or troopMemberCard makes the screen finish itself while it starts.
    assertTrue(Host.open(noCode).isFinishing());
    Intent noCard = Host.cardIntent(Host.MEMBER, 1);
    noCard.removeExtra("troopMemberCard");
    assertTrue(Host.open(noCard).isFinishing());
  }
}
