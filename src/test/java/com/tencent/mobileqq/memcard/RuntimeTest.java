/*
 * Tests the plugin runtime that Host.start returns. It reaches the host interface, sizes the image
 * cache from class memory, reads server config through the host, and kills its own process on a
 * verified exit broadcast. Its remote handler forwards each call to the static maps of
 * HostPluginInterface, and it returns defaults and writes nothing once the interface is cleared.
 * Because those maps are static, the setup empties the ones whose sizes are counted later, then
 * starts the host as the owner.
 */
package com.tencent.mobileqq.memcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.MemoryManager;
import com.tencent.mobileqq.data.HWTroopMemberCard;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.memcard.base.TroopMemberCardAppInterface;
import com.tencent.mobileqq.memcard.ipc.TroopMemberCardRemoteHandler;
import com.tencent.mobileqq.pluginsdk.HostPluginInterface;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import mqq.manager.ServerConfigManager.ConfigType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest
{
  /**
   * The troop + "/" + member key that the host maps use for per-member data.
   */
  private static final String KEY = Host.TROOP + "/" + Host.MEMBER;
  private TroopMemberCardAppInterface app;
  /**
   * A list holding only the current process name, which the exit check accepts as naming this
   * process.
   */
  private ArrayList<String> me;

  @Before
  public void hostStartsPlugin() throws Exception
  {
    ShadowProcess.clearKilledProcesses();
    HostPluginInterface.speakFlags.clear();
    HostPluginInterface.uniqueTitles.clear();
    HostPluginInterface.memberUins.clear();
    HostPluginInterface.licences.clear();
    HostPluginInterface.serverConfig.clear();
    this.app = Host.start(Host.OWNER);
    this.me = new ArrayList<>(Arrays.asList(BaseApplicationImpl.getApplication().getCurrentProcessName()));
  }

  /**
   * Calls the private makeVerifyToken by reflection, so tests can mint valid tokens for this
   * minute or, with previousMinute set, for the minute before.
   */
  private String token(ArrayList<String> list, boolean previousMinute) throws Exception
  {
    Method make = TroopMemberCardAppInterface.class.getDeclaredMethod("makeVerifyToken", ArrayList.class, boolean.class);
    make.setAccessible(true);
    return (String)make.invoke(this.app, list, previousMinute);
  }

  /** Sends the exit broadcast and reports whether the exit check killed the process within 3 s. */
  private boolean exitBroadcastKills(String verify, ArrayList<String> list)
  {
    ShadowProcess.clearKilledProcesses();
    Intent exit = new Intent("com.tencent.process.exit").putExtra("verify", verify).putStringArrayListExtra("procNameList", list);
    // The exit broadcast is sent together with the permission string.
    BaseApplicationImpl.getApplication().sendBroadcast(exit, "com.qidianpre.permission");
    Host.idle();
    // Draining the looper alone must not kill the process, so the kill is delayed. Advancing the
    // clock by 3 s then lets it run.
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    return ShadowProcess.wasKilled(Process.myPid());
  }

  @Test
  public void runtimeReachesHostSizesCacheAndExitsOnBroadcast() throws Exception
  {
    assertTrue(this.app.getPluginInterface() instanceof HostPluginInterface);
    assertEquals(Host.CODE, this.app.getRemoteHandler().findTroopInfo(Host.TROOP).troopcode);
    // The cache gets an eighth of the available class size. For example, 64 MiB (67108864) gives
    // 8388608.
    long eighth = MemoryManager.getAvailClassSize() / 8L;
    assertEquals(eighth, BaseApplicationImpl.sImageCache.maxSize());
    assertEquals(eighth, BaseApplicationImpl.sImageCacheSize);
    // The host's config map is keyed as type + "/" + name. A name with no entry gives null.
    HostPluginInterface.serverConfig.put(ConfigType.common + "/troop_report", "on");
    assertEquals("on", this.app.getConfigValue(ConfigType.common, "troop_report"));
    assertNull(this.app.getConfigValue(ConfigType.common, "missing"));

    assertTrue(exitBroadcastKills(token(this.me, false), this.me));
    // After the exit, no plugin runtime is running any more.
    assertNull(PluginRuntime.getRunning());
  }

  @Test
  public void previousMinuteAndEmptyListAreAccepted() throws Exception
  {
    // A token minted for the previous minute still passes, and so does an empty process list with
    // its own token.
    assertTrue(exitBroadcastKills(token(this.me, true), this.me));
    ArrayList<String> all = new ArrayList<>();
    assertTrue(exitBroadcastKills(token(all, false), all));
  }

  @Test
  public void badTokensAndOtherProcessesAreIgnored() throws Exception
  {
    // A wrong or empty token, or a valid token for a list that names only another process, neither
    // kills the process nor stops the runtime.
    assertFalse(exitBroadcastKills("wrong", this.me));
    assertFalse(exitBroadcastKills("", this.me));
    ArrayList<String> other = new ArrayList<>(Arrays.asList("com.example:other"));
    assertFalse(exitBroadcastKills(token(other, false), other));
    assertSame(this.app, PluginRuntime.getRunning());
  }

  @Test
  public void remoteCallsReachHostStoreAndDefaultWithoutInterface()
  {
    TroopMemberCardRemoteHandler remote = this.app.getRemoteHandler();
    TroopInfo info = new TroopInfo();
    info.troopuin = "20002";
    info.troopcode = "30002";
    // Each call below writes to or reads from the matching host map, keyed by KEY where it is per
    // member.
    remote.saveTroopInfo(info);
    assertEquals("30002", remote.findTroopInfo("20002").troopcode);
    HWTroopMemberCard card = new HWTroopMemberCard();
    card.identity = 3;
    remote.saveHWTroopMemberCard(Host.TROOP, Host.MEMBER, card);
    assertEquals(3, HostPluginInterface.hwCards.get(KEY).identity);
    assertEquals(3, remote.getHWTroopMemberCard(Host.TROOP, Host.MEMBER).identity);
    assertTrue(remote.saveTroopMemberSpeakFlag(Host.TROOP, Host.MEMBER, (byte)1));
    assertEquals(Byte.valueOf((byte)1), HostPluginInterface.speakFlags.get(KEY));
    remote.saveTroopMemberUniqueTitle(Host.TROOP, Host.MEMBER, "Star", 99);
    assertEquals("Star", HostPluginInterface.uniqueTitles.get(KEY).getString("uniqueTitle"));
    remote.sendMemberUins(Host.TROOP, Arrays.asList(Host.MEMBER, Host.MEMBER2));
    assertEquals(Arrays.asList(Host.MEMBER, Host.MEMBER2), HostPluginInterface.memberUins.get(Host.TROOP));
    HostPluginInterface.licences.put(Host.MEMBER, true);
    assertEquals(Boolean.TRUE, remote.getMemberLicense(Host.MEMBER));
    HostPluginInterface.safetyData.put(KEY, "hello");
    assertEquals("hello", remote.getSafetyUploadData(Host.TROOP, Host.MEMBER).getString("msgtoupload"));
    // deleteOrExitTroop takes the troop code ("30002") but removes the entry stored under the
    // troop uin ("20002").
    remote.deleteOrExitTroop("30002");
    assertFalse(HostPluginInterface.troopInfos.containsKey("20002"));

    HostPluginInterface.serverConfig.put(ConfigType.app + "/k", "v");
    // With the interface cleared, saves are dropped, the speak flag save returns false, lookups
    // give null, and the safety data is an empty bundle.
    remote.setPluginInterface(null);
    remote.saveTroopInfo(info);
    remote.saveHWTroopMemberCard(Host.TROOP, Host.MEMBER2, card);
    assertFalse(remote.saveTroopMemberSpeakFlag(Host.TROOP, Host.MEMBER2, (byte)1));
    remote.saveTroopMemberUniqueTitle(Host.TROOP, Host.MEMBER2, "Star", 99);
    remote.sendMemberUins(Host.CODE, Arrays.asList(Host.MEMBER));
    remote.deleteOrExitTroop(Host.CODE);
    assertNull(remote.findTroopInfo(Host.TROOP));
    assertNull(remote.getHWTroopMemberCard(Host.TROOP, Host.MEMBER));
    assertNull(remote.getMemberLicense(Host.MEMBER));
    assertTrue(remote.getSafetyUploadData(Host.TROOP, Host.MEMBER).isEmpty());
    assertNull(this.app.getConfigValue(ConfigType.app, "k"));
    assertEquals(Arrays.asList(Host.TROOP), new ArrayList<>(HostPluginInterface.troopInfos.keySet()));
    assertEquals(1, HostPluginInterface.hwCards.size());
    assertEquals(1, HostPluginInterface.speakFlags.size());
    assertEquals(1, HostPluginInterface.uniqueTitles.size());
    assertEquals(1, HostPluginInterface.memberUins.size());
  }
}
