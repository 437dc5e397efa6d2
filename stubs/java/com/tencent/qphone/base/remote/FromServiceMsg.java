package com.tencent.qphone.base.remote;

import java.util.HashMap;

/**
 * Stand-in for the host's incoming service message: a server's reply to one command.
 */
public class FromServiceMsg
{
  private final String uin;
  private final String serviceCmd;
  private byte[] wupBuffer;
  private final boolean success;
  public HashMap<String, Object> attributes = new HashMap<>();

  public FromServiceMsg(String uin, String serviceCmd, boolean success)
  {
    this.uin = uin;
    this.serviceCmd = serviceCmd;
    this.success = success;
  }

  public String getUin()
  {
    return this.uin;
  }

  public String getServiceCmd()
  {
    return this.serviceCmd;
  }

  public boolean isSuccess()
  {
    return this.success;
  }

  public byte[] getWupBuffer()
  {
    return this.wupBuffer;
  }

  public void putWupBuffer(byte[] buffer)
  {
    this.wupBuffer = buffer;
  }
}
