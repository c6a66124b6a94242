/*
 * Receives messages on the given looper. For a message whose what is zero, it hands the event's
 * data to the task executor as a record-sending task and logs the event's description. Null events
 * and events without data are dropped. Memory errors are ignored, and other exceptions print a
 * stack trace only in debug mode.
 */
package com.prilania.cysdk.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prilania.cysdk.event.BaseEvent;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.page.SendRecordTask;
import com.prilania.cysdk.util.Logger;

public class ClickEventHandler extends Handler {

	private ActivityRegistry listener;

	private final int eventMessage = 0;

	public ClickEventHandler(Looper looper, ActivityRegistry listener) {
		super(looper);
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case eventMessage:
			handleClick((BaseEvent) msg.obj);
			break;
		}
		super.handleMessage(msg);
	}

	private void handleClick(BaseEvent event) {
		if (event == null || event.eventData == null)
			return;

		try {
			TaskExecutor.execute(new SendRecordTask(event.eventData));
			
			Logger.info("", "================点击事件 " + event.describe());
		} catch (OutOfMemoryError e) {

		} catch (Exception e) {
			if (SdkSettings.DEBUG) {
				e.printStackTrace();
			}
		}
	}

}
