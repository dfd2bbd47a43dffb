/*
 * Builds a PDF417 symbol. encode runs Pdf417Encoder with the compaction option and keeps its
 * codewords and any macro block; build, which reads both and so must come after, fills the
 * codeword matrix, adds Reed-Solomon check codewords and converts each row's module string into
 * bar elements. Rows cycle through clusters 0, 1 and 2, each framed by a start pattern and row
 * indicators and, unless truncated, a right indicator and stop pattern.
 */
package com.syderix.toolkit.core.symbology.pdf417;

import java.util.ArrayList;
import java.util.Arrays;

import com.syderix.engine.core.data.BarcodeLayoutData;
import com.syderix.engine.core.symbology.BarcodeBase;
import com.syderix.toolkit.core.model.BarElement;

public class PdfSettings extends BarcodeBase
{
  public static int shortCircuit;

  public int compaction;
  public int level;
  public int minRows;
  public int columns;
  public boolean truncated;

  private int[] codes;
  private int[] macro;

  @Override
  public int encode(BarcodeLayoutData layout)
  {
    Pdf417Encoder encoder = new Pdf417Encoder();
    encoder.compactionOption = compaction;
    encoder.encode(layout);
    codes = Arrays.copyOf(encoder.getCodewords(), encoder.getCodewordCount());
    macro = encoder.getMacroBlock();
    return 0;
  }

  @Override
  public int build(BarcodeLayoutData layout)
  {
    // Level L gives 2 shifted left by L check codewords: level 0 gives 2, level 2 gives 8.
    int corrections = 2 << level;
    int extra = macro == null ? 0 : macro.length;
    if ((columns < 1) || (columns > 30))
      return 1;
    // Rows hold the length descriptor, data, macro and check codewords, at least 3 and minRows; 10
    // data codewords at level 2 in 4 columns give (10 + 1 + 0 + 8 + 3) / 4 = 5 rows.
    int rows = Math.max(Math.max(3, minRows), (codes.length + 1 + extra + corrections + columns - 1) / columns);
    // A symbol allows at most 90 rows and 928 codewords; larger ones return 1.
    if ((rows > 90) || (rows * columns > 928))
      return 1;

    // length descriptor, data, pad codewords, the macro block, then error correction
    int[] words = new int[rows * columns];
    // n counts every codeword before the check codewords, the length descriptor itself included.
    int n = words.length - corrections;
    words[0] = n;
    System.arraycopy(codes, 0, words, 1, codes.length);
    // Padding fills the gap between the data and the macro block with Pdf417Codes.TEXT_LATCH.
    Arrays.fill(words, codes.length + 1, n - extra, Pdf417Codes.TEXT_LATCH);
    if (macro != null)
      System.arraycopy(macro, 0, words, n - extra, extra);
    correct(words, n, corrections);

    // row indicator values of clusters 0, 3 and 6 before the row group's 30 * (r / 3)
    int[] indicators = { (rows - 1) / 3, level * 3 + (rows - 1) % 3, columns - 1 };
    ArrayList<BarElement> bars = new ArrayList<>();
    for (int r = 0; r < rows; r++)
    {
      // Row r uses cluster r mod 3, and base grows by 30 for each full group of three rows, so row
      // 4 has cluster 1 and base 30.
      int cluster = r % 3;
      int base = r / 3 * 30;
      StringBuilder row = new StringBuilder(Integer.toBinaryString(Pdf417Codes.START));
      row.append(Pdf417Codes.modules(cluster, base + indicators[cluster]));
      for (int c = 0; c < columns; c++)
      {
        row.append(Pdf417Codes.modules(cluster, words[r * columns + c]));
      }
      if (truncated)
      {
        // A truncated row ends with one bar module instead of a right indicator and stop pattern.
        row.append('1');
      }
      else
      {
        // The right indicator uses the value two clusters on: cluster 0 shows the column value,
        // cluster 1 the row value, cluster 2 the level value.
        row.append(Pdf417Codes.modules(cluster, base + indicators[(cluster + 2) % 3]));
        row.append(Integer.toBinaryString(Pdf417Codes.STOP));
      }
      addBars(bars, row, r);
    }
    layout.bars = bars.toArray(new BarElement[0]);
    return 0;
  }

  // one element a run of equal modules: bars full height, spaces left empty
  private static void addBars(ArrayList<BarElement> bars, CharSequence row, int offset)
  {
    for (int i = 0, j; i < row.length(); i = j)
    {
      // j stops at the first module that differs from the one at i, or at the row's end; "11101"
      // yields widths 3, 1 and 1.
      for (j = i; (j < row.length()) && (row.charAt(j) == row.charAt(i)); j++)
        ;
      BarElement bar = new BarElement();
      bar.setOffset(offset);
      bar.setWidth(j - i);
      // A run of '0' modules keeps extent 0 and no ratios, which RenderContext draws with zero
      // height.
      if (row.charAt(i) == '1')
        bar.setExtent(1);
      bars.add(bar);
    }
  }

  // Reed-Solomon over GF(929) with the roots 3^1 .. 3^k: appends k check codewords to words[0..n)
  private static void correct(int[] words, int n, int k)
  {
    int[] g = new int[k + 1];
    g[0] = 1;
    // Builds the generator as the product of (x - 3^i) for i from 1 to k, multiplying by one
    // factor at a time in place from the highest coefficient down.
    for (int i = 1, root = 3; i <= k; i++, root = root * 3 % 929)
    {
      for (int j = i; j >= 0; j--)
        g[j] = ((j > 0 ? g[j - 1] : 0) + 929 - root * g[j] % 929) % 929;
    }
    int[] e = new int[k];
    for (int i = 0; i < n; i++)
    {
      // Division by the generator as a shift register: the feedback term is the next word plus the
      // highest remainder coefficient.
      int f = (words[i] + e[k - 1]) % 929;
      for (int j = k - 1; j >= 0; j--)
        e[j] = ((j > 0 ? e[j - 1] : 0) + 929 - f * g[j] % 929) % 929;
    }
    for (int j = 0; j < k; j++)
    {
      // Check codewords are the negated remainder, highest-degree coefficient first, placed right
      // after the n data words.
      words[n + j] = (929 - e[k - 1 - j]) % 929;
    }
  }
}
