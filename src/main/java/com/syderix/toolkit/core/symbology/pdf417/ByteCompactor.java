package com.syderix.toolkit.core.symbology.pdf417;

// Byte compaction: each group of six bytes becomes five base 900 codewords, the rest one codeword a byte.
class ByteCompactor
{
  public static int[] compact(int[] data, int offset, int length)
  {
    // result[0] holds the count; length + 1 slots suffice, as six bytes take five codewords.
    int[] result = new int[length + 1];
    int n = 0;
    int i = 0;
    for (; i + 6 <= length; i += 6)
    {
      long value = 0;
      for (int j = 0; j < 6; j++)
      {
        // Six bytes fill 48 bits, which fits in a long before the base 900 split.
        value = value << 8 | data[offset + i + j] & 0xff;
      }
      for (int j = 5; j > 0; j--)
      {
        result[n + j] = (int) (value % 900);
        value /= 900;
      }
      n += 5;
    }
    for (; i < length; i++)
    {
      result[++n] = data[offset + i] & 0xff;
    }
    result[0] = n;
    return result;
  }
}
