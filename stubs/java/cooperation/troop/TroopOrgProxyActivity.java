package cooperation.troop;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the host's launcher of organisation screens by class name.
 */
public class TroopOrgProxyActivity
{
  public static void openActivityForResult(String uin, Activity activity, Intent intent, String className, int requestCode)
  {
    intent.setClassName(activity, className);
    intent.putExtra("uin", uin);
    activity.startActivityForResult(intent, requestCode);
  }
}
