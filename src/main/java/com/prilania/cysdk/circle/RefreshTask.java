/*
 * SafeTask that refreshes the circle-mode tags, but only when circle mode is on and the SDK has
 * started. It acts only while the tip window is visible and has no tag selected: it pushes the
 * stored tags into the window, then walks the current activity's decor view with the manager's
 * tagVisitor.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.view.View;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.collection.ViewTreeWalker;
import com.prilania.cysdk.page.SafeTask;

class RefreshTask extends SafeTask {

    private CircleManager circleManager;

    RefreshTask(CircleManager circleManager){
        this.circleManager = circleManager;
    }

    public void refresh(){
        if(!circleManager.getAppCircle() || !SdkSettings.getInstance().isStarted()){
            return;
        }
        if(this.circleManager.getTipWindow()!=null && this.circleManager.getTipWindow().getVisibility() == View.VISIBLE && !this.circleManager.getTipWindow().isTagsSelected()){
            this.circleManager.getTipWindow().setTags(this.circleManager.getTagStore().getTags());
            // The activity is held by reference and may already have been collected; in that case
            // the walk is skipped, but the tags set above stay.
            if(circleManager.getActivityRef().get() != null) {
                ViewTreeWalker.reportView(((Activity)circleManager.getActivityRef().get()).getWindow().getDecorView(), "", this.circleManager.tagVisitor);
            }
        }
    }

    @Override
    public void doWork() {
        refresh();
    }
}
