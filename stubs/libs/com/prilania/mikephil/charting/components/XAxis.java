// Stand-in for MPAndroidChart 2.x (JitPack only, re-packaged here under com.prilania; not served by Maven Central): where the x labels go.
package com.prilania.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
