package tencent.im.hw;

/**
 * Stand-in for the host's homework-group protobuf messages: only the fields the plug-in sets
 * and reads.
 */
public final class group_mgr
{
  public static final class Field<T>
  {
    private T value;

    public void set(T value)
    {
      this.value = value;
    }

    public T get()
    {
      return this.value;
    }
  }

  public static final class IntField
  {
    private int value;

    public void set(int value)
    {
      this.value = value;
    }

    public int get()
    {
      return this.value;
    }
  }

  public static final class CardInfo
  {
    public final Field<CardHomeworkInfo> hwinfo = new Field<>();
  }

  public static final class CardHomeworkInfo
  {
    public final IntField identity = new IntField();
  }
}
