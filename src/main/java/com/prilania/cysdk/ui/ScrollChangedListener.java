/*
 * Scroll-change callback with an empty body; the constructor takes an HViewGroup but stores
 * nothing.
 */
package com.prilania.cysdk.ui;

import android.view.ViewTreeObserver;

import com.prilania.cysdk.collection.HViewGroup;

public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

	@Override
	public void onScrollChanged() {
	}

	public ScrollChangedListener(HViewGroup hViewGroup) {
	}
}
