/*
 * Tests the class-identity row on the member card: who may change it, how it reads, and where a
 * change lands, both in GroupServer's identities and in the host's hwCards store.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.pluginsdk.HostPluginInterface;

import mqq.app.GroupServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest
{
  /**
   * The key format the hwCards store uses, for example "20001/10003".
   */
  private static final String KEY = Host.TROOP + "/" + Host.MEMBER;

  private View row;

  private TroopMemberCardMoreInfoActivity open(String account, String member, int role) throws Exception
  {
    Host.start(account);
    // Set before the card opens; the last test skips this step and expects the row hidden.
    HostPluginInterface.troopInfos.get(Host.TROOP).dwGroupClassExt = 32;
    // Identity 3 reads as "Student" on the card.
    GroupServer.group(Host.TROOP).identities.put(Host.MEMBER, 3);
    TroopMemberCardMoreInfoActivity screen = Host.open(Host.cardIntent(member, role));
    this.row = screen.findViewById(R.id.msg_hw_identify);
    return screen;
  }

  private String shown()
  {
    return Host.text(this.row, R.id.item_title) + ": " + Host.text(this.row, R.id.item_info);
  }

  @Test
  public void ownerSeesAndChangesMembersIdentity() throws Exception
  {
    open(Host.OWNER, Host.MEMBER, 1);
    assertEquals("Class identity: Student", shown());
    // Opening the card alone already stores the server's identity in hwCards.
    assertEquals(3, HostPluginInterface.hwCards.get(KEY).identity);

    this.row.performClick();
    // Picking Parent must close the dialog and store 2 on both the server and the host card.
    Host.clickInDialog("Parent");
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("Class identity: Parent", shown());
    assertEquals(2, (int)GroupServer.group(Host.TROOP).identities.get(Host.MEMBER));
    assertEquals(2, HostPluginInterface.hwCards.get(KEY).identity);
  }

  @Test
  public void plainMemberMayNotMakeHimselfTeacher() throws Exception
  {
    open(Host.MEMBER, Host.MEMBER, 1);
    this.row.performClick();
    Host.clickInDialog("Teacher");
    // The request is refused, so the server and host copies both stay at 3.
    assertEquals("Only the owner or an admin can make a member a teacher", ShadowToast.getTextOfLatestToast());
    assertEquals("Class identity: Student", shown());
    assertEquals(3, (int)GroupServer.group(Host.TROOP).identities.get(Host.MEMBER));
    assertEquals(3, HostPluginInterface.hwCards.get(KEY).identity);
  }

  @Test
  public void rowIsReadOnlyOnOthersCardAndHiddenOutsideHomeworkGroups() throws Exception
  {
    // MEMBER2 viewing MEMBER's card sees the identity, but a click opens no dialog.
    open(Host.MEMBER2, Host.MEMBER, 1);
    assertEquals("Class identity: Student", shown());
    this.row.performClick();
    assertNull(ShadowDialog.getLatestDialog());

    Host.start(Host.OWNER);
    TroopMemberCardMoreInfoActivity screen = Host.open(Host.cardIntent(Host.MEMBER, 1));
    assertFalse(screen.findViewById(R.id.msg_hw_identify).isShown());
    // Nothing was fetched for this group, so hwCards has no entry.
    assertNull(HostPluginInterface.hwCards.get(KEY));
  }
}
