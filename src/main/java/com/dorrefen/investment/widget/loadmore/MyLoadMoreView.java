/*
 * Inflates the load_more_loading layout into itself in its only constructor and keeps references
 * to the spinner and message views found there. Each state method then changes only those two
 * views, so they work from construction on and may be called in any order. Only the loading state
 * shows the spinner; the idle state clears the message to an empty string rather than showing a
 * resource text.
 */
package com.dorrefen.investment.widget.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ILoadMoreView;

import com.dorrefen.investment.R;

/**
 * Footer for the load-more list. showNormal, showNoMore, showLoading and showFail each set the spinner and the message for one state,
 * and getFooterView returns this view itself.
 */
public class MyLoadMoreView extends RelativeLayout implements ILoadMoreView {
    /**
     * Set once in init; every state method writes text and visibility into these two views.
     */
    private TextView loadingMessage;
    private ProgressBar loadingProgress;

    public MyLoadMoreView (Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout's children to this RelativeLayout, which is why getFooterView can
        // return this.
        inflate(context,R.layout.load_more_loading,this);
        loadingProgress = findViewById(R.id.pb_loading);
        loadingMessage=findViewById(R.id.tv_loading_msg);
    }

    /**
     * 初始状态
     */
    @Override
    public void showNormal() {
        loadingProgress.setVisibility(View.GONE);
        loadingMessage.setText("");
    }

    /**
     * 没有数据
     */
    @Override
    public void showNoMore() {
        loadingProgress.setVisibility(View.GONE);
        loadingMessage.setText(R.string.load_more_no_more);
    }

    /**
     * 加載中
     */
    @Override
    public void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
        loadingMessage.setText(R.string.load_more_loading);
    }

    /**
     * 失败
     */
    @Override
    public void showFail() {
        loadingProgress.setVisibility(View.GONE);
        loadingMessage.setText(R.string.loading_view_fail);
    }

    /**
     * 获取加载更多的底部view
     */
    @Override
    public View getFooterView() {
        return this;
    }
}
