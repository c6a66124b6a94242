package com.prilania.cysdk.event;

public class ClickEvent extends BaseEvent {
  private static String TAG = "ActionEvent";
  private String eventName;
  private boolean isClick;
  public long duration;

  /**
   * Goes through copyEvent rather than super.clone(), so eventData is not carried over.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copyEvent();
  }

  private ClickEvent(String eventName) {
    this.eventName = eventName;
  }

  public static ClickEvent createClick() {
    ClickEvent actionEvent = new ClickEvent("click");
    actionEvent.isClick = true;
    return actionEvent;

  }

  public ClickEvent copyEvent() {
    ClickEvent copy = new ClickEvent(eventName);
    copy.duration = duration;
    copy.isClick = isClick;
    copy.referrer = referrer;
    return copy;
  }

  /**
   * eventData must be set before describe() is called.
   */
  @Override
  public String describe() {
    return eventData.getData();
  }
}
