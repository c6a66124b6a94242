package com.prilania.cysdk.util;

import android.view.View;

import com.prilania.cysdk.regex.ResourceUtils;

/**
 * 按 id 名称查找子控件
 */
public class ViewFinder {

	public static View find(View root, String idName) {
		return root.findViewById(ResourceUtils.getViewId(idName));
	}
}
