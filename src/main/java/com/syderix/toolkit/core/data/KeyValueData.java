/*
 * Immutable serializable pair of an int value and an int status, stored per key by SymbolInfo.
 */
package com.syderix.toolkit.core.data;

import java.io.Serializable;

public class KeyValueData implements Serializable
{
  private int value;
  private int status;

  public KeyValueData(int value, int status)
  {
    this.value = value;
    this.status = status;
  }

  public int getValue()
  {
    return value;
  }

  public int getStatus()
  {
    return status;
  }
}
