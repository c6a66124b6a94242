// Stand-in for MPAndroidChart 2.x (JitPack only, re-packaged here under com.prilania; not served by Maven Central): a value axis beside the chart:
// whether it is drawn, and whether it carries value labels.
package com.prilania.mikephil.charting.components;

public class YAxis {
    private boolean mEnabled = true;
    private boolean mDrawLabels = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }
}
