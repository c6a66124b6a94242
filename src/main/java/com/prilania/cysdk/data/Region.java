package com.prilania.cysdk.data;

/**
 * 指标的取值策略：是否限定内容、限定的内容值和层级
 */
public class Region {
    private boolean charOpen;
    private String value;
    private int level;

    public boolean isCharOpen() {
        return charOpen;
    }

    public void setCharOpen(boolean charOpen) {
        this.charOpen = charOpen;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
