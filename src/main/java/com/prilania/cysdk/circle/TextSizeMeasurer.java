/*
 * View-tree visitor that finds the largest text size among TextViews that show visible text. It
 * always accepts the target node. Other elements are accepted only when the base handler accepts
 * them and MetaDataReader does not mark their view as ignored. maxTextSize starts at 0 and only
 * grows.
 */
package com.prilania.cysdk.circle;

import android.text.TextUtils;
import android.widget.TextView;

import com.prilania.cysdk.collection.ViewElement;

class TextSizeMeasurer extends com.prilania.cysdk.event.EventHandler {
    private CircleManager circleManager;
    private ViewElement targetNode;

    float maxTextSize;

    TextSizeMeasurer(CircleManager circleManager, ViewElement targetNode) {
        this.circleManager = circleManager;
        this.targetNode = targetNode;

        maxTextSize = 0;
    }

    @Override
    public boolean shouldHandle(ViewElement element) {
        return element == targetNode || (super.shouldHandle(element) && !com.prilania.cysdk.regex.MetaDataReader.isIgnored(element.mView));
    }

    @Override
    public void onEvent(ViewElement element) {
        // Skips empty content and content with no printable characters, such as text made only of
        // spaces.
        if (TextUtils.isEmpty(element.content) || !TextUtils.isGraphic(element.content)) {
            return;
        }

        // Elements that are not TextViews count as 0, so they never raise the maximum.
        float textSize = 0;
        if (element.mView instanceof TextView) {
            TextView tv = (TextView) element.mView;
            textSize = tv.getTextSize();
        }

        if (textSize > maxTextSize) {
            maxTextSize = textSize;
        }
    }
}
