/*
 * Packs characters into text-compaction codewords: each becomes a sub-mode value, preceded by
 * latches when the mode changes or by a punctuation shift for characters of no sub-mode. Values
 * then pair up as first * 30 + second, and result[0] holds the number of codewords.
 */
package com.syderix.toolkit.core.symbology.pdf417;

// Text compaction: values 0-29 of the alpha, lower and mixed sub-modes, two to a codeword.
class TextCompactor
{
  private static final String MIXED = "0123456789&\r\t,:#-.$/+%*=^";
  private static final String PUNCTUATION = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'";

  private static final int LOWER_LATCH = 27;
  private static final int MIXED_LATCH = 28;
  private static final int PUNCTUATION_SHIFT = 29;

  public static int[] compact(int[] data, int offset, int length)
  {
    // Three values per character covers the worst case of two latches and the value itself.
    int[] values = new int[length * 3 + 1];
    int n = 0;
    int mode = 0; // 0 alpha, 1 lower, 2 mixed
    for (int i = offset; i < offset + length; i++)
    {
      int ch = data[i];
      // A space keeps the current mode; a character outside the alpha, lower and mixed tables gets
      // -1 and goes through the punctuation shift.
      int target = ch == 32 ? mode : (ch >= 65) && (ch <= 90) ? 0 : (ch >= 97) && (ch <= 122) ? 1 : MIXED.indexOf(ch) >= 0 ? 2 : -1;
      if (target < 0)
      {
        values[n++] = PUNCTUATION_SHIFT;
        values[n++] = PUNCTUATION.indexOf(ch);
        continue;
      }
      if (target == 1 && mode != 1)
      {
        values[n++] = LOWER_LATCH;
      }
      else if (target != mode)
      {
        // mixed latches to alpha with the same value, lower reaches alpha through mixed
        values[n++] = MIXED_LATCH;
        if (mode == 1 && target == 0)
          values[n++] = MIXED_LATCH;
      }
      mode = target;
      // Space is 26 in every mode; "H" in alpha is 7, and "e" after the lower latch is 4.
      values[n++] = ch == 32 ? 26 : mode == 2 ? MIXED.indexOf(ch) : ch - (mode == 0 ? 65 : 97);
    }
    // An odd count is padded with a final shift value 29 so every codeword gets two values.
    if (n % 2 == 1)
      values[n++] = PUNCTUATION_SHIFT;

    int[] result = new int[n / 2 + 1];
    result[0] = n / 2;
    for (int i = 0; i < n; i += 2)
    {
      // "He" gives values 7, 27, 4 and the pad 29, so codewords 7 * 30 + 27 = 237 and 4 * 30 + 29
      // = 149.
      result[i / 2 + 1] = values[i] * 30 + values[i + 1];
    }
    return result;
  }
}
