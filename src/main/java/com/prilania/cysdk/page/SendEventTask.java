/*
 * Uploads one crash log through UploadManager; a failure here is caught and reported by SafeTask
 * like any other task.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.UploadManager;
import com.prilania.cysdk.data.CrashLog;

/**
 * 
 * 类描述：记录并向服务器发送用户崩溃行为数据。 
 *
 */
public class SendEventTask extends SafeTask {

	private CrashLog event;
	public SendEventTask(CrashLog event) {
		this.event = event;
	}
	
	@Override
	public void doWork() {
		UploadManager.upload(event);
	}
}
