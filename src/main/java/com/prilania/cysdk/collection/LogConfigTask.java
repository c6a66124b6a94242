/*
 * Fetches logging configuration with a GET request to the configured SDK URL, sending the app id
 * and a fixed operation as data. The response body is saved as server properties only when the
 * status is 200 and the body is non-empty. DeviceInfoCollector.init must have run first, since the
 * app id is read from that singleton.
 */
package com.prilania.cysdk.collection;

import android.util.Pair;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.UploadRequestBuilder;
import com.prilania.cysdk.page.SafeTask;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

public class LogConfigTask extends SafeTask {
	@Override
	public void doWork() {
		UploadRequestBuilder urb = new UploadRequestBuilder();

		urb.setType("GET");
		String appId = DeviceInfoCollector.getInstance().getAppId();
		Logger.info("", "=================appid=="+appId);
		
		String param = "appid=" + appId + "&op=logconfig";
		urb.setData(param.getBytes());
		urb.setUrl(SdkConfig.sdkConfigUrl);
		
		Pair<Integer, byte[]> pair = urb.build().execute();
		
		// Decoded with the platform default charset.
		String prop = new String(pair.second);
		Logger.info("", "============prop=" + prop);
		if (!StringUtils.isEmpty(prop) && 200 == pair.first.intValue()) {
			SdkSettings.getInstance().saveServerProp(prop);
			Logger.info("", "============prop=" + SdkSettings.getInstance().getServerProp());
		}
	}
	
}
