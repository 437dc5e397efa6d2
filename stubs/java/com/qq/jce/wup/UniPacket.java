package com.qq.jce.wup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host's JCE packet (its one-letter names kept): a request id, servant and
 * function name and named values (Integer, Long or String), encoded and decoded for real. The
 * wire format is this stand-in's own: strings are length-prefixed bytes in the set encoding.
 */
public class UniPacket
{
  private final Map<String, Object> values = new LinkedHashMap<>();
  private String encoding = "utf-8";
  private String servantName = "";
  private String funcName = "";
  private int requestId;

  public UniPacket(boolean useVersion3) {}

  /** Sets the string encoding. */
  public void a(String encoding)
  {
    this.encoding = encoding;
  }

  /** Sets the request id. */
  public void c(int requestId)
  {
    this.requestId = requestId;
  }

  public void setServantName(String servantName)
  {
    this.servantName = servantName;
  }

  public void setFuncName(String funcName)
  {
    this.funcName = funcName;
  }

  public <T> void put(String name, T value)
  {
    this.values.put(name, value);
  }

  /** Encodes the packet. */
  public byte[] f()
  {
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(this.requestId);
      writeString(out, this.servantName);
      writeString(out, this.funcName);
      out.writeInt(this.values.size());
      for (Map.Entry<String, Object> entry : this.values.entrySet())
      {
        writeString(out, entry.getKey());
        Object value = entry.getValue();
        if (value instanceof Integer)
        {
          out.writeByte('I');
          out.writeInt((Integer)value);
        }
        else if (value instanceof Long)
        {
          out.writeByte('J');
          out.writeLong((Long)value);
        }
        else
        {
          out.writeByte('S');
          writeString(out, String.valueOf(value));
        }
      }
      return bytes.toByteArray();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** Decodes a packet made by f(). */
  public void a(byte[] data) throws IOException
  {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
    this.requestId = in.readInt();
    this.servantName = readString(in);
    this.funcName = readString(in);
    this.values.clear();
    for (int n = in.readInt(); n > 0; n--)
    {
      String name = readString(in);
      int type = in.readByte();
      this.values.put(name, type == 'I' ? Integer.valueOf(in.readInt()) : type == 'J' ? Long.valueOf(in.readLong()) : readString(in));
    }
  }

  /** The value stored under the name, or null. */
  @SuppressWarnings("unchecked")
  public <T> T d(String name, T proto)
  {
    return (T)this.values.get(name);
  }

  private void writeString(DataOutputStream out, String s) throws IOException
  {
    byte[] b = s.getBytes(this.encoding);
    out.writeInt(b.length);
    out.write(b);
  }

  private String readString(DataInputStream in) throws IOException
  {
    byte[] b = new byte[in.readInt()];
    in.readFully(b);
    return new String(b, this.encoding);
  }
}
