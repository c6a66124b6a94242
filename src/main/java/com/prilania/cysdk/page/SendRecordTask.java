/*
 * Uploads one generic BaseLog record through UploadManager, with exceptions handled by the
 * SafeTask wrapper.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.UploadManager;
import com.prilania.cysdk.data.BaseLog;

/**
 * 
 * 类描述：记录并向服务器发送用户行为数据。 
 *
 */
public class SendRecordTask extends SafeTask {

	private BaseLog record;
	public SendRecordTask(BaseLog record) {
		this.record = record;
	}
	
	@Override
	public void doWork() {
		UploadManager.upload(record);
	}
}
