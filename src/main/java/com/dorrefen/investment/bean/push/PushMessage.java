/*
 * Holds two String values, extra and targetUrl, through plain getters and setters; both stay null
 * until set, and nothing parses or validates them.
 */
package com.dorrefen.investment.bean.push;

public class PushMessage
{
    private String extra;
    private String targetUrl;
    
    public String getExtra()
    {
        return extra;
    }
    
    public void setExtra(String extra)
    {
        this.extra = extra;
    }
    
    public String getTargetUrl()
    {
        return targetUrl;
    }
    
    public void setTargetUrl(String targetUrl)
    {
        this.targetUrl = targetUrl;
    }
}
