/*
 * Event handler that places a highlight view over each visited element that matches the tags
 * window's current node or, when there is no current node, any element in its list. Whether a
 * current node exists also decides the background drawable and whether the overlay fades in.
 * Matching compares xpath, text, content and index, and null or -2 on the left side acts as a
 * wildcard.
 */
package com.prilania.cysdk.circle;

import android.graphics.Rect;
import android.view.animation.AlphaAnimation;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.regex.ResourceUtils;

import java.util.List;

class TagsHighlighter extends EventHandler {
    private TagsWindow tagsWindow;

    TagsHighlighter(TagsWindow tagsWindow){
        this.tagsWindow = tagsWindow;
    }
    @Override
    public void onEvent(ViewElement element) {
        if (tagsWindow.getCurrentNode() != null) {
            if (matches(tagsWindow.getCurrentNode(), element)) {
                highlightElement(element);

            }
        } else {
            // Each matching list entry adds its own overlay, so an element matched by two entries
            // gets two stacked highlights.
            for (ViewElement target : (List<ViewElement>) tagsWindow.getList()) {
                if (matches(target, element)) {
                    highlightElement(element);
                }
            }
        }
    }



    /**
     * The overlay is added to the window first, then given the bounds of the element's view,
     * computed at the element's depth.
     */
    void highlightElement(ViewElement element) {
        HighlightView v = new HighlightView(tagsWindow.getContext());
        v.setBackgroundDrawable(ResourceUtils.getDrawable(
                tagsWindow.getCurrentNode() != null ? "cydata_hit_view_bg" : "cydata_tags_mask_bg"));

        tagsWindow.addView(v);
        Rect rect = new Rect();
        MetaDataReader.getViewBounds(element.mView, rect, element.depth);
        v.setBounds(rect);
        if (tagsWindow.getCurrentNode() != null) {
            // Fades in from transparent to opaque over 150 ms after a 30 ms delay, only when a
            // single current node is being highlighted.
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(150);
            animation.setStartOffset(30);
            v.startAnimation(animation);
        }
    }

    /**
     * The xpaths must match. Null text or content on the left accepts any text or content, and
     * index -2 on the left accepts any index.
     */
    boolean matches(ViewElement left, ViewElement right) {
        // Example: a left element with text null, content "Buy" and index -2 matches any right
        // element with the same xpath and content "Buy", whatever its text or index.
        return MetaDataReader.isSameXPath(left.xpath, right.xpath)
                && (left.text == null || left.text.equals(right.text))
                && (left.content == null || left.content.equals(right.content))
                && (left.index == -2 || left.index == right.index);
    }
}
