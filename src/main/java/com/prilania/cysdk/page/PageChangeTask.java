/*
 * Logs a page transition. It reads the last recorded H5 page and the session state, builds a
 * PageLog that runs from the earlier page's time to now, and uploads it. It then stores the
 * destination page with the current time so the next transition starts from there. Nothing happens
 * if either stored value is null.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.KeyValuePair;
import com.prilania.cysdk.data.PageLog;
import com.prilania.cysdk.data.StringPair;
import com.prilania.cysdk.collection.UploadManager;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.SessionUtils;
import com.prilania.cysdk.util.StringUtils;

/**
 * 
 * 类描述：切换页面时执行的任务。
 *
 */
public class PageChangeTask extends SafeTask {
	
	private String fromPage;
	private String toPage;
	private boolean isAct;
	
	public PageChangeTask(String fromPage, String toPage, boolean isAct) {
		this.fromPage = fromPage;
		this.toPage = toPage;
		this.isAct = isAct;
	}
	
	@Override
	public void doWork() {
		// The class lock makes reading the last page and overwriting it at the end one step, so
		// two transitions cannot both start from the same page.
		synchronized (PageChangeTask.class) {
			logPageChange();
		}
	}
	
	/**
	 * 记录页面切换相关的信息。
	 */
	private void logPageChange() {
		StringPair lasth5Page = SdkSettings.getInstance().getLastH5Page();
		KeyValuePair lastActPage = SdkSettings.getInstance().getSessionState();
		if (lasth5Page != null && lastActPage != null) {
			PageLog pageLog = new PageLog();
			// An empty stored key falls back to the fromPage given by the caller.
			String page = StringUtils.isEmpty(lasth5Page.key) ? this.fromPage : lasth5Page.key;
			String title = isAct ? lastActPage.value : lasth5Page.value;
			// For non-activity pages without a dot, the later of the two stored times wins:
			// activity value 1000 and H5 value 1500 give 1500.
			if (!isAct && !page.contains(".")) {
				// 取两者中较晚的时间
				title = Long.parseLong(lastActPage.value) > Long.parseLong(lasth5Page.value) ? lastActPage.value
						: lasth5Page.value;
			}
			if (isAct) {
				SdkConfig.lastActivityWasWeb = true;
			}
			pageLog.setStartTime(title);
			Logger.info("", "==============页面跳转(H5PageChangeLogRunnable)==" + page + "----页面到---" + this.toPage
					+ "=====lasth5Page.lastUrl = " + lasth5Page.key + "----isAct = " + isAct + "----------lastActPage.curTime = " + lastActPage.value + "-------------------lasth5Page.lastTime = "
					+ lasth5Page.value + "------------ConstFile.lastUrl = " + SdkConfig.lastUrl);
			String curTime = String.valueOf(System.currentTimeMillis());
			pageLog.setEndTime(curTime);
			// Activity pages keep the raw name; other pages are hashed from the encoded URL, with
			// the raw URL kept in the pr value.
			pageLog.setPathPrimary(isAct ? page : Md5Utils.md5(StringUtils.encodeUrl(page)));
			if (!isAct) {
				pageLog.setPrValue(page);
			}
			pageLog.setPathSecondary(Md5Utils.md5(StringUtils.encodeUrl(this.toPage)));
			pageLog.setQrValue(this.toPage);
			pageLog.setSessionId(SessionUtils.getSessionId());
			Logger.info("", "==================sessionId=" + SdkSettings.sessionId);
			UploadManager.upload(pageLog);
			SdkSettings.getInstance().setLastH5Page(new StringPair(this.toPage, curTime));
			Logger.info("", "========================H5PageChangeLogRunnable=上一个页面和时间 ： curUrl = " + this.toPage + "-------curtime=" + curTime);
		}
	}
}
