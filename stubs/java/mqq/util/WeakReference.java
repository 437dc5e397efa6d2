package mqq.util;

/**
 * Stand-in for the host's weak reference type.
 */
public class WeakReference<T> extends java.lang.ref.WeakReference<T>
{
  public WeakReference(T referent)
  {
    super(referent);
  }
}
