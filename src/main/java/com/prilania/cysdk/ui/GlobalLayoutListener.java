/*
 * Layout callback with an empty body; the constructor takes an HViewGroup but stores nothing.
 */
package com.prilania.cysdk.ui;

import android.view.ViewTreeObserver;

import com.prilania.cysdk.collection.HViewGroup;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

	public GlobalLayoutListener(HViewGroup hViewGroup) {
	}

	@Override
	public void onGlobalLayout() {
	}

}
