/*
 * A single shared holder with a weak reference to the activity most recently resumed, set from
 * BaseApplication's callbacks. The getter returns null if none has been set or the activity has
 * been garbage-collected.
 */
package com.dorrefen.investment.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityHolder {
  private static CurrentActivityHolder instance = new CurrentActivityHolder();
  private WeakReference<Activity> currentActivityRef;

  private CurrentActivityHolder() {
  }

  public static CurrentActivityHolder getInstance() {
    return instance;
  }

  public Activity getCurrentActivity() {
    Activity currentActivity = null;
    if (currentActivityRef != null)
      currentActivity = currentActivityRef.get();
    return currentActivity;
  }

  public void setCurrentActivity(Activity currentActivity) {
    currentActivityRef = new WeakReference<>(currentActivity);
  }
}
