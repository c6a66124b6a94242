/*
 * Overlay window that highlights tagged views on the screen. setTags keeps only element tags for
 * this app's package and the current page, turns each into a ViewElement, and walks all root views
 * with a TagsHighlighter visitor. showTagsFor records one node as current and walks the tree
 * again. The overlay is added full-screen as a non-focusable, non-touchable layer, so touches
 * reach the app underneath. setFloatType must be called before the first showWindow, because the
 * window type is read only when the view is added.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.data.ElementData;
import com.prilania.cysdk.regex.WindowManagerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagsWindow extends PartFrameLayout {
    private int floatType;
    private List<ViewElement> viewNodes;

    private com.prilania.cysdk.event.EventHandler nodeVisitor;

    /**
     * Reset to 0 before each walk in showTagsFor.
     */
    private int tagIndex = 0;
    private ViewElement currentNode;

    public TagsWindow(Context context) {
        super(context);
        viewNodes = new ArrayList<ViewElement>();
        nodeVisitor = new TagsHighlighter(this);
    }

    public void showWindow() {
        // Once the view is attached it is only made visible, so it is added to the WindowManager
        // at most once.
        if (getParent() != null) {
            setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    ScreenCapture.getWindowWidth(), ScreenCapture.getWindowHeight(),
                    floatType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            // Anchors the window at the top-left so that its coordinates line up with the screen.
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.setTitle("TagsWindow:" + getContext().getPackageName());

            final WindowManager windowManager = (WindowManager) getContext()
                    .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(this, layoutParams);
        }
    }

    public void showTagsFor(ViewElement node) {
        currentNode = node;
        // Removes any child views before walking the view tree again.
        removeAllViews();
        setVisibility(View.VISIBLE);
        tagIndex = 0;
        com.prilania.cysdk.collection.ViewTreeWalker.traverseViews(WindowManagerUtils.getRootViews(), nodeVisitor);
    }

    public void clearTags() {
        setVisibility(View.GONE);
        currentNode = null;
        removeAllViews();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Replaces the node list. A null or empty list leaves no nodes and no children.
     */
    public void setTags(List list) {
        clearNodes();
        if (list == null || list.size() == 0) {
            return;
        }
        String packageName = DeviceInfoCollector.getInstance().getPackageName();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ElementData elementData = (ElementData) iterator.next();
            // Keeps only entries of type "elem" whose signature domain equals this app's package
            // name. equals is called on eventType, so eventType must be non-null.
            if (!elementData.eventType.equals("elem")
                    || !packageName.equals(elementData.elementSignature.domain)) {
                continue;
            }
            addNode(elementData);
        }

        // The tree walk is skipped when no entry matched.
        if (viewNodes.size() > 0) {
            com.prilania.cysdk.collection.ViewTreeWalker.traverseViews(WindowManagerUtils.getRootViews(), nodeVisitor);
        }
    }

    /**
     * Does nothing when CircleManager has no activity. A signature with no path matches any page;
     * otherwise the path must equal the activity's page name.
     */
    public void addNode(ElementData elementData) {
        Activity activity = CircleManager.getInstance().getActivity();
        if (activity != null) {
            String pathName = DeviceInfoCollector.getInstance().getPageName(activity);
            if (elementData.elementSignature.path == null || elementData.elementSignature.path.equals(pathName)) {
                ViewElement vn = new ViewElement();
                if (!TextUtils.isEmpty(elementData.elementSignature.content)) {
                    vn.content = elementData.elementSignature.content;
                }
                // A numeric index is stored as its value, so "3" gives 3. A missing index gives -2
                // with hasIndex false. A non-numeric index such as "a" also gives -2, but hasIndex
                // stays true.
                vn.hasIndex = !TextUtils.isEmpty(elementData.elementSignature.index);
                if (vn.hasIndex) {
                    try {
                        vn.index = (Integer.valueOf(elementData.elementSignature.index));
                    } catch (NumberFormatException e) {
                        vn.index = -2;
                    }
                } else {
                    vn.index = (-2);
                }
                vn.xpath = elementData.elementSignature.xpath;
                viewNodes.add(vn);
            }
        }
    }

    /**
     * Empties the node list and removes all overlay children.
     */
    public void clearNodes() {
        viewNodes.clear();
        removeAllViews();
    }

    public void setFloatType(int floatType) {
        this.floatType = floatType;
    }

    public ViewElement getCurrentNode() {
        return this.currentNode;
    }

    /**
     * Returns the live node list, so later setTags or clearNodes calls change what callers hold.
     */
    public List getList() {
        return this.viewNodes;
    }
}
