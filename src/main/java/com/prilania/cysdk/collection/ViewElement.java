package com.prilania.cysdk.collection;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prilania.cysdk.data.ElementBounds;
import com.prilania.cysdk.data.EventLog;
import com.prilania.cysdk.event.ElementLocation;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.util.ViewUtils;

/**
 * 视图树中的一个元素。traverse() 先把自己交给处理器，再依次遍历可见的子视图。
 */
public class ViewElement {
    public View mView;
    /**
     * 在视图树中的层级，根为 0
     */
    public int depth;
    /**
     * 在列表中的位置，不在列表中时为 -1；-2 表示匹配任意位置
     */
    public int index = -2;
    public boolean hasIndex;
    /**
     * 2 表示控件处于按下状态，其余为 0
     */
    public int eventType;
    /**
     * 在父视图中的序号
     */
    public int viewIndex;
    /**
     * 根视图位于屏幕原点
     */
    public boolean fullScreen;
    public boolean inList;
    /**
     * 圈选结果为已定义时打开指标窗口而不是编辑窗口
     */
    public boolean showFlag;
    public boolean ignored;
    public String xpath;
    public String pageName;
    /**
     * 控件本身的文字
     */
    public String text;
    /**
     * 用于展示和匹配的内容：文字，没有文字时为内容描述
     */
    public String content;
    /**
     * 控件在屏幕上的可见区域，不可见时为 null
     */
    public Rect mRect;
    /**
     * 根视图在屏幕上的区域
     */
    public Rect rootRect;
    public ElementBounds bounds;
    public ElementBounds elementBounds;
    public ElementLocation elementLocation;

    private String windowName;
    private EventHandler handler;
    private EventHandler childVisitor;

    public ViewElement() {
    }

    /**
     * 从窗口根视图开始遍历时使用，xpath 由父 xpath 加上本控件的类名、序号和 id 名组成
     */
    public ViewElement(View view, int depth, int index, int eventType, int viewIndex, boolean fullScreen, boolean inList,
                       boolean showFlag, String parentXpath, String windowName, String pageName, String content,
                       EventHandler handler) {
        this.mView = view;
        this.depth = depth;
        this.index = index;
        this.hasIndex = index >= 0;
        this.eventType = eventType;
        this.viewIndex = viewIndex;
        this.fullScreen = fullScreen;
        this.inList = inList;
        this.showFlag = showFlag;
        this.windowName = windowName;
        this.pageName = pageName;
        this.handler = handler;
        this.xpath = parentXpath + "/" + view.getClass().getSimpleName() + "[" + viewIndex + "]";
        String idName = ViewUtils.getViewName(view, false);
        if (!TextUtils.isEmpty(idName)) {
            this.xpath = this.xpath + "#" + idName;
        }
        readView(content);
    }

    /**
     * 按已知的 xpath 和内容重建元素，用于圈选结果的展示
     */
    public ViewElement(ViewElement parent, View view, int depth, int eventType, boolean fullScreen, boolean inList,
                       boolean showFlag, int index, String content, String xpath, String pageName, Rect rootRect,
                       EventHandler handler) {
        this.mView = view;
        this.depth = parent == null ? depth : parent.depth + 1;
        this.eventType = eventType;
        this.fullScreen = fullScreen;
        this.inList = inList;
        this.showFlag = showFlag;
        this.index = index;
        this.hasIndex = index >= 0;
        this.xpath = xpath;
        this.pageName = pageName;
        this.handler = handler;
        this.rootRect = rootRect;
        if (view != null) {
            readView(content);
        } else {
            this.content = content;
        }
    }

    private void readView(String defaultContent) {
        if (mView instanceof TextView) {
            CharSequence cs = ((TextView) mView).getText();
            text = cs == null ? null : cs.toString().trim();
        }
        if (!TextUtils.isEmpty(text)) {
            content = text;
        } else if (!TextUtils.isEmpty(mView.getContentDescription())) {
            content = mView.getContentDescription().toString();
        } else {
            content = defaultContent;
        }
        ignored = MetaDataReader.isIgnored(mView);
        Rect rect = new Rect();
        mRect = mView.getGlobalVisibleRect(rect) ? rect : null;
        // 子元素沿用根元素的区域
        if (rootRect == null && depth <= 0) {
            rootRect = new Rect();
            mView.getRootView().getGlobalVisibleRect(rootRect);
        }
    }

    /**
     * 在父视图中的序号，没有父视图时为 0
     */
    public static int getViewIndex(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return Math.max(((ViewGroup) parent).indexOfChild(view), 0);
        }
        return 0;
    }

    /**
     * 可见、有大小且未被忽略
     */
    public boolean isTrackable() {
        return mView != null && !ignored && mView.getVisibility() == View.VISIBLE
                && mView.getWidth() > 0 && mView.getHeight() > 0;
    }

    /**
     * 设置后 traverseChildren 用它代替原处理器遍历子视图
     */
    public void setChildVisitor(EventHandler visitor) {
        this.childVisitor = visitor;
    }

    public void traverse() {
        if (handler != null && handler.shouldHandle(this)) {
            handler.onEvent(this);
        }
        traverseChildren();
    }

    public void traverseChildren() {
        EventHandler visitor = childVisitor != null ? childVisitor : handler;
        if (visitor == null || ignored || !(mView instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) mView;
        boolean isList = ListViewDetector.isListView(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            int childIndex = index;
            if (isList) {
                childIndex = group instanceof AdapterView ? ((AdapterView) group).getFirstVisiblePosition() + i : i;
            }
            ViewElement element = new ViewElement(child, depth + 1, childIndex, child.isPressed() ? 2 : 0, i,
                    fullScreen, inList || isList, showFlag, xpath, windowName, pageName, null, visitor);
            element.rootRect = rootRect;
            element.traverse();
        }
    }

    /**
     * 清除圈选过程中写入的结果
     */
    public void reset() {
        bounds = null;
        elementBounds = null;
        elementLocation = null;
        showFlag = false;
    }

    /**
     * 转为点击日志
     */
    public EventLog toEventLog() {
        EventLog eventLog = new EventLog();
        eventLog.setEventId(ViewUtils.getViewName(mView, false));
        eventLog.setEventType(eventType);
        eventLog.setEventCount(1);
        eventLog.setEventTarget(xpath);
        eventLog.setClassName(mView.getClass().getName());
        eventLog.setEventData(content);
        eventLog.setPagePath(pageName);
        return eventLog;
    }
}
