/*
 * Prints rather than asserts what each screen shows. show() restarts the host as the given account
 * before it opens a card, so each case sees the screen as that account. The last case starts as
 * the owner again and removes only the troopCode extra, to show whether the screen survives
 * without it.
 */
package com.tencent.mobileqq.memcard;

import android.content.Intent;

import com.tencent.mobileqq.memcard.plugin.TroopMemberCardMoreInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host opens the member card screen under Robolectric, as the group's owner on a
 * plain member's card, as a plain member on his own card, and with no troopCode; it prints what
 * each screen shows. Run: mvn -q test -Dtest=MemberCardExample
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardExample
{
  @Test
  public void start() throws Exception
  {
    show("Owner " + Host.OWNER + " opens member " + Host.MEMBER, Host.OWNER, Host.MEMBER);
    show("Member " + Host.MEMBER + " opens his own card", Host.MEMBER, Host.MEMBER);
    Host.start(Host.OWNER);
    Intent noCode = Host.cardIntent(Host.MEMBER, 1);
    noCode.removeExtra("troopCode");
    TroopMemberCardMoreInfoActivity screen = Host.open(noCode);
    // isFinishing() right after opening tells whether the screen closed itself while starting.
    // OpenScreenTest asserts that it does.
    System.out.println("\nWithout troopCode the screen " + (screen.isFinishing() ? "closes at once." : "stays open."));
  }

  private static void show(String what, String account, String member) throws Exception
  {
    Host.start(account);
    TroopMemberCardMoreInfoActivity screen = Host.open(Host.cardIntent(member, 1));
    // Reads the title from the whole window by the same view id that OpenScreenTest checks.
    System.out.println("\n" + what + "\n  title: " + Host.text(screen.getWindow().getDecorView(), 2131238312));
    for (String row : Host.rows(screen)) {
      System.out.println("  " + row);
    }
  }
}
