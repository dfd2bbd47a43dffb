/*
 * Encodes strings of digits and capital letters as a four-state bar sequence. Each of the 36
 * characters maps, by its position in alphabet, to one four-bar row of codePatterns, and the whole
 * sequence is framed by a single ascender start bar and a single full-bar stop. appendChecksum
 * adds one check character computed from row and column sums. createBars sizes the BarElement
 * array with moduleCount and fills it through writePatternModules, and createLabels turns the
 * codes back into label text. The bar kinds tracker, ascender, descender and fullBar are compared
 * by value, so their four numbers must stay distinct.
 */
package com.syderix.toolkit.core.symbology.fourstate;

import com.syderix.toolkit.core.data.TextLayoutData;
import com.syderix.toolkit.core.model.BarElement;
import com.syderix.toolkit.core.model.Label;
import com.syderix.toolkit.core.symbology.BarcodeBase;
import com.syderix.toolkit.core.symbology.text.TextConverter;

public class AlphanumericBarcode extends BarcodeBase
{
  public static boolean skipFlag;

  private static int tracker = 1;
  private static int ascender = 2;
  private static int descender = 3;
  private static int fullBar = 4;

  private static int moduleWidth = 1;
  /**
   * Bars per character; moduleCount relies on it, and every row of codePatterns has exactly this
   * many entries.
   */
  private static int patternSize = 4;
  /**
   * Position in this table is the character value used by both the checksum and codePatterns:
   * digits are 0 to 9, letters 10 to 35.
   */
  private static char[] alphabet = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

  private static int[] startPattern = { ascender };
  private static int[] stopPattern = { fullBar };
  /**
   * Row v holds the bars for alphabet[v]; createBars reaches it with a digit code minus 48 or a
   * letter code minus 55.
   */
  private static int[][] codePatterns = { { tracker, tracker, fullBar, fullBar }, { tracker, descender, ascender, fullBar }, { tracker, descender, fullBar, ascender }, { descender, tracker, ascender, fullBar }, { descender, tracker, fullBar, ascender }, { descender, descender, ascender, ascender }, { tracker, ascender, descender, fullBar }, { tracker, fullBar, tracker, fullBar }, { tracker, fullBar, descender, ascender }, { descender, ascender, tracker, fullBar }, { descender, ascender, descender, ascender }, { descender, fullBar, tracker, ascender }, { tracker, ascender, fullBar, descender }, { tracker, fullBar, ascender, descender }, { tracker, fullBar, fullBar, tracker }, { descender, ascender, ascender, descender }, { descender, ascender, fullBar, tracker }, { descender, fullBar, ascender, tracker }, { ascender, tracker, descender, fullBar }, { ascender, descender, tracker, fullBar }, { ascender, descender, descender, ascender }, { fullBar, tracker, tracker, fullBar }, { fullBar, tracker, descender, ascender }, { fullBar, descender, tracker, ascender }, { ascender, tracker, fullBar, descender }, { ascender, descender, ascender, descender }, { ascender, descender, fullBar, tracker }, { fullBar, tracker, ascender, descender }, { fullBar, tracker, fullBar, tracker }, { fullBar, descender, ascender, tracker }, { ascender, ascender, descender, descender }, { ascender, fullBar, tracker, descender }, { ascender, fullBar, descender, tracker }, { fullBar, ascender, tracker, descender }, { fullBar, ascender, descender, tracker }, { fullBar, fullBar, tracker, tracker } };

  public AlphanumericBarcode()
  {
    barHeight = 39;
    barWidthFactor = 7.4F;
    gapWidthFactor = 1.24F;

    // writePatternModules applies these per bar: a tracker gets the middle third, and an ascender
    // or descender gets two thirds on its side.
    middleRatio = 0.333333F;
    upperRatio = 0.666666F;
    lowerRatio = 0.666666F;

    topAlign = alignTop;
    centerAlign = alignCenter;
    bottomAlign = alignBottom;
    middleAlign = alignCenter;

    labelLines = 2;
    labelOffset = 0;
  }

  /**
   * One start bar, one stop bar and four bars per character, so three characters give 1 + 1 + 12 =
   * 14 modules.
   */
  private int moduleCount(int[] data)
  {
    return startPattern.length + stopPattern.length + data.length * patternSize;
  }

