/*
 * Shows a long, vertically centered toast and reports it to VdsAgent. Its view is inflated from
 * the dialog_msg_tip layout, with the message in its tv_msg_content text view. A single shared
 * instance is created lazily by getInstance.
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.regex.ResourceUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastUtils{
	
	/**
	 * Holds only the most recent toast; each call builds a new one.
	 */
	private Toast toast;
	private static ToastUtils toastUtils = null;
	private ToastUtils(){}
	
	public static ToastUtils getInstance() {
		if (toastUtils == null) {
			toastUtils = new ToastUtils();
		}
		return toastUtils;
	}
	
	public void showToast(Context context,ViewGroup root, String str) {

		// get view
		View view = ResourceUtils.inflateLayout("dialog_msg_tip",root, false);

		// set msg content
		TextView tv_msg_content = (TextView) view.findViewById(ResourceUtils.getViewId("tv_msg_content"));
		tv_msg_content.setText(str);

		toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
        VdsAgent.showToast(toast);
	}

}
