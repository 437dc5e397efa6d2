package mqq.app;

import java.util.HashMap;

/**
 * Stand-in for the host's outgoing network packet that a servlet fills in onSend.
 */
public class Packet
{
  String ssoCommand;
  byte[] sendData;
  long timeout;
  HashMap<String, Object> attributes;
  boolean noResponse;

  public void setSSOCommand(String cmd)
  {
    this.ssoCommand = cmd;
  }

  public void putSendData(byte[] data)
  {
    this.sendData = data;
  }

  public void setTimeout(long timeout)
  {
    this.timeout = timeout;
  }

  public void setAttributes(HashMap<String, Object> attributes)
  {
    this.attributes = attributes;
  }

  public void setNoResponse()
  {
    this.noResponse = true;
  }
}
