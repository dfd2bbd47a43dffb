package com.syderix.toolkit.core.model;

import java.io.Serializable;

// One bar of row offset, width modules wide; extent 1 fills the row, else the top upperRatio,
// the bottom lowerRatio or the centred middleRatio of it; none set is a space.
public class BarElement implements Serializable
{
  public int offset;
  public int width;
  /**
   * One empty module after the bar in RenderContext's layout.
   */
  public boolean gapAfter;
  /**
   * Extent 1 overrides the ratios when drawn.
   */
  public int extent;
  public float upperRatio;
  public float lowerRatio;
  public float middleRatio;

  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }

  public void setGapAfter(boolean gapAfter)
  {
    this.gapAfter = gapAfter;
  }

  public void setExtent(int extent)
  {
    this.extent = extent;
  }

  public void setUpperRatio(float upperRatio)
  {
    this.upperRatio = upperRatio;
  }

  public void setLowerRatio(float lowerRatio)
  {
    this.lowerRatio = lowerRatio;
  }

  public void setMiddleRatio(float middleRatio)
  {
    this.middleRatio = middleRatio;
  }
}
