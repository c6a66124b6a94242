/*
 * Hands out the session id stored in SdkSettings.sessionId and replaces it by the rules in
 * getSessionId; the method is synchronized so concurrent callers get the same id.
 */
package com.prilania.cysdk.util;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;

/**
 * 获取会话id
 *
 *
 */
public class SessionUtils {
    /**
     * 获取会话id：首次获取、needNewSessionId 标记置位、或在 initialized 与 debugMode 同时开启且距上次记录时间超过30s时，会生成新的sessionId
     * @return 会话id
     */
    public static synchronized String getSessionId() {
        // secondsSince is used only in the last branch. Example: a time recorded 45000 ms ago
        // gives 45, which is over 30 and yields a new id.
        Long time = (SdkSettings.getInstance().getBackgroundProcessTimeValue());
        long secondsSince = (System.currentTimeMillis() - time) / 1000;
        if (StringUtils.isEmpty(SdkSettings.sessionId)) {// 首次获取 生成sessionId
            SdkSettings.sessionId = newSessionId();
            return SdkSettings.sessionId;
        } else if (SdkConfig.needNewSessionId) {
            SdkSettings.sessionId = newSessionId();
            SdkConfig.needNewSessionId = false;
            return SdkSettings.sessionId;
        } else if (SdkConfig.initialized && SdkConfig.debugMode) {
            if (-1 == time.longValue() && !StringUtils.isEmpty(SdkSettings.sessionId)) {// 没有记录时间时 不变更session_id
                return SdkSettings.sessionId;
            } else {// 超过30s之后 生成新的session_id
                if (!StringUtils.isEmpty(SdkSettings.sessionId) && secondsSince > 30) {
                    SdkSettings.sessionId = newSessionId();
                }
                return SdkSettings.sessionId;
            }
        }
        // When initialized or debugMode is off, the existing id is kept however much time has
        // passed.
        return SdkSettings.sessionId;
    }

    /**
     * 生成新的sessionId
     * @return 当前时间（秒）+ "_" + 0~9999 的随机数
     */
    private static String newSessionId() {
        // Each new id is also stored in SdkSettings.lastSessionId.
        SdkSettings.lastSessionId = System.currentTimeMillis() / 1000 + "_" + SdkConfig.random.nextInt(10000);
        // Example: a clock of 1234567890123 ms and a random draw of 42 give "1234567890_42".
        return SdkSettings.lastSessionId;
    }
}
