package com.prilania.cysdk.collection;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * PopupWindow 根视图的包裹层。与 HViewGroup 相同，只是 HViewGroup 对它单独处理动画中的弹窗。
 */
public class PHViewGroup extends HViewGroup {

	public PHViewGroup(Activity activity, ViewGroup root, String pageName) {
		super(activity, root, pageName);
	}
}
