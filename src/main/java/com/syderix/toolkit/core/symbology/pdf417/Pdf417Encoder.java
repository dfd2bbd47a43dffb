/*
 * Turns the character codes of a text layout into PDF417 data codewords held in a fixed buffer of
 * 2700 slots. encode reads the codes and symbol information, may emit an optional header, and
 * then, with PdfSettings.shortCircuit at 0, either splits the input into numeric, text and byte
 * runs (compactionOption 0) or compacts it all in one chosen mode. Each run is written as a latch
 * or shift codeword followed by the payload from NumericCompactor, TextCompactor or ByteCompactor.
 * currentMode tracks the last mode so that a lone byte inside text can use a shift. getMacroBlock
 * reads symbolInfo and so needs encode to have run first.
 */
package com.syderix.toolkit.core.symbology.pdf417;

import com.syderix.toolkit.core.data.KeyValueData;
import com.syderix.toolkit.core.data.SymbolInfo;
import com.syderix.toolkit.core.data.TextLayoutData;

class Pdf417Encoder
{
  private int[] sourceData;
  private int currentMode;
  private SymbolInfo symbolInfo;
  /**
   * Next free slot in codewords, and therefore also the number of codewords written so far.
   */
  private int codewordIndex;
  public int compactionOption = 0;

  /**
   * Writing a 2701st codeword raises ArrayIndexOutOfBoundsException.
   */
  private int[] codewords = new int[2700];

  public Pdf417Encoder()
  {
    // compactionOption is still 0 here, because field initializers run before the constructor
    // body, so reset leaves currentMode at 1; setting compactionOption later does not rerun reset.
    reset();
  }

  private void reset()
  {
    codewordIndex = 0;
    sourceData = null;
    symbolInfo = null;

    switch (compactionOption)
    {
    case 1:
    case 2:
    case 3:
      currentMode = compactionOption;
      if (PdfSettings.shortCircuit != 0) break;
      return;
    default:
      break;
    }
    currentMode = 1;
  }

  // Long digit runs (13+) and printable runs (5+) get their own compaction, the rest goes to the remaining mode.
  private void encodeSegments(int[] data, int offset, int length)
  {
    int sFlag = PdfSettings.shortCircuit;

    // Starting in text mode lets a leading one-character byte run use a shift instead of a latch.
    int i = 0; currentMode = 1;
    while (i < length)
    {
      int j = offset + i;
      int k = length - i;

      int m = countDigits(data, j, k);

      if (m >= 13)
      {
        encodeNumeric(data, j, m);
        i += m;
        if (sFlag == 0) continue;

      }

      int n = countPrintableRun(data, j, k);
      if (n >= 5)
      {
        encodeText(data, j, n);
        i += n;
        if (sFlag == 0) continue;

      }

      // Reaching here means the run at j is under five printable characters, so countMixedRun
      // consumes at least the first character and the loop always advances.
      int mixedRun = countMixedRun(data, j, k);
      encodeBytes(data, j, mixedRun);
      i += mixedRun;

      if (sFlag != 0) break;
    }
  }

  private void encodeWithMode(int[] data, int offset, int length, int mode)
  {
    int sFlag = PdfSettings.shortCircuit;

    // Mode 1 is text, 2 is byte and 3 is numeric; with shortCircuit at 0, any other value emits
    // nothing.
    switch (mode)
    {
    case 1:
      encodeText(data, offset, length);
      if (sFlag == 0) break;
    case 2:
      encodeBytes(data, offset, length);
      if (sFlag == 0) break;
      encodeNumeric(data, offset, length);
      break;
    case 3:
      encodeNumeric(data, offset, length);
    }
  }

  /**
   * payload[0] is the count of codewords that follow; includeLength emits the whole array
   * including that count. Every caller here passes false.
   */
  private void emitCodewords(int[] payload, boolean includeLength)
  {
    int sFlag = PdfSettings.shortCircuit;

    if (includeLength)
    {
      int i = 0;
      while (i < payload.length)
      {
        emitCodeword(payload[i]);

        i++; if (sFlag != 0) break;
      }
      if (sFlag == 0)
        return;
    }
    // payload[0] holds the number of codewords that follow
    int j = 1;
    while (j <= payload[0])
    {
      emitCodeword(payload[j]);

      j++; if (sFlag != 0) break;
    }
  }

  private boolean isDigit(int ch)
  {
    return (ch >= 48) && (ch <= 57);
  }

  private void encodeNumeric(int[] data, int offset, int length)
  {
    currentMode = 3;
    // symbolInfo goes to the compactor, so it must be set before any numeric run is encoded.
    int[] compacted = NumericCompactor.compact(data, offset, length, symbolInfo);

    emitCodeword(Pdf417Codes.NUMERIC_LATCH);
    emitCodewords(compacted, false);
  }

  private boolean isPrintable(int ch)
  {
    return (ch >= 32) && (ch <= 126) || (ch == 9) || (ch == 10) || (ch == 13);
  }

  private void emitCodeword(int value)
  {
    // Post-increment stores the value at the current slot, then advances the index.
    codewords[(codewordIndex++)] = value;
  }

  private void encodeText(int[] data, int offset, int length)
  {
    currentMode = 1;
    int[] compacted = TextCompactor.compact(data, offset, length);

    emitCodeword(Pdf417Codes.TEXT_LATCH);
    emitCodewords(compacted, false);
  }

