package com.prilania.cysdk.data;

import org.json.JSONObject;

import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.util.StringUtils;

/**
 * Crash record. It has the same base keys as EventLog, plus category, message, level, stack and
 * code.
 */
public class CrashLog extends BaseLog {
    /**
     * UT1 触发时间
     */
    private String timestamp = String.valueOf(System.currentTimeMillis());
    private String sourceId;

    /**
     * 异常分类：自定义
     */
    private int category;
    /**
     * 异常标题
     */
    private String errorMessage;
    /**
     * 异常级别
     */
    private String errorLevel;
    /**
     * 异常代码
     */
    private String errorCode;
    /**
     * 异常栈信息：▪ 堆栈信息
     */
    private String errorStack;

    public String getSourceId() {
        // Refreshed from the current uid whenever that is non-empty, and blanked to a space
        // otherwise.
        if (!StringUtils.isEmpty(CollectionManager.getUid())) {
            sourceId = CollectionManager.getUid();
        }
        return StringUtils.isEmpty(sourceId) ? " " : sourceId;
    }

    /**
     * get time
     * @return time
     */
    public String getTimestamp() {
        return StringUtils.isEmpty(timestamp) ? " " : timestamp;
    }
    /**
     * set time
     * @param  time;
     */
    public void setTimestamp(String time) {
        this.timestamp= time;
    }

    /**
     * get crash category
     * 获取奔溃的类型
     * @return category
     */
    public int getCategory() {
        // An int with a default of 0 when never set, which is what "a2" carries.
        return category;
    }

    /**
     * set  crash category
     * 奔溃的类型
     * @param c;
     */
    public void setCategory(int c) {
        this.category= c;
    }
    /**
     * get error message
     * 错误信息
     * @return error message
     */
    public String getErrorMessage() {
        return  StringUtils.isEmpty(errorMessage) ? " " : errorMessage;
    }

    /**
     * set  error message
     * 错误信息
     * @param msg;
     */
    public void setErrorMessage(String msg) {
        this.errorMessage= msg;
    }
    /**
     * get error level
     * 错误级别
     * @return error level
     */
    public String getErrorLevel() {
        return StringUtils.isEmpty(errorLevel) ? " " : errorLevel;
    }

    /**
     * set  error level
     * 错误级别
     * @param level;
     */
    public void setErrorLevel(String level) {
        this.errorLevel= level;
    }
    /**
     * get error code
     * 错误代码
     * @return error code
     */
    public String getErrorCode() {
        return StringUtils.isEmpty(errorCode) ? " " : errorCode;
    }

    /**
     * set  error code
     * 错误代码
     * @param code;
     */
    public void setErrorCode(String code) {
        this.errorCode= code;
    }
    /**
     * get error stack
     * 错误栈信息
     * @return error stack
     */
    public String getErrorStack() {
        return StringUtils.isEmpty(errorStack) ? " " : errorStack;
    }

    /**
     * set  error stack
     * 错误栈信息
     * @param stack;
     */
    public void setErrorStack(String stack) {
        this.errorStack= stack;
    }

    /**
     * Synchronized because getSourceId can write sourceId during serialization.
     */
    @Override
    public synchronized String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", getAppId());
            jsonObject.put("a2", getCategory());
            jsonObject.put("a3", getErrorMessage());
            jsonObject.put("b", getAppVersion());
            jsonObject.put("c", getChannelid());
            jsonObject.put("d", getSourceId());
            jsonObject.put("e", getDeviceId());
            jsonObject.put("f", getDevice());
            jsonObject.put("g", getOs());
            jsonObject.put("h", getOsVersion());
            jsonObject.put("k", getErrorLevel());
            jsonObject.put("t1", getTimestamp());
            jsonObject.put("u", getSdkVersion());
            jsonObject.put("s2", getSessionId());
            jsonObject.put("ar", getErrorStack());
            jsonObject.put("rr", getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
       return jsonObject.toString();
    }

    @Override
    public String getData() {
        return toString();
    }
}
