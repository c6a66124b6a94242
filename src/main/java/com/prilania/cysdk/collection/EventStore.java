package com.prilania.cysdk.collection;

import android.view.View;

import com.prilania.cysdk.data.EventLog;
import com.prilania.cysdk.event.ClickEvent;
import com.prilania.cysdk.event.TouchClickRecorder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个窗口根视图的点击事件收集：按触摸点遍历视图树，把按下状态的控件记成点击日志。
 */
public class EventStore {
	private String pageName;
	private long startTime;
	private WeakReference<View> rootRef;
	private String windowName;
	private List<EventLog> events = new ArrayList<EventLog>();

	public EventStore(String pageName, long startTime, View rootView, String windowName) {
		this.pageName = pageName;
		this.startTime = startTime;
		this.rootRef = new WeakReference<View>(rootView);
		this.windowName = windowName;
	}

	public List<EventLog> getEvents() {
		return events;
	}

	/**
	 * 遍历根视图，返回触摸点所在的按下控件的点击事件；根视图已回收时返回空列表。
	 */
	public synchronized List<ClickEvent> getClickEvents(int[] point) {
		List<ClickEvent> clicks = new ArrayList<ClickEvent>();
		View root = rootRef.get();
		if (root == null) {
			return clicks;
		}
		events.clear();
		TouchClickRecorder recorder = new TouchClickRecorder(this);
		recorder.setClickBounds(point);
		HViewGroup host = com.prilania.cysdk.regex.WindowManagerUtils.getHostChild(root);
		ViewTreeWalker.reportView(host != null ? host.getChildAt(0) : root, windowName, recorder);
		for (EventLog log : events) {
			log.setPagePath(pageName);
			ClickEvent click = ClickEvent.createClick();
			click.eventData = log;
			click.duration = System.currentTimeMillis() - startTime;
			clicks.add(click);
		}
		return clicks;
	}

	/**
	 * 丢弃已收集的事件
	 */
	public synchronized void refresh() {
		events.clear();
	}
}
