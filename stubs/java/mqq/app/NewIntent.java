package mqq.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host's intent that names the servlet which sends a request.
 */
public class NewIntent extends Intent
{
  public final Class<? extends MSFServlet> servlet;

  public NewIntent(Context context, Class<? extends MSFServlet> servlet)
  {
    super(context, servlet);
    this.servlet = servlet;
  }
}
