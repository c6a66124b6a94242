/*
 * Asks the view group's message processor to scan its views with the given message ids, passing
 * false as the first argument.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.HViewGroup;

/**
 * 
 * 类描述：记录View相关的事件。
 *
 */
public class ViewMessageTask extends SafeTask {

	private HViewGroup viewGroup;
	private int[] messageIds;

	public ViewMessageTask(HViewGroup viewGroup, int[] messageIds) {
		this.viewGroup = viewGroup;
		this.messageIds = messageIds;
	}

	@Override
	public void doWork() {
		viewGroup.getMessageProcessor().scanViews(false, messageIds);
	}
}
