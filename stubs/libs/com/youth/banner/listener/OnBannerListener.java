// Stand-in for youth Banner 1.4.x (not served by Maven Central): click on a banner slide.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
