/*
 * Finds the elements under the tip window's touch point. shouldHandle admits only visible views
 * whose rectangle contains that point, and onEvent adds those that are selectable, or not ignored
 * with text, to the tip window's node list.
 */
package com.prilania.cysdk.circle;

import android.text.TextUtils;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.regex.MetaDataReader;

/**
 * 判断画圈命中的哪个节点的访问器
 */
class TouchHitVisitor extends EventHandler {
    private CircleTipWindow tipWindow;

    TouchHitVisitor(CircleTipWindow tipWindow) {
        this.tipWindow = tipWindow;
    }


    @Override
    public boolean shouldHandle(ViewElement element) {
        boolean shouldHandle = false;
        if (CircleTipWindow.isViewVisible(element.mView)) {
            MetaDataReader.getViewRect(element.mView, tipWindow.getCurViewRect(), element.rootRect);
            // Rect.contains includes the left and top edges but not the right and bottom, so a
            // point exactly on the right edge misses.
            shouldHandle = tipWindow.getCurViewRect().contains(tipWindow.getPoint().x, tipWindow.getPoint().y);
        }
        return shouldHandle;
    }

    @Override
    public void onEvent(ViewElement element) {
        if (MetaDataReader.isSelectableView(element.mView)) {
            tipWindow.getViewNodes().add(element);
        } else if (!element.ignored && !TextUtils.isEmpty(element.text)) {
            tipWindow.getViewNodes().add(element);
        }
    }

}
