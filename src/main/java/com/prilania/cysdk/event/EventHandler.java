package com.prilania.cysdk.event;

import com.prilania.cysdk.collection.ViewElement;

public abstract class EventHandler {
  /**
   * Default filter: handle only elements that report themselves trackable.
   */
  public boolean shouldHandle(ViewElement element) {
    return element.isTrackable();
  }

  public abstract void onEvent(ViewElement viewElement);
}
