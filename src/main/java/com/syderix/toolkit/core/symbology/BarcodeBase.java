/*
 * Template for linear symbologies: encode fetches the character codes, prepares them, rejects the
 * text with 1 at the first invalid one, appends the checksum and keeps the alternate text. build
 * then turns the kept codes into bars and, with showText on, labels, so it relies on an encode
 * that returned 0.
 */
package com.syderix.toolkit.core.symbology;

import com.syderix.engine.core.data.BarcodeLayoutData;
import com.syderix.toolkit.core.data.TextLayoutData;
import com.syderix.toolkit.core.model.BarElement;
import com.syderix.toolkit.core.model.Label;

public abstract class BarcodeBase extends com.syderix.engine.core.symbology.BarcodeBase
{
  public static int mirrorMode;

  protected static final int alignTop = 0;
  protected static final int alignCenter = 1;
  protected static final int alignBottom = 2;

  protected int barHeight;
  protected float barWidthFactor;
  protected float gapWidthFactor;
  protected float middleRatio;
  protected float upperRatio;
  protected float lowerRatio;
  protected int topAlign;
  protected int centerAlign;
  protected int bottomAlign;
  protected int middleAlign;
  protected int labelLines;
  protected int labelOffset;

  // the encoded characters with their checksum, and the alternate text
  protected int[] data;
  protected String text;

  protected abstract boolean isValidCharacter(int ch);

  public abstract int[] prepareData(int[] data);

  public abstract int[] appendChecksum(int[] data);

  public abstract int[] getDataCodes(TextLayoutData layout);

  public abstract BarElement[] createBars(int[] data);

  public abstract Label[] createLabels(int[] data, boolean option);

  @Override
  public int encode(BarcodeLayoutData layout)
  {
    // Hooks run as getDataCodes, then prepareData, then the validity check on each resulting code.
    int[] codes = prepareData(getDataCodes(layout));
    for (int ch : codes)
    {
      if (!isValidCharacter(ch))
        return 1;
    }
    // Data changes only after every code passes, so a failed encode leaves the previous data in
    // place.
    data = appendChecksum(codes);
    text = layout.getAltText();
    return 0;
  }

  @Override
  public int build(BarcodeLayoutData layout)
  {
    layout.bars = createBars(data);
    // Without showText, layout.labels keeps its value, which BarcodeLayoutData.setText resets to
    // null.
    if (showText)
      layout.labels = createLabels(data, showText);
    return 0;
  }
}
