package com.prilania.cysdk.event;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.prilania.cysdk.collection.DeviceInfoCollector;

public class PageEvent extends BaseEvent {

  public DeviceInfoCollector getPageTracker() {
    return DeviceInfoCollector.getInstance();
  }

  public String pageName;
  public String pageTitle;
  public long timestamp;
  public String orientation = "PORTRAIT";
  public int hashCode;

  public PageEvent(Activity activity, String pageName,long pageStartTime) {
    // Overwritten below by the pageName argument, so the argument is what is kept.
    this.pageName = getPageTracker().getPageName(activity);
    // Any orientation other than portrait, including undefined, is reported as LANDSCAPE.
    this.orientation = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : "LANDSCAPE");
    // pageTitle stays null when the title is empty.
    if(!TextUtils.isEmpty(activity.getTitle()))
      this.pageTitle = activity.getTitle().toString();
    this.timestamp = pageStartTime;
    this.pageName = pageName;
    hashCode = activity.hashCode();
  }

  @Override
  public String describe() {
    return null;
  }
}
