package com.syderix.toolkit.core.symbology.pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.syderix.engine.core.LabelExample;
import com.syderix.engine.core.LabelSettings;
import com.syderix.engine.core.RenderException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfSettingsTest
{
  static LabelSettings label(String text)
  {
    return LabelExample.label(LabelSettings.TYPE_101, text, 2, 6);
  }

  public static Result read(Bitmap bitmap) throws Exception
  {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(source)));
  }

  @Test
  public void automaticCompactionReadsBack() throws Exception
  {
    // text in every sub-mode, a 20 digit run, then one byte (shift), two bytes and six bytes
    String text = "Label: eBay Hello, World!\nNo. 42 (a@b) 12345678901234567890 caf\u00e9 okay? \u0001\u0002 then "
        + "\u00e9\u00e8\u00e7\u00e0\u00f9\u00ff ending";
    LabelSettings label = label(text);
    label.setLabelPdf417FontSize(0);
    assertEquals(text, read(LabelExample.render(label, 0)).getText());
  }

  @Test
  public void forcedCompactionReadsBack() throws Exception
  {
    // 51 digits: 27 codewords as text, 44 as bytes, 19 as numbers; 5 columns with 8 check codewords
    String digits = "123456789012345678901234567890123456789012345678901";
    int[] rows = { 8, 11, 6 };
    for (int mode = 1; mode <= 3; mode++)
    {
      LabelSettings label = label(digits);
      label.setLabelPdf417FontSize(mode);
      Bitmap bitmap = LabelExample.render(label, 0);
      assertEquals(digits, read(bitmap).getText());
      assertEquals(20 + rows[mode - 1] * 6, bitmap.getHeight());
    }
  }

  @Test
  public void macroSegmentsCarryIndexAndLast() throws Exception
  {
    for (int index = 0; index < 3; index++)
    {
      LabelSettings label = label("part " + index);
      label.setLabelPdf417Italic(true);
      label.setLabelPdf417VersionMajor(index);
      label.setLabelPdf417VersionMinor(3);
      label.setLabelPdf417DataWordCount(77);
      Result result = read(LabelExample.render(label, 0));
      PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
      assertEquals("part " + index, result.getText());
      assertEquals(index, macro.getSegmentIndex());
      assertEquals("077", macro.getFileId());
      assertEquals(index == 2, macro.isLastSegment());
    }
  }

  @Test
  public void optionsShapeTheSymbol() throws Exception
  {
    String text = "Shape of the symbol";
    Bitmap plain = LabelExample.render(label(text), 0);

    LabelSettings high = label(text);
    high.setLabelPdf417ShowText(6);
    Bitmap tall = LabelExample.render(high, 0);
    assertEquals("6", read(tall).getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    assertTrue(tall.getHeight() > plain.getHeight());

    LabelSettings rows = label(text);
    rows.setLabelPdf417StartMode(20);
    rows.setLabelPdf417SymbolSize(3);
    Bitmap shaped = LabelExample.render(rows, 0);
    assertEquals(20 + 20 * 6, shaped.getHeight());
    assertEquals(20 + (17 * 7 + 1) * 2, shaped.getWidth());
    assertEquals(text, read(shaped).getText());

    LabelSettings truncated = label(text);
    truncated.setLabelPdf417Bold(true);
    Bitmap narrow = LabelExample.render(truncated, 0);
    assertEquals(plain.getWidth() - 34 * 2, narrow.getWidth());
    assertEquals(text, read(narrow).getText());
  }

  @Test
  public void tooMuchDataThrows()
  {
    LabelSettings label = label(new String(new char[2000]).replace('\0', 'x'));
    assertThrows(RenderException.class, () -> LabelExample.render(label, 0));
  }
}
