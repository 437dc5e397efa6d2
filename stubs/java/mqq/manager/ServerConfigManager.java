package mqq.manager;

/**
 * Stand-in for the host's server configuration manager: only its configuration types.
 */
public class ServerConfigManager
{
  public enum ConfigType
  {
    common, app
  }
}
