package com.prilania.cysdk.event;

import android.view.View;

import com.prilania.cysdk.collection.EventStore;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.data.EventLog;
import com.prilania.cysdk.util.Logger;

public class TouchClickRecorder extends EventHandler {
  private EventStore eventStore;
  private int[] clickBounds;

  public TouchClickRecorder(EventStore eventStore) {
    this.eventStore = eventStore;
  }

  public void setClickBounds(int[] clickBounds) {
    this.clickBounds = clickBounds;
  }

  @Override public void onEvent(ViewElement element) {

    int event = element.eventType;
    // Computed before the type check, so every event pays for one screen-location lookup.
    boolean insideBounds = isInsideBounds(element.mView, clickBounds);
    // Only event type 2 that falls inside the view's screen rectangle is stored; with no bounds
    // set, nothing is recorded.
    if ((event == 2) && insideBounds) {
      EventLog eventLog = element.toEventLog();
      eventStore.getEvents().add(eventLog);
      Logger.info("","=================添加点击事件"+eventStore.getEvents().size());
    }
  }

  /**
   * False when the view or bounds are null. Edges count as inside: a view at x 100, width 50
   * accepts bounds[0] from 100 to 150.
   */
  private boolean isInsideBounds(View body, int[] bounds) {
    synchronized (TouchClickRecorder.class) {
      boolean res = true;
      if ((body != null) && (bounds != null)) {
        int[] body_location = new int[2];
        body.getLocationOnScreen(body_location);
        int left = body_location[0];
        int top = body_location[1];

        if ((bounds[0] < left) || (bounds[0] > left + body.getWidth()) || (bounds[1] < top) || (
            bounds[1] > top + body.getHeight())) {
          res = false;
        }
      } else {
        res = false;
      }
      return res;
    }
  }
}
