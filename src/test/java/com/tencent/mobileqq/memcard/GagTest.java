/*
 * Robolectric tests that open the member card through Host, use its Mute row and the mute screen,
 * and then check both the shown rows and the end time GroupServer keeps for the group. They cover
 * an owner muting and unmuting, an admin muting, a confirm with no duration chosen, a mute of a
 * member the group no longer lists, and a tap with no network.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.memcard.plugin.TroopMemberGagActivity;

import mqq.app.GroupServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GagTest
{
  /**
   * Set by gagRow; mute and the assertions act on this card.
   */
  private TroopMemberCardMoreInfoActivity card;

  private String gagRow(String member, int role)
  {
    this.card = Host.open(Host.cardIntent(member, role));
    // Null when the card shows no row starting with "Mute"; "Mute: " means the row is shown and
    // the member is not muted.
    return Host.rows(this.card).stream().filter(r -> r.startsWith("Mute")).findFirst().orElse(null);
  }

  /** Taps the gag row, picks the duration row on the mute screen and confirms; returns that screen. */
  private TroopMemberGagActivity mute(int row)
  {
    this.card.findViewById(R.id.gag_msg_setting_item).performClick();
    Intent intent = shadowOf(this.card).getNextStartedActivityForResult().intent;
    TroopMemberGagActivity gag = Robolectric.buildActivity(TroopMemberGagActivity.class, intent).setup().get();
    // A negative row skips the choice, so OK is pressed with no duration picked.
    if (row >= 0)
    {
      ListView list = (ListView)gag.findViewById(R.id.listView);
      // The view comes fresh from the adapter only to satisfy performItemClick; the adapter's
      // listener acts on the position.
      list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
    gag.findViewById(R.id.btnOK).performClick();
    // Lets work posted to the main looper run before the caller asserts.
    Host.idle();
    return gag;
  }

  private static long secondsLeft(String member)
  {
    // Unboxing throws NullPointerException when no end is stored for the member.
    return GroupServer.group(Host.TROOP).gagEnd.get(member) - System.currentTimeMillis() / 1000L;
  }

  @Test
  public void ownerMutesMemberForAnHourThenUnmutes() throws Exception
  {
    Host.start(Host.OWNER);
    assertEquals("Mute: ", gagRow(Host.MEMBER, 1));
    assertTrue(mute(1).isFinishing());
    assertTrue(Host.rows(this.card).contains("Mute: Muted"));
    // Row 1 is 3600 seconds, and the lower bound of 3590 allows ten seconds between sending and
    // checking.
    assertTrue(secondsLeft(Host.MEMBER) > 3590 && secondsLeft(Host.MEMBER) <= 3600);

    this.card.findViewById(R.id.gag_msg_setting_item).performClick();
    Host.clickInDialog("Unmute");
    assertTrue(Host.rows(this.card).contains("Mute: "));
    assertFalse(GroupServer.group(Host.TROOP).gagEnd.containsKey(Host.MEMBER));
    assertNull(shadowOf(this.card).getNextStartedActivityForResult());
  }

  @Test
  public void adminMutesPlainMemberButHasNoRowOnOwnersCard() throws Exception
  {
    Host.start(Host.ADMIN);
    assertEquals("Mute: ", gagRow(Host.MEMBER, 1));
    mute(0);
    assertTrue(Host.rows(this.card).contains("Mute: Muted"));
    // Row 0 is 600 seconds.
    assertTrue(secondsLeft(Host.MEMBER) > 590);

    // The same admin, viewing the owner's card opened with role 3, gets no Mute row at all.
    assertNull(gagRow(Host.OWNER, 3));
  }

  @Test
  public void refusalOrNoDurationChangesNothing() throws Exception
  {
    Host.start(Host.OWNER);
    gagRow(Host.MEMBER, 1);
    assertFalse(mute(-1).isFinishing());
    // Row 3, one day, is confirmed for a member the group no longer lists; no end may be recorded
    // and the row must stay unmuted.
    GroupServer.group(Host.TROOP).members.remove(Host.MEMBER);
    mute(3);
    assertTrue(Host.rows(this.card).contains("Mute: "));
    assertTrue(GroupServer.group(Host.TROOP).gagEnd.isEmpty());
    // nothing was recorded: the row still opens the mute screen, not the unmute sheet
    this.card.findViewById(R.id.gag_msg_setting_item).performClick();
    assertTrue(shadowOf(this.card).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("TroopMemberGagActivity"));
  }

  @Test
  public void noNetworkShowsToastAndOpensNothing() throws Exception
  {
    Host.start(Host.OWNER);
    gagRow(Host.MEMBER, 1);
    // With no active network, the tap only shows a toast and starts no screen.
    shadowOf((ConnectivityManager)BaseApplicationImpl.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    this.card.findViewById(R.id.gag_msg_setting_item).performClick();
    assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(this.card).getNextStartedActivityForResult());
  }
}
