package mqq.manager;

/**
 * Stand-in for the host's marker type of the runtime's managers.
 */
public interface Manager
{
}