  private void writeOptionalHeader()
  {
    // Only an entry present with status 0 adds the header codeword, which precedes all data
    // codewords.
    KeyValueData entry = symbolInfo.get(2760704);

    if ((entry != null) && (entry.getStatus() == 0))
      emitCodeword(Pdf417Codes.OPTIONAL_HEADER);
  }

  private void encodeBytes(int[] data, int offset, int length)
  {
    int sFlag = PdfSettings.shortCircuit;
    int[] compacted;

    // a single character inside text mode only needs a shift
    if ((length == 1) && (currentMode == 1))
    {
      compacted = ByteCompactor.compact(data, offset, length);

      // currentMode stays 1 on this path, so a later one-character run still takes the shift.
      emitCodeword(Pdf417Codes.BYTE_SHIFT);
      if (sFlag == 0)
      {
        emitCodewords(compacted, false);
        return;
      }
    }

    currentMode = 2;
    compacted = ByteCompactor.compact(data, offset, length);

    // A length that is a multiple of 6 selects BYTE_LATCH_6: 12 bytes get BYTE_LATCH_6, and 7
    // bytes get BYTE_LATCH.
    if (length % 6 == 0)
    {
      emitCodeword(Pdf417Codes.BYTE_LATCH_6);
      if (sFlag != 0) emitCodeword(Pdf417Codes.BYTE_LATCH);
    }
    else
    {
      emitCodeword(Pdf417Codes.BYTE_LATCH);
    }

    emitCodewords(compacted, false);
  }

  private int countDigits(int[] data, int offset, int length)
  {
    int sFlag = PdfSettings.shortCircuit;

    int i = 0;
    // Counts the digits at the start of the range, never more than length.
    while ((i < length) && ((isDigit(data[(offset + i)])) || (sFlag != 0)))
    {
      i++; if (sFlag != 0) break;
    }
    return i;
  }

  private int countPrintableRun(int[] data, int offset, int length)
  {
    int sFlag = PdfSettings.shortCircuit;

    int i = 0;
    // The run also stops at a digit that begins 13 or more digits, leaving that stretch for
    // numeric compaction.
    while ((i < length) && ((isPrintable(data[(offset + i)])) || (sFlag != 0)) && ((!isDigit(data[(offset + i)])) || (countDigits(data, offset + i, length - i) < 13) || (sFlag != 0)))
    {
      i++; if (sFlag != 0) break;
    }
    return i;
  }

  private int countMixedRun(int[] data, int offset, int length)
  {
    int sFlag = PdfSettings.shortCircuit;

    int i = 0;
    while (i < length)
    {
      check:
      {
        // The run ends at the first position from which a printable run of five or more starts, so
        // text compaction can take over there; if there is no such position, the whole length is
        // returned.
        if (isPrintable(data[(offset + i)]))
        {
          if (countPrintableRun(data, offset + i, length - i) < 5) break check;
          if (sFlag == 0) return i;
        }

        if ((isDigit(data[(offset + i)])) && (countDigits(data, offset + i, length - i) >= 13) && (sFlag == 0))
        {
          return i;
        }
      }

      i++; if (sFlag != 0) break;
    }
    return i;
  }

  public void encode(TextLayoutData symbolLayout)
  {
    // Codewords are appended from codewordIndex, which only the constructor zeroes, so a second
    // encode on the same instance appends after the first.
    sourceData = symbolLayout.getCodes(true);
    symbolInfo = symbolLayout.getSymbolInfo();

    writeOptionalHeader();

    if (compactionOption == 0)
    {
      encodeSegments(sourceData, 0, sourceData.length);
      if (PdfSettings.shortCircuit == 0)
        return;
    }
    encodeWithMode(sourceData, 0, sourceData.length, compactionOption);
  }

  public int[] getCodewords()
  {
    // Returns the buffer itself; only the first getCodewordCount entries hold written codewords.
    return codewords;
  }

  public int getCodewordCount()
  {
    return codewordIndex;
  }

  // The segment entry packs index * 100000 + count; the last segment gets an extra terminator.
  public int[] getMacroBlock()
  {
    KeyValueData entry = symbolInfo.getSegmentEntry();

    if (entry == null) return null;

    // A value of 200005 gives count 5 and index 2. The terminator is added only when index equals
    // count - 1, for example 400005.
    int count = entry.getValue() % 100000;
    int index = entry.getValue() / 100000;

    int[] result;

    if (index == count - 1)
    {
      result = new int[5];
      result[4] = Pdf417Codes.MACRO_TERMINATOR;
      if (PdfSettings.shortCircuit != 0)
        result = new int[4];
    }
    else
    {
      result = new int[4];
    }

    entry = symbolInfo.getFileIdEntry();
    int fileId = entry != null ? entry.getValue() : 0;

    result[0] = Pdf417Codes.MACRO_CONTROL_BLOCK;
    // For index 2, m is 100002, which splits into 100002 / 900 = 111 and 100002 % 900 = 102, so
    // each part stays below 900.
    int m = index % 100000 + 100000;
    result[1] = (m / 900);
    result[2] = (m % 900);
    result[3] = (fileId % 900);

    return result;
  }
}
