package com.dorrefen.investment.utils;

import android.content.Context;

/**
 * 单位转换
 */
public class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     *
     * @param dp      dp
     * @param context context
     * @return px
     */
    public static float dpToPx(float dp, Context context) {
        // densityDpi / 160 gives the scale. Example: 480 dpi gives 3.0, so 10 dp becomes 30 px.
        // The result is not rounded.
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return dp * scale;
    }
}
