package com.dorrefen.investment.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    // 小数点后最多输入两位
    private int decimalDigits = 2;

    /**
     * Limits digits after the point by trimming the inserted text. For example, with "1.23" in the
     * field, diff is 1 and one digit typed after the point is dropped. Null keeps the input as typed.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence returnCs = null;

        if (!"".equals(source.toString())) {

            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - decimalDigits;
                if (diff > 0 && dstart > dValue.indexOf('.')) {
                    // 判断已经输入的字符串是否几位小数
                    returnCs = source.subSequence(start, Math.max(start, end - diff));
                }
            }
        }
        return returnCs;
    }
}
