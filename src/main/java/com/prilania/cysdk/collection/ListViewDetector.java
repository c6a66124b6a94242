package com.prilania.cysdk.collection;

import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;

import java.lang.reflect.Method;

/**
 * 列表控件的判断。RecyclerView 通过反射查找，不存在时只认 AbsListView。
 */
public class ListViewDetector {
	/**
	 * 为 true 时任何有父视图的控件都当作列表子项
	 */
	public static boolean DETECT_LISTVIEW_CHILD = false;
	public static Class listClass;
	public static boolean listClassFound = false;
	/**
	 * delegateMethod 取列表的 LayoutManager，checkMethod / strictCheckMethod 判断它能否纵向 / 横向滚动
	 */
	public static Method delegateMethod;
	public static Method checkMethod;
	public static Method strictCheckMethod;

	static {
		try {
			listClass = Class.forName("android.support.v7.widget.RecyclerView");
			delegateMethod = listClass.getMethod("getLayoutManager");
			Class layoutManager = Class.forName("android.support.v7.widget.RecyclerView$LayoutManager");
			checkMethod = layoutManager.getMethod("canScrollVertically");
			strictCheckMethod = layoutManager.getMethod("canScrollHorizontally");
			listClassFound = true;
		} catch (Exception e) {
			listClassFound = false;
		}
	}

	public static boolean isListView(View view) {
		return view instanceof AbsListView || (listClassFound && listClass.isInstance(view));
	}

	public static boolean isListParent(ViewParent parent) {
		return parent instanceof AbsListView;
	}
}
