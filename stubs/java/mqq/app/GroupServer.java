package mqq.app;

import com.qq.jce.wup.UniPacket;
import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the group servers. Keeps each group's state in memory and answers the commands
 * that the plug-in sends, by the group's rules, with a result code (0 is success). PB bodies come
 * with a 4-byte length prefix and get one back; GroupMngReq is a UniPacket both ways.
 */
public class GroupServer
{
  public static final String[] FOCUS_CMDS = { "OidbSvc.0x8bb_9", "OidbSvc.0x8bb_2", "OidbSvc.0x8bb_7" };
  private static final Map<String, Group> groups = new HashMap<>();

  public static class Group
  {
    public String owner;
    public int maxAdminNum;
    /** How many members one account may give special focus in this group. */
    public int maxSpecialFocus = 5;
    public final Set<String> members = new LinkedHashSet<>();
    public final Set<String> admins = new LinkedHashSet<>();
    public final Set<String> blocked = new HashSet<>();
    /** Mute end, in seconds since the epoch, by member. */
    public final Map<String, Long> gagEnd = new HashMap<>();
    public final Map<String, Integer> identities = new HashMap<>();
    /** By account: the members it gives special focus, and the members it shields. */
    public final Map<String, Set<String>> focus = new HashMap<>();
    public final Map<String, Set<String>> shield = new HashMap<>();

    boolean isPlainMember(String uin)
    {
      return this.members.contains(uin) && !uin.equals(this.owner) && !this.admins.contains(uin);
    }

    /** The owner may manage anyone but himself; an admin only plain members. */
    boolean canManage(String account, String uin)
    {
      return !account.equals(uin) && (account.equals(this.owner) || (this.admins.contains(account) && isPlainMember(uin)));
    }
  }

  public static void reset()
  {
    groups.clear();
  }

  /** Adds a group; the owner is a member too. */
  public static Group addGroup(String troopUin, String owner, int maxAdminNum, String... members)
  {
    Group group = new Group();
    group.owner = owner;
    group.maxAdminNum = maxAdminNum;
    group.members.add(owner);
    for (String member : members) {
      group.members.add(member);
    }
    groups.put(troopUin, group);
    return group;
  }

  public static Group group(String troopUin)
  {
    return groups.get(troopUin);
  }

  /**
   * Unlike a real server reached over the network, this stub answers in-process from the in-memory
   * groups, and an IOException while reading the body gives a FromServiceMsg made with false
   * rather than an exception.
   */
  static FromServiceMsg handle(String account, String cmd, byte[] body)
  {
    FromServiceMsg res;
    try
    {
      byte[] reply;
      if ("ProfileService.GroupMngReq".equals(cmd))
      {
        reply = groupMng(account, body);
      }
      else
      {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        oidb(account, cmd, new DataInputStream(new ByteArrayInputStream(body, 4, body.length - 4)), out);
        reply = bytes.toByteArray();
        PkgTools.writeDWord(reply, 0, reply.length);
      }
      res = new FromServiceMsg(account, cmd, true);
      res.putWupBuffer(reply);
    }
    catch (IOException e)
    {
      res = new FromServiceMsg(account, cmd, false);
    }
    return res;
  }

  /** reqtype 1: set (operation 1) or remove (0) an admin; reqtype 2: quit the group. */
  private static byte[] groupMng(String account, byte[] body) throws IOException
  {
    UniPacket req = new UniPacket(true);
    req.a(body);
    int reqType = req.d("reqtype", 0);
    String troopUin = req.d("troopUin", "");
    String memberUin = req.d("memberUin", "");
    Integer operation = req.d("operation", 0);
    Group g = groups.get(troopUin);
    int result;
    if (g == null || !g.members.contains(reqType == 2 ? account : memberUin))
    {
      result = 7;
    }
    else if (reqType == 2)
    {
      result = account.equals(g.owner) ? 1 : 0;
      if (result == 0)
      {
        g.members.remove(account);
        g.admins.remove(account);
      }
    }
    else if (!account.equals(g.owner) || memberUin.equals(g.owner))
    {
      result = 1;
    }
    else if (operation == 0 || g.admins.contains(memberUin))
    {
      result = 0;
      if (operation == 0) {
        g.admins.remove(memberUin);
      }
    }
    else
    {
      result = g.admins.size() >= g.maxAdminNum ? 4 : 0;
      if (result == 0) {
        g.admins.add(memberUin);
      }
    }
    UniPacket res = new UniPacket(true);
    res.setFuncName("GroupMngRes");
    res.put("reqtype", reqType);
    res.put("result", result);
    res.put("troopUin", troopUin);
    res.put("memberUin", memberUin);
    res.put("operation", operation);
    return res.f();
  }

