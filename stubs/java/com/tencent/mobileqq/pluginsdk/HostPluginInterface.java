package com.tencent.mobileqq.pluginsdk;

import android.os.Bundle;

import com.tencent.mobileqq.data.HWTroopMemberCard;
import com.tencent.mobileqq.data.TroopInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.manager.ServerConfigManager;

/**
 * Stand-in for the host's side of "troop.troopmemcard.get_app_interface_data": serves each
 * req_sub_cmd from the host's store below. Objects cross as copies, as they would over IPC.
 * Member keys are troopUin + "/" + memberUin.
 */
public class HostPluginInterface implements PluginInterface
{
  public static final Map<String, TroopInfo> troopInfos = new HashMap<>();
  public static final Map<String, HWTroopMemberCard> hwCards = new HashMap<>();
  public static final Map<String, Byte> speakFlags = new HashMap<>();
  public static final Map<String, Bundle> uniqueTitles = new HashMap<>();
  public static final Map<String, ArrayList<String>> memberUins = new HashMap<>();
  public static final Map<String, Boolean> licences = new HashMap<>();
  /** Keyed by config type + "/" + key. */
  public static final Map<String, String> serverConfig = new HashMap<>();
  /** The chat text to upload with a report. */
  public static final Map<String, String> safetyData = new HashMap<>();

  public Bundle transfer(String cmd, Bundle params)
  {
    Bundle result = new Bundle();
    String key = params.getString("troopUin") + "/" + params.getString("memUin");
    switch (params.getInt("req_sub_cmd"))
    {
    case 1001:
      if (!safetyData.containsKey(key)) {
        return null;
      }
      result.putString("msgtoupload", safetyData.get(key));
      break;
    case 1002:
      TroopInfo info = copy((TroopInfo)params.getSerializable("troopInfo"));
      troopInfos.put(info.troopuin, info);
      break;
    case 1003:
      result.putSerializable("troopInfo", copy(troopInfos.get(params.getString("troopUin"))));
      break;
    case 1004:
      result.putSerializable("hwcard", copy(hwCards.get(key)));
      break;
    case 1005:
      hwCards.put(key, copy((HWTroopMemberCard)params.getSerializable("card")));
      break;
    case 1006:
      speakFlags.put(key, params.getByte("flag"));
      result.putBoolean("result", true);
      break;
    case 1007:
      uniqueTitles.put(key, params);
      break;
    case 1008:
      String troopCode = params.getString("troopCode");
      troopInfos.values().removeIf(troop -> troopCode.equals(troop.troopuin) || troopCode.equals(troop.troopcode));
      break;
    case 1009:
      ServerConfigManager.ConfigType type = (ServerConfigManager.ConfigType)params.getSerializable("type");
      result.putString("result", serverConfig.get(type + "/" + params.getString("key")));
      break;
    case 1010:
      memberUins.put(params.getString("troopUin"), params.getStringArrayList("memberUins"));
      break;
    case 1011:
      result.putSerializable("isLisence", licences.get(params.getString("memberUin")));
      break;
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Serializable> T copy(T value)
  {
    if (value == null) {
      return null;
    }
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      new ObjectOutputStream(bytes).writeObject(value);
      return (T)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
}
