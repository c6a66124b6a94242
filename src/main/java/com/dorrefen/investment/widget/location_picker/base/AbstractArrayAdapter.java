package com.dorrefen.investment.widget.location_picker.base;

import android.content.Context;

import com.dorrefen.investment.widget.location_picker.view.wheelview.WheelViewAdapter;

import java.util.List;

/**
 * 功能：地址选择器的适配器基类
 */
public abstract class AbstractArrayAdapter<T> extends WheelViewAdapter {
	
	// Items
	protected List<T> items = null;
	
	/**
	 * 构造器
	 *
	 * @param context  the current context
	 * @param items 需要展示数据
	 */
	public AbstractArrayAdapter(Context context, List<T> items) {
		// -1 means no item layout is given.
		this(context, items, -1);
	}

	/**
	 * 构造器
	 *
	 * @param context  the current context
	 * @param items 需要展示数据
	 * @param itemresource 每个Item的资源
	 */
	public AbstractArrayAdapter(Context context, List<T> items, int itemresource) {
		super(context);
		this.items = items;
	}


	/**
	 * Returns null for any index outside 0..size-1 instead of throwing.
	 */
	public T getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// items must not be null, because this method and getItem call size on it.
		return items.size();
	}	
	
}