  private static void oidb(String account, String cmd, DataInputStream in, DataOutputStream out) throws IOException
  {
    String troopUin = String.valueOf(in.readLong());
    Group g = groups.get(troopUin);
    if ("OidbSvc.0x8a0_0".equals(cmd))
    {
      boolean block = in.readBoolean();
      List<String> uins = readUins(in);
      int code = 0;
      for (String uin : uins)
      {
        if (g == null || !g.members.contains(uin)) {
          code = 2;
        } else if (code == 0 && !g.canManage(account, uin)) {
          code = 3;
        }
      }
      if (code == 0)
      {
        for (String uin : uins)
        {
          g.members.remove(uin);
          g.admins.remove(uin);
          if (block) {
            g.blocked.add(uin);
          }
        }
      }
      out.writeInt(code);
    }
    else if (cmd.startsWith("OidbSvc.0x8bb_"))
    {
      int operation = java.util.Arrays.asList(FOCUS_CMDS).indexOf(cmd);
      List<String> uins = readUins(in);
      if (g == null || !g.members.containsAll(uins))
      {
        out.writeInt(1);
        return;
      }
      Set<String> focus = g.focus.computeIfAbsent(account, k -> new HashSet<>());
      Set<String> shield = g.shield.computeIfAbsent(account, k -> new HashSet<>());
      Set<String> added = new HashSet<>(uins);
      added.removeAll(focus);
      if (operation == 1 && focus.size() + added.size() > g.maxSpecialFocus)
      {
        out.writeInt(4);
        return;
      }
      focus.removeAll(uins);
      shield.removeAll(uins);
      if (operation == 1) {
        focus.addAll(uins);
      } else if (operation == 2) {
        shield.addAll(uins);
      }
      out.writeInt(0);
    }
    else if ("OidbSvc.0x570_8".equals(cmd))
    {
      String memberUin = String.valueOf(in.readLong());
      long seconds = in.readLong();
      int code = g == null || !g.members.contains(memberUin) ? 2 : g.canManage(account, memberUin) ? 0 : 3;
      if (code == 0)
      {
        if (seconds > 0) {
          g.gagEnd.put(memberUin, System.currentTimeMillis() / 1000L + seconds);
        } else {
          g.gagEnd.remove(memberUin);
        }
      }
      out.writeInt(code);
      out.writeLong(Long.parseLong(memberUin));
      out.writeLong(g != null && g.gagEnd.containsKey(memberUin) ? g.gagEnd.get(memberUin) : 0L);
    }
    else if ("SHomeworkSvc.querycard".equals(cmd))
    {
      String memberUin = String.valueOf(in.readLong());
      boolean known = g != null && g.members.contains(memberUin);
      out.writeInt(known ? 0 : 2);
      out.writeUTF(known ? "" : "Not a member of this group");
      out.writeInt(known && g.identities.containsKey(memberUin) ? g.identities.get(memberUin) : 0);
    }
    else if ("SHomeworkSvc.modifycard".equals(cmd))
    {
      String memberUin = String.valueOf(in.readLong());
      int identity = in.readInt();
      boolean manager = g != null && (account.equals(g.owner) || g.admins.contains(account));
      int code;
      String msg = "";
      if (g == null || !g.members.contains(memberUin))
      {
        code = 2;
        msg = "Not a member of this group";
      }
      else if (!account.equals(memberUin) && !g.canManage(account, memberUin))
      {
        code = 3;
        msg = "You may not change this member's identity";
      }
      else if (identity == 1 && !manager)
      {
        code = 5;
        msg = "Only the owner or an admin can make a member a teacher";
      }
      else
      {
        code = 0;
        g.identities.put(memberUin, identity);
      }
      out.writeInt(code);
      out.writeUTF(msg);
    }
  }

  private static List<String> readUins(DataInputStream in) throws IOException
  {
    List<String> uins = new ArrayList<>();
    for (int n = in.readInt(); n > 0; n--) {
      uins.add(String.valueOf(in.readLong()));
    }
    return uins;
  }
}
