/*
 * Acts only on elements whose view is a WebView or is detected as a list view, and returns early
 * for all others. For those elements it reads the CircleManager's tag store, serializes each
 * ElementData into a local JSON array, and then queries whether the SDK has started.
 */
package com.prilania.cysdk.circle;

import android.view.View;
import android.webkit.WebView;

import com.prilania.cysdk.collection.ListViewDetector;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.data.ElementData;

import java.util.List;

import org.json.JSONArray;

class ElementJsonCollector extends EventHandler {
    private CircleManager circleManager;

    ElementJsonCollector(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void onEvent(ViewElement element) {
        if (!(element.mView instanceof WebView)
                && !ListViewDetector.isListView(element.mView)) {
            return;
        }

        View mView = element.mView;

        //获取标签信息
        List<ElementData> allElements = (List<ElementData>) circleManager.getTagStore().getTags();
        JSONArray elementsArray = new JSONArray();
        for (ElementData data : allElements) {
            elementsArray.put(data.toJson());
        }
        SdkSettings.getInstance().isStarted();
    }
}
