/*
 * Writes one entry taken from Logger.list to file, with a class lock serializing this across all
 * instances.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.util.Logger;

/**
 * 
 * 类描述：将日志输出到文件。
 *
 */
public class LogFlushTask implements Runnable {

	@Override
	public void run() {
		synchronized (LogFlushTask.class) {
			Logger.flushToFile(Logger.list.poll());
		}
	}
}
