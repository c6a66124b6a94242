package com.prilania.cysdk.event;

/**
 * Plain holder of string fields; all start as null.
 */
public class ElementLocation {
  public String domain;
  public String href;
  public String nodeType;
  public String page;
  public String query;

  public ElementLocation() {
  }
}
