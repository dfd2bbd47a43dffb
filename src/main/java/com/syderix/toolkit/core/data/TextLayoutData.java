/*
 * Serializable layout data: main and alternate texts, symbol hints, and the bars and labels a
 * barcode's build fills in. getCodes returns either text as UTF-16 char values, and normalize
 * turns those to upper case.
 */
package com.syderix.toolkit.core.data;

import java.io.Serializable;

import com.syderix.toolkit.core.model.BarElement;
import com.syderix.toolkit.core.model.Label;

public class TextLayoutData implements Serializable
{
  protected String text = "";
  protected String altText = "";
  protected SymbolInfo symbolInfo = new SymbolInfo();

  // what a barcode's build produces: its bars and its main text block
  public BarElement[] bars;
  public Label[] labels;

  public SymbolInfo getSymbolInfo()
  {
    return symbolInfo;
  }

  public int[] getCodes(boolean main)
  {
    return (main ? text : altText).chars().toArray();
  }

  public static int[] normalize(int[] data)
  {
    int[] result = new int[data.length];
    for (int i = 0; i < data.length; i++)
    {
      // Only 97 to 122, ASCII a to z, move down by 32 to A to Z; every other value, accented
      // letters included, is copied unchanged.
      result[i] = (data[i] >= 97) && (data[i] <= 122) ? data[i] - 32 : data[i];
    }
    return result;
  }
}
