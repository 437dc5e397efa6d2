package mqq.os;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host's Handler subclass.
 */
public class MqqHandler extends Handler
{
  public MqqHandler(Looper looper)
  {
    super(looper);
  }
}