  /**
   * Fills consecutive slots from position and returns the next free slot, which createBars passes
   * to the following call.
   */
  private int writePatternModules(BarElement[] modules, int position, int[] patternData, boolean finalSegment)
  {
    boolean skip = skipFlag;
    int j = 0;
    while (j < patternData.length)
    {
      modules[position].setOffset(0);

      // With skipFlag false, each bar kind sets one shape property: fullBar its extent, ascender
      // its upper ratio, descender its lower ratio, and tracker, which falls to the else, its
      // middle ratio.
      shape:
      {
        if (patternData[j] == fullBar)
        {
          modules[position].setExtent(1);
          if (!skip) break shape;
        }

        if (patternData[j] == ascender)
        {
          modules[position].setUpperRatio(upperRatio);
          if (!skip) break shape;
        }

        if (patternData[j] == descender)
        {
          modules[position].setLowerRatio(lowerRatio);
          if (skip) modules[position].setMiddleRatio(middleRatio);
        }
        else
        {
          modules[position].setMiddleRatio(middleRatio);
        }
      }
      modules[position].setWidth(moduleWidth);

      // every bar except the last one of the final segment is followed by a gap
      modules[position].setGapAfter((j < patternData.length - 1) || (!finalSegment));

      position++;

      j++; if (skip) return position; 
    }

    return position;
  }

  @Override
  protected boolean isValidCharacter(int ch)
  {
    // Accepts ASCII 0 to 9 and A to Z, exactly the characters in alphabet; lowercase letters are
    // rejected.
    return (ch >= 48) && (ch <= 57) || (ch >= 65) && (ch <= 90);
  }

  @Override
  public final int[] prepareData(int[] data)
  {
    return TextLayoutData.normalize(data);
  }

  @Override
  public Label[] createLabels(int[] data, boolean option)
  {
    // A single label carries the codes converted back to text; option is not read.
    Label[] labels = new Label[1];
    labels[0] = new Label();

    labels[0].content = TextConverter.fromCodes(data);
    labels[0].text = text;

    return labels;
  }

  @Override
  public final int[] appendChecksum(int[] data)
  {
    boolean skip = skipFlag;

    // the sums of the row values and of the column values of all characters
    int i = 0; int row = 0; int column = 0; int m = data.length;
    while (i < m)
    {
      int n = data[(m - 1 - i)];

      // Each character has a value v from 0 to 35 (digit code minus 48, letter code minus 55) and
      // adds (v + 1) % 6 to column and v / 6 + 1 to row.
      if ((n >= 48) && (n <= 57))
      {
        column += (n - 48 + 1) % 6;
        row += (n - 48) / 6 + 1;
        if (skip) break; 
      }

      if ((n >= 65) && (n <= 90))
      {
        // Same rule with v = n - 55: 'A' has v = 10 and adds 11 % 6 = 5 to column and 10 / 6 + 1 =
        // 2 to row.
        column += (n - 65 + 11) % 6;
        row += (n - 65 + 10) / 6 + 1;
      }

      i++; if (skip) break;
    }

    // The reduced sums pick a cell of a 6 by 6 table; a remainder of 0 means the sixth row or
    // column, keeping both values in 1 to 6.
    column %= 6;
    row %= 6;

    if (column == 0)
      column = 6;
    if (row == 0) {
      row = 6;
    }
    int[] result = new int[data.length + 1];
    // For "AB", column is 5 + 0 = 5 and row is 2 + 2 = 4, so the index is 3 * 6 + 4 = 22, giving
    // 'M'. A lone character gets itself: "A" gives row 2, column 5, index 10, 'A'.
    result[data.length] = alphabet[((row - 1) * 6 + column - 1)];
    System.arraycopy(data, 0, result, 0, data.length);

    if (BarcodeBase.mirrorMode != 0)
      skipFlag = (!skip);
    return result;
  }

  @Override
  public int[] getDataCodes(TextLayoutData layout)
  {
    return layout.getCodes(true);
  }

  @Override
  public BarElement[] createBars(int[] data)
  {
    boolean skip = skipFlag;

    // The array is sized up front from the character count, so every later write lands inside it.
    BarElement[] modules = new BarElement[moduleCount(data)];
    int j = 0;
    while (j < modules.length)
    {
      modules[j] = new BarElement();

      j++; if (skip) break;
    }

    // The start bar and each character pass finalSegment false so their last bar keeps a gap; only
    // the stop call passes true, leaving the final bar without one.
    j = writePatternModules(modules, 0, startPattern, false);
    for (int k = 0; k < data.length; k++)
    {
      // Digit codes map to rows 0 to 9 and letter codes to rows 10 to 35.
      if ((data[k] >= 48) && (data[k] <= 57))
      {
        j = writePatternModules(modules, j, codePatterns[(data[k] - 48)], false);
        if (!skip) continue;

      }

      if ((data[k] >= 65) && (data[k] <= 90))
      {
        j = writePatternModules(modules, j, codePatterns[(data[k] - 65 + 10)], false);
      }

      if (skip) break;
    }

    writePatternModules(modules, j, stopPattern, true);

    return modules;
  }
}
