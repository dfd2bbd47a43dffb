/*
 * Turns an array of Unicode code points back into a String.
 */
package com.syderix.toolkit.core.symbology.text;

public class TextConverter
{
  public static String fromCodes(int[] codes)
  {
    return new String(codes, 0, codes.length);
  }
}
