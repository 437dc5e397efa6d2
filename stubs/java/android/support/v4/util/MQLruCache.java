package android.support.v4.util;

import android.util.LruCache;

/**
 * Stand-in for the host's image cache.
 */
public class MQLruCache<K, V> extends LruCache<K, V>
{
  public MQLruCache(int maxSize)
  {
    super(maxSize);
  }
}
