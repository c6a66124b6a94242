package com.prilania.cysdk.collection;

import android.view.View;

import java.util.Comparator;

/**
 * 控件大小比较器
 */
public class ViewAreaComparator implements Comparator<View> {
	@Override
	public int compare(View v1, View v2) {
		int a1 = v1.getWidth() * v1.getHeight();
		int a2 = v2.getWidth() * v2.getHeight();

		// Orders larger areas first: areas 100 and 400 sort 400 before 100.
		return a2 - a1;
	}
}
