package com.syderix.toolkit.core.symbology.fourstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.syderix.engine.core.LabelExample;
import com.syderix.engine.core.LabelSettings;
import com.syderix.engine.core.RenderException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlphanumericBarcodeTest
{
  static Bitmap render(String text, String altText) throws Exception
  {
    LabelSettings label = LabelExample.label(LabelSettings.TYPE_46, text, 2, 30);
    label.setLabelBarcodeCodeText(altText);
    return LabelExample.render(label, 0);
  }

  static boolean dark(Bitmap bitmap, int x, int y)
  {
    return Color.red(bitmap.getPixel(x, y)) < 128;
  }

  // F full, A ascender, D descender, T tracker: bars 2 pixels wide with 2 pixel gaps, 30 high from y 10
  static String bars(Bitmap bitmap)
  {
    StringBuilder s = new StringBuilder();
    // x 11 falls inside the first 2 pixel bar after the 10 pixel margin; each step of 4 moves to
    // the next bar.
    for (int x = 11; x < bitmap.getWidth() - 10; x += 4)
    {
      // The bars span y 10 to 40: 12 lies near the top, 37 near the bottom, 25 in the tracker
      // every bar has.
      boolean top = dark(bitmap, x, 12);
      boolean bottom = dark(bitmap, x, 37);
      assertTrue(dark(bitmap, x, 25));
      s.append(top ? bottom ? 'F' : 'A' : bottom ? 'D' : 'T');
    }
    return s.toString();
  }

  @Test
  public void drawsBarsCheckCharacterAndText() throws Exception
  {
    Bitmap bitmap = render("SN34RD1A", "");
    // start, S N 3 4 R D 1 A, check character K, stop
    assertEquals("A" + "FTFT" + "FDTA" + "DTAF" + "DTFA" + "FTAD" + "TFAD" + "TDAF" + "DADA" + "ADDA" + "F", bars(bitmap));
    // Lowercase input must draw the same bars and text.
    assertTrue(bitmap.sameAs(render("sn34rd1a", "")));
    // the text under the bars is the encoded characters with K, unless an alternate text is set
    assertTrue(bitmap.sameAs(render("SN34RD1A", "SN34RD1AK")));
    // An alternate text without K draws a different label.
    assertFalse(bitmap.sameAs(render("SN34RD1A", "SN34RD1A")));
  }

  @Test
  public void invalidCharacterThrows()
  {
    // '-' is expected to fail encoding and throw.
    assertThrows(RenderException.class, () -> render("AB-1", ""));
  }
}
