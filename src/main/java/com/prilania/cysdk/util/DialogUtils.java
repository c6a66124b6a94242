/*
 * Shows a simple alert with a title, a message and one button that dismisses it, and reports the
 * click and the shown dialog to VdsAgent.
 */
package com.prilania.cysdk.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DialogUtils {

	/**
	 * 显示提示信息
	 * 
	 * @param context
	 *            :上下文对象
	 * @param title
	 *            :弹框标题
	 * @param message
	 *            :提示信息
	 * @param btNegative
	 *            :关闭弹框的按钮名
	 */
	public void showAlert(Context context, String title, String message, String btNegative) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		// The btNegative label goes on the positive button; it is the only button, and it only
		// closes the dialog.
		builder.setPositiveButton(btNegative, new DialogInterface.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		VdsAgent.showDialog((Dialog) dialog);
	}
}
