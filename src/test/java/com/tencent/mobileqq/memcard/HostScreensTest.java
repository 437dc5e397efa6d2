/*
 * Tests how the member card screen hands work to the host and reads back what the host returns:
 * report, nickname edit, org rows, department pick and profile row. Every test starts as the group
 * owner and opens a fresh screen with Host.open. It then either clicks a row and checks the intent
 * the screen started, or feeds a result back through receiveResult. Where the screen's own result
 * matters, the test finishes the screen and reads its result intent. The host's database and the
 * static maps of HostPluginInterface are the state the tests share with the screen.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;

import com.tencent.biz.troop.org.TroopOrgEditInfoActivity;
import com.tencent.mobileqq.activity.EditInfoActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.data.TroopMemberCard;
import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;
import com.tencent.mobileqq.pluginsdk.HostPluginInterface;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HostScreensTest
{
  /**
   * Each test or helper assigns this before click() or editOrg() use it, so those helpers always
   * act on the most recently opened screen.
   */
  private TroopMemberCardMoreInfoActivity screen;

  @Before
  public void ownerStarts() throws Exception
  {
    // Runs before each test, so every screen here is seen by the owner account.
    Host.start(Host.OWNER);
  }

  /**
   * Clicks the view and drains the main looper before returning the shadow, so a start posted by
   * the click handler is already recorded when the caller takes getNextStartedActivity().
   */
  private ShadowActivity click(int id)
  {
    this.screen.findViewById(id).performClick();
    Host.idle();
    return shadowOf(this.screen);
  }

  /**
   * Opens a new screen for the member, clicks Report and waits for the host's answer. It returns
   * the started intent, or null when the screen starts nothing. In both cases the loading dialog
   * must have closed.
   */
  private Intent reportAndWait(String member) throws InterruptedException
  {
    this.screen = Host.open(Host.cardIntent(member, 1));
    this.screen.findViewById(R.id.report).performClick();
    Dialog loading = ShadowDialog.getLatestDialog();
    ShadowActivity shadow = shadowOf(this.screen);
    assertTrue(loading.isShowing());
    // the host is asked on a worker thread; its answer comes back on the main looper
    for (int i = 0; i < 500 && shadow.peekNextStartedActivity() == null && loading.isShowing(); i++)
    {
      // Draining the looper lets the posted answer run, and the sleep gives the worker time. The
      // loop stops after 500 rounds of 10 ms, about 5 s, so a missing answer fails the test
      // instead of hanging it.
      Host.idle();
      Thread.sleep(10);
    }
    assertFalse(loading.isShowing());
    return shadow.getNextStartedActivity();
  }

  @Test
  public void reportSendsHostsSafetyDataToBrowser() throws Exception
  {
    // Safety data is keyed as troop + "/" + member and is stored for MEMBER only, so the second
    // report below has nothing to send.
    HostPluginInterface.safetyData.put(Host.TROOP + "/" + Host.MEMBER, "chatmsg:spam here");
    Intent browser = reportAndWait(Host.MEMBER);
    assertEquals(QQBrowserActivity.class.getName(), browser.getComponent().getClassName());
    String data = new String(browser.getByteArrayExtra("SafeReportData"), StandardCharsets.UTF_8);
    assertTrue(data, data.contains("eviluin=" + Host.MEMBER) && data.contains("chatmsg:spam here"));
    assertTrue(browser.getStringExtra("url").startsWith("http"));

    // No safety data is stored for MEMBER2, so no browser is started. The dialog still has to
    // close, which reportAndWait asserts.
    assertNull(reportAndWait(Host.MEMBER2));
  }

  @Test
  public void nicknameEditedByHostShowsInRowAndResult()
  {
    Intent intent = Host.cardIntent(Host.MEMBER, 1);
    TroopMemberCard card = (TroopMemberCard)intent.getSerializableExtra("troopMemberCard");
    card.card = "Old nick";
    // The changed card is put back into the intent so the screen opens showing "Old nick" as the
    // current nickname.
    this.screen = Host.open(intent.putExtra("troopMemberCard", card));
    Intent edit = click(R.id.troop_member_card_item).getNextStartedActivity();
    assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
    assertEquals("Old nick", edit.getStringExtra("default_text"));
    assertEquals("Edit group nickname", edit.getStringExtra("title"));

    ContentValues nick = new ContentValues();
    nick.put("troopnick", "New nick");
    // The new nickname goes straight into the TroopMemberInfo table. The editor's result below
    // carries no data, so the row can only show "New nick" if the screen reloads from this table.
    Host.app.getEntityManagerFactory().getWritableDatabase().update("TroopMemberInfo", nick, "troopuin=? and memberuin=?", new String[] { Host.TROOP, Host.MEMBER });
    shadowOf(this.screen).receiveResult(edit, Activity.RESULT_OK, new Intent());
    assertTrue(Host.rows(this.screen).contains("Group nickname: New nick"));

    this.screen.finish();
    // Finishing sets the result, and the card inside it must carry the reloaded nickname.
    assertEquals(Activity.RESULT_OK, shadowOf(this.screen).getResultCode());
    assertEquals("New nick", ((TroopMemberCard)shadowOf(this.screen).getResultIntent().getSerializableExtra("troopMemberCard")).card);
  }

  private void openOrgCard()
  {
    // Opens the card with the org extras that the org rows below are clicked under.
    this.screen = Host.open(Host.cardIntent(Host.MEMBER, 1).putExtra("hasOrgs", true).putExtra("isHisMgr", true));
  }

  /**
   * Clicks an org row, checks that the org editor was started, and returns the given text as that
   * editor's "result" extra.
   */
  private void editOrg(int row, String result)
  {
    Intent edit = click(row).getNextStartedActivity();
    assertEquals(TroopOrgEditInfoActivity.class.getName(), edit.getComponent().getClassName());
    shadowOf(this.screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("result", result));
  }

  @Test
  public void orgPhoneAndPositionResultsShowInRows()
  {
    openOrgCard();
    editOrg(R.id.troop_org_tel_item, "555-0100");
    editOrg(R.id.troop_org_position_item, "Teacher");
    assertTrue(Host.rows(this.screen).containsAll(Arrays.asList("Phone: 555-0100", "Position: Teacher")));
    // An empty result is shown as "Not set", not as an empty value.
    editOrg(R.id.troop_org_position_item, "");
    assertTrue(Host.rows(this.screen).contains("Position: Not set"));
  }

  @Test
  public void departmentResultComesBackInScreensResult()
  {
    openOrgCard();
    Intent pick = click(R.id.troop_org_department_item).getNextStartedActivity();
    assertEquals("com.tencent.mobileqq.troop.org.activity.TroopOrgSelectDepartmentActivity", pick.getComponent().getClassName());
    Intent data = new Intent().putStringArrayListExtra("data_dep_ids", new ArrayList<>(Arrays.asList("d1", "d2")))
      .putStringArrayListExtra("data_dep_add", new ArrayList<>(Arrays.asList("d2")))
      .putStringArrayListExtra("data_dep_remove", new ArrayList<>(Arrays.asList("d3")));
    // The three id lists must reach the screen's own result unchanged, together with the
    // modify_org flag.
    shadowOf(this.screen).receiveResult(pick, Activity.RESULT_OK, data);
    this.screen.finish();
    Intent result = shadowOf(this.screen).getResultIntent();
    assertTrue(result.getBooleanExtra("modify_org", false));
    assertEquals(Arrays.asList("d1", "d2"), result.getStringArrayListExtra("data_dep_ids"));
    assertEquals(Arrays.asList("d2"), result.getStringArrayListExtra("data_dep_add"));
    assertEquals(Arrays.asList("d3"), result.getStringArrayListExtra("data_dep_remove"));
  }

  @Test
  public void profileRowOpensMembersProfile()
  {
    this.screen = Host.open(Host.cardIntent(Host.MEMBER, 1));
    Intent profile = click(R.id.profile_card_item).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    // The profile intent carries the member's uin together with the troop uin and troop code.
    ProfileActivity.AllInOne allInOne = (ProfileActivity.AllInOne)profile.getSerializableExtra("AllInOne");
    assertEquals(Host.MEMBER, allInOne.uin);
    assertEquals(Host.TROOP, allInOne.troopUin);
    assertEquals(Host.CODE, allInOne.troopcode);
  }
}
