package com.prilania.cysdk.collection;

import com.prilania.cysdk.regex.LooperHelper;
import com.prilania.cysdk.util.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web 圈选会话。开始后处于编辑状态，期间的圈选事件按房间号记录。
 */
public class CircleSession {
	private String roomNumber;
	private Runnable onOpen;
	private Runnable onClose;
	private Runnable onError;
	private boolean open = false;
	private boolean editMode = false;

	/**
	 * onError 在事件无法记录时执行。stop() 不执行 onClose：stop() 由 CircleManager.clearData 调用，
	 * 而 onClose 正是 clearData。
	 */
	public CircleSession(String roomNumber, Runnable onOpen, Runnable onClose, Runnable onError) {
		this.roomNumber = roomNumber;
		this.onOpen = onOpen;
		this.onClose = onClose;
		this.onError = onError;
	}

	public void start() {
		open = true;
		editMode = true;
		LooperHelper.post(onOpen);
	}

	public void stop() {
		open = false;
		editMode = false;
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isInEditMode() {
		return editMode;
	}

	/**
	 * 记录一条圈选事件：类型、说明、元素的 xpath 和内容
	 */
	public void sendEvent(String type, String action, List list, ViewElement element) {
		if (!open) {
			return;
		}
		try {
			JSONObject event = new JSONObject();
			event.put("room", roomNumber);
			event.put("type", type);
			event.put("action", action);
			event.put("count", list == null ? 0 : list.size());
			if (element != null) {
				event.put("xpath", element.xpath);
				event.put("content", element.content);
			}
			Logger.info("CY.CircleSession", "=================圈选事件：" + event);
		} catch (JSONException e) {
			LooperHelper.post(onError);
		}
	}
}
