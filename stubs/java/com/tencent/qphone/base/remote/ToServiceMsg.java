package com.tencent.qphone.base.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.compatible.ActionListener;

import java.util.HashMap;

/**
 * Stand-in for the host's outgoing service message: command, account, body and extras.
 */
public class ToServiceMsg implements Parcelable
{
  private final String serviceName;
  private final String uin;
  private final String serviceCmd;
  private byte[] wupBuffer;
  private final HashMap<String, Object> attributes = new HashMap<>();
  public Bundle extraData = new Bundle();
  public ActionListener actionListener;

  public ToServiceMsg(String serviceName, String uin, String serviceCmd)
  {
    this.serviceName = serviceName;
    this.uin = uin;
    this.serviceCmd = serviceCmd;
  }

  public String getServiceCmd()
  {
    return this.serviceCmd;
  }

  public byte[] getWupBuffer()
  {
    return this.wupBuffer;
  }

  public void putWupBuffer(byte[] buffer)
  {
    this.wupBuffer = buffer;
  }

  public long getTimeout()
  {
    return 30000L;
  }

  public HashMap<String, Object> getAttributes()
  {
    return this.attributes;
  }

  public boolean isNeedCallback()
  {
    return true;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.serviceName);
    out.writeString(this.uin);
    out.writeString(this.serviceCmd);
    out.writeByteArray(this.wupBuffer);
    out.writeBundle(this.extraData);
  }
}
