package com.prilania.cysdk.event;

import com.prilania.cysdk.data.BaseLog;

/**
 * Shared event fields; describe() may return null, as PageEvent's does.
 */
public abstract class BaseEvent {
  public BaseLog eventData;
  public String referrer;

  public abstract String describe();

}
