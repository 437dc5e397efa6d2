package com.tencent.mobileqq.utils.httputils;

/**
 * Stand-in for the host's packet helpers: big-endian words and plain array copies.
 */
public class PkgTools
{
  public static void writeDWord(byte[] buf, int offset, long value)
  {
    for (int i = 0; i < 4; i++) {
      buf[offset + i] = (byte)(value >>> (24 - 8 * i));
    }
  }

  public static void copyData(byte[] dst, int dstOffset, byte[] src, int length)
  {
    System.arraycopy(src, 0, dst, dstOffset, length);
  }

  public static void copyData(byte[] dst, int dstOffset, byte[] src, int srcOffset, int length)
  {
    System.arraycopy(src, srcOffset, dst, dstOffset, length);
  }
}
