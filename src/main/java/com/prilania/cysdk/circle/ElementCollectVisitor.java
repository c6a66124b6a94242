/*
 * Visits view elements while a tip-window circle is being resolved and collects the ones inside
 * the circled area into the tip window's node list. An element is considered only if it is
 * selectable, or is not ignored and has text. Its rectangle is written into the tip window's
 * current-view rect and then tested against the circled area, getPartLayoutRect. The rect must lie
 * fully inside that area, except that WebViews and list views also match when the rect, widened 10
 * px right and down, intersects it. Each match gets bounds scaled by ScreenCapture.getScale and a
 * node type before it is added.
 */
package com.prilania.cysdk.circle;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilania.cysdk.collection.ListViewDetector;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.ElementLocation;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.data.ElementBounds;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.util.Logger;

/**
 * 画圈收集元素的时候，校验出符合条件的元素
 */
class ElementCollectVisitor extends EventHandler {
    private CircleTipWindow tipWindow;

    ElementCollectVisitor(CircleTipWindow tipWindow) {
        this.tipWindow = tipWindow;
    }

    /**
     * 如果不是要忽略的元素，检测该元素的Rect坐标是否在圈选范围内；对于WebView和列表视图，
     * 使用向右、向下扩展后的Rect检测与圈选范围是否存在重合。
     */
    @Override
    public void onEvent(ViewElement element) {
        // The empty branches act as a filter. Selectable views, or views that are not ignored and
        // have text, go on; all others return.
        if (MetaDataReader.isSelectableView(element.mView)) {
        } else if (!element.ignored && !TextUtils.isEmpty(element.text)) {

        } else {
            return;
        }
        // getViewRect is given the tip window's current rect, and the tests below read that same
        // rect afterwards.
        MetaDataReader.getViewRect(element.mView, tipWindow.getCurViewRect(), element.rootRect);
        //判断是否是WebView或列表控件
        boolean isWebOrList = false;
        if (element.mView instanceof WebView || ListViewDetector.isListView(element.mView)) {
            isWebOrList = true;
        }
        Rect rect = new Rect();

        boolean isRectHit = false;
        if (isWebOrList) {
            //向右、向下各扩展10，用于命中检测
            rect.set(tipWindow.getCurViewRect());
            rect.right = tipWindow.getCurViewRect().right + 10;
            rect.bottom = tipWindow.getCurViewRect().bottom + 10;
            rect.top = tipWindow.getCurViewRect().top;
            rect.left = tipWindow.getCurViewRect().left;
            isRectHit = tipWindow.intersectsRect(rect, tipWindow.getPartLayoutRect());
        }
        //检测该元素的Rect坐标是否在圈选范围内，或者扩展后的Rect与圈选范围存在重合
        if (tipWindow.containsRect(tipWindow.getPartLayoutRect(), tipWindow.getCurViewRect())
                || isRectHit) {
            // 添加按比例换算后的位置和宽高信息
            double scale = ScreenCapture.getScale();
            ElementBounds bounds = new ElementBounds();
            bounds.posX = String.valueOf((int) (tipWindow.getCurViewRect().left * scale));
            bounds.posY = String.valueOf((int) (tipWindow.getCurViewRect().top * scale));
            bounds.width = String.valueOf((int) (tipWindow.getCurViewRect().width() * scale));
            bounds.height = String.valueOf((int) (tipWindow.getCurViewRect().height() * scale));
            element.elementBounds = bounds;

            ElementLocation elementLocation = new ElementLocation();
            elementLocation.nodeType = MetaDataReader.getNodeType(element.mView);
            element.elementLocation = elementLocation;
            // The logging below only reports the matched class, whether its parent is a ListView,
            // and the type or text of direct children. It does not affect the result.
            Logger.info("","===============--------------------------------找到一个匹配的===="+element.mView.getClass());
            if(element.mView.getParent() instanceof ListView){
                Logger.info("","========--------------圈选的是listView");
            }
            if(element.mView instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup) element.mView;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    Logger.info("","========------------元素的子元素===="+child.getClass());
                    if(child instanceof TextView){
                        Logger.info("","========------------当前圈选元素的子元素----文本内容"+((TextView)child).getText().toString());
                    }else if(child instanceof ImageView){
                        Logger.info("","========------------当前圈选元素的子元素----为图片");
                    }
                }

            }
            // Elements are added in visit order, with no check for duplicates.
            tipWindow.getViewNodes().add(element);

        }

    }
}
