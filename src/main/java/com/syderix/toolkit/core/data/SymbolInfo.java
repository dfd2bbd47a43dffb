/*
 * Serializable map from int keys to value and status pairs; put replaces an earlier entry with the
 * same key, and get returns null for an absent key, as do the two getters for fixed keys.
 */
package com.syderix.toolkit.core.data;

import java.io.Serializable;
import java.util.HashMap;

public class SymbolInfo implements Serializable
{
  private HashMap<Integer, KeyValueData> entries = new HashMap<>();

  public void put(int key, int value, int status)
  {
    entries.put(key, new KeyValueData(value, status));
  }

  public KeyValueData get(int key)
  {
    return entries.get(key);
  }

  public KeyValueData getSegmentEntry()
  {
    return get(2756608);
  }

  public KeyValueData getFileIdEntry()
  {
    return get(2756609);
  }
}
