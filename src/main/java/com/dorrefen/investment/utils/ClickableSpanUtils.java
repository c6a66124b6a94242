/*
 * Turns text into a SpannableString in which one, two or three index ranges are drawn in one given
 * color without underline and run a caller-supplied callback when tapped. Each range gets a pair
 * of spans: a ClickableSpan that reports the tap to VdsAgent and then calls its callback, and a
 * ForegroundColorSpan with the color. The three builders repeat the same steps per range; only the
 * number of ranges and callbacks differs.
 */
package com.dorrefen.investment.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 创建可点击 Span 的工具类
 */
public class ClickableSpanUtils {

    /**
     * 点击回调接口
     */
    public interface ClickCallback {
        /**
         * Called with no arguments, so a callback that needs to know which range was tapped must
         * capture that itself.
         */
        public void onClick();
    }

    /**
     * 让 SpannableString 中的某一项可以点击
     *
     * @param format   format
     * @param color    color
     * @param start1   start1
     * @param end1     end1
     * @param callback callback
     * @return SpannableString
     */
    public static SpannableString buildSingleLinkSpan(
            CharSequence format,
            int color,
            int start1,
            int end1,
            final ClickCallback callback) {

        // Indices count characters of format with the end exclusive; for "请阅读《协议》" start 3 and end
        // 7 cover 《协议》.
        SpannableString text = new SpannableString(format);
        ClickableSpan click1 = new ClickableSpan() {
            // Tracking is reported first, then the callback runs; a null callback leaves the range
            // colored and clickable but a tap does nothing more.
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling, including the underline, so switching
                // the underline off has to come after it.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // setSpan throws IndexOutOfBoundsException when start1 or end1 lies outside the text or
        // end1 is before start1; SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
        // inserted at either edge.
        text.setSpan(click1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colors the same range; taps only reach onClick when the hosting TextView handles link
        // movement, for example through LinkMovementMethod.
        ForegroundColorSpan span1 = new ForegroundColorSpan(color);
        text.setSpan(span1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    /**
     * 让 SpannableString 中的两项可以点击
     *
     * @param format    format
     * @param color     color
     * @param start1    start1
     * @param end1      end1
     * @param start2    start2
     * @param end2      end2
     * @param callback1 callback1
     * @param callback2 callback2
     * @return SpannableString
     */
    public static SpannableString buildDoubleLinkSpan(
            CharSequence format,
            int color,
            int start1,
            int end1,
            int start2,
            int end2,
            final ClickCallback callback1,
            final ClickCallback callback2) {

        // The two ranges are set independently and are expected not to overlap; nothing here
        // checks that.
        SpannableString text = new SpannableString(format);
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // callback1 belongs to start1..end1 only; swapping the callback arguments swaps
                // which range triggers which action.
                if (callback1 != null) {
                    callback1.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        text.setSpan(click1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span1 = new ForegroundColorSpan(color);
        text.setSpan(span1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Built like the first span but closing over callback2, so each range keeps its own
        // action.
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (callback2 != null) {
                    callback2.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Bounds are checked the same way as for the first range; if start2 or end2 is out of
        // range the method throws before returning anything.
        text.setSpan(click2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span2 = new ForegroundColorSpan(color);
        text.setSpan(span2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    /**
     * 让 SpannableString 中的三项可以点击
     *
     * @param format    format
     * @param color     color
     * @param start1    start1
     * @param end1      end1
     * @param start2    start2
     * @param end2      end2
     * @param start3    start3
     * @param end3      end3
     * @param callback1 callback1
     * @param callback2 callback2
     * @param callback3 callback3
     * @return SpannableString
     */
    public static SpannableString buildTripleLinkSpan(
            CharSequence format,
            int color,
            int start1,
            int end1,
            int start2,
            int end2,
            int start3,
            int end3,
            final ClickCallback callback1,
            final ClickCallback callback2,
            final ClickCallback callback3) {

        // Ranges are added in order 1, 2, 3; that order does not change which callback a tap runs,
        // since each ClickableSpan carries its own.
        SpannableString text = new SpannableString(format);
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (callback1 != null) {
                    callback1.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        text.setSpan(click1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span1 = new ForegroundColorSpan(color);
        text.setSpan(span1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan click2 = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (callback2 != null) {
                    callback2.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        text.setSpan(click2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span2 = new ForegroundColorSpan(color);
        text.setSpan(span2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The third range mirrors the first two, closing over callback3 and using the same color.
        ClickableSpan click3 = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (callback3 != null) {
                    callback3.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        text.setSpan(click3, start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span3 = new ForegroundColorSpan(color);
        text.setSpan(span3, start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }
}
