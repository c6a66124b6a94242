// Stand-in for MPAndroidChart 2.x (JitPack only, re-packaged here under com.prilania; not served by Maven Central): one value of a series at an
// x index.
package com.prilania.mikephil.charting.data;

public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
