package com.syderix.toolkit.core.symbology.pdf417;

import java.math.BigInteger;

import com.syderix.toolkit.core.data.SymbolInfo;

// Numeric compaction: each group of up to 44 digits, behind a leading 1, as a base 900 number.
class NumericCompactor
{
  private static final BigInteger BASE = BigInteger.valueOf(900);

  public static int[] compact(int[] data, int offset, int length, SymbolInfo symbolInfo)
  {
    // A 44 digit group takes 15 codewords, well within length / 2 + 2.
    int[] result = new int[length / 2 + 2];
    int n = 0;
    for (int i = 0; i < length; i += 44)
    {
      int digits = Math.min(44, length - i);
      // The ints are taken as code points, so data must be ASCII digits; "12" becomes 112, one
      // codeword.
      BigInteger value = new BigInteger("1" + new String(data, offset + i, digits));
      // g digits and the leading 1 always take g / 3 + 1 codewords
      int count = digits / 3 + 1;
      for (int j = count; j > 0; j--)
      {
        result[n + j] = value.mod(BASE).intValue();
        value = value.divide(BASE);
      }
      n += count;
    }
    result[0] = n;
    return result;
  }
}
