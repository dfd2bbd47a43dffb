package com.syderix.toolkit.core.model;

import java.io.Serializable;

public class Label implements Serializable
{
  // the encoded characters, and the text printed instead when it is not empty
  public String content;
  public String text;
}
