/*
 * Visits view elements during a traversal and keeps only those with printable text. Each kept
 * element is given bounds scaled into snapshot coordinates and appended to a list the caller
 * supplies. The target element always passes shouldHandle, even when it is marked ignored; every
 * other element must pass the base filter and not be ignored. Across the traversal it also records
 * the largest TextView text size. ScreenCapture.init must have run first, or getScale returns -1
 * and the stored bounds come out negative.
 */
package com.prilania.cysdk.circle;

import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.TextView;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.data.ElementBounds;
import com.prilania.cysdk.regex.MetaDataReader;

import java.util.List;

/**
 * 收集带有文本的元素及其缩放后的位置，添加到elements中
 */
class ElementCollector extends EventHandler {
    /**
     * location and rect are scratch buffers reused on every onEvent call, so no objects are
     * allocated per element.
     */
    int[] location;
    Rect rect;
    private List<ViewElement> elements;
    private ViewElement targetElement;
    /**
     * Largest getTextSize in pixels among the TextViews visited so far; it starts at 0 and only
     * grows.
     */
    float maxTextSize;
    private EditWindow editWindow;
    ElementCollector(EditWindow editWindow, ViewElement target, List<ViewElement> elements) {
        this.editWindow = editWindow;
        this.targetElement = target;
        this.elements = elements;
        this.maxTextSize = 0;
        this.location = new int[2];
        this.rect = new Rect();
    }
    @Override
    public boolean shouldHandle(ViewElement element) {
        // Identity comparison: only the exact target object bypasses the ignore check.
        if(element == this.targetElement){
            return true;
        }

        return super.shouldHandle(element) && !MetaDataReader.isIgnored(element.mView);
    }
    @Override
    public void onEvent(ViewElement viewElement) {
        //过滤掉没有文本的控件
        if(TextUtils.isEmpty(viewElement.text) || !TextUtils.isGraphic(viewElement.text)) {
            return;
        }
        if(viewElement.mView instanceof TextView) {
            TextView textView = (TextView)viewElement.mView;
            float textSize = textView.getTextSize();
            if(textSize > maxTextSize) {
                maxTextSize = textSize;
            }
        }

        // Example: with scale 0.5 (a 1440-pixel-wide screen), a view at left 300 with width 201 is
        // stored as posX "150" and width "100", because the int cast truncates 100.5.
        double scale = ScreenCapture.getScale();
        ElementBounds bounds = new ElementBounds();
        MetaDataReader.getViewBounds(viewElement.mView, rect, viewElement.depth, this.location);
        bounds.posX = String.valueOf((int) (rect.left * scale));
        bounds.posY = String.valueOf((int) (rect.top * scale));
        bounds.width = String.valueOf((int) (rect.width() * scale));
        bounds.height = String.valueOf((int) (rect.height() * scale));
        viewElement.bounds = bounds;
        elements.add(viewElement);
    }
}
