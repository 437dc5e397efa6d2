package com.tencent.mobileqq.startup.step;

/**
 * Stand-in for the host's start-up steps. The host's start-up is not rebuilt: a step does nothing.
 */
public class Step
{
  public boolean step()
  {
    return true;
  }

  public static class AmStepFactory
  {
    public static Step createStep(int id, Object director, String[] params)
    {
      return new Step();
    }
  }
}
