/*
 * Shows a bottom sheet of share targets and, when a target is tapped, sends the same title, text,
 * link and fixed icon through JShareInterface to WeChat Moments, WeChat or QQ. The general sheet
 * also offers a system chooser with a composed plain-text message; the invite sheet offers only
 * WeChat and QQ. In both, one click listener tells targets apart by view id, and one
 * PlatActionListener closes the sheet and shows a toast when a share completes. The anonymous
 * classes capture the method's dialog, context and strings, which is why those are never
 * reassigned.
 */
package com.dorrefen.investment.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

import java.util.HashMap;

/**
 * 分享弹窗
 */
public class ShareDialogUtils {

    /**
     * 分享弹窗
     *
     * @param context context
     * @param title   title
     * @param desc    desc
     * @param link    link
     */
    public static void showShareDialog(Context context, String title, String desc, String link) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        // The layout must contain the five ids looked up below, since each result gets a click
        // listener at the end of the method.
        View content = LayoutInflater.from(context).inflate(R.layout.share_bottom, null);
        LinearLayout wechatMoments = content.findViewById(R.id.share_wechat_moments);
        LinearLayout wechat = content.findViewById(R.id.share_wechat);
        LinearLayout qq = content.findViewById(R.id.share_qq);
        LinearLayout more = content.findViewById(R.id.share_more);
        ImageButton close = content.findViewById(R.id.share_close);
        dialog.setContentView(content);
        // design_bottom_sheet is the library container that wraps the content; it exists only
        // after setContentView, so the recoloring has to follow it.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(context.getResources().getColor(R.color.share_background));
        dialog.show();
        // VdsAgent is told about the dialog right after it is shown.
        VdsAgent.showDialog((Dialog) dialog);
        PlatActionListener listener = new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A completed share closes the sheet and confirms with a short toast.
                dialog.dismiss();
                Toast toast = Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        };
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Params are rebuilt on every tap from the captured arguments, so each target
                // receives the same title, text, link and icon; the share type code is passed
                // through unchanged.
                ShareParams params = new ShareParams();
                params.setShareType(3);
                params.setTitle(title);
                params.setText(desc);
                params.setUrl(link);
                params.setImageUrl("http://cms.share-app.example/statics/images/app_icon.jpg");
                // A view id not listed here matches no case and nothing is sent.
                switch (view.getId()) {
                    case R.id.share_wechat_moments:
                        JShareInterface.share(WechatMoments.Name, params, listener);
                        break;
                    case R.id.share_wechat:
                        JShareInterface.share(Wechat.Name, params, listener);
                        break;
                    case R.id.share_qq:
                        JShareInterface.share(QQ.Name, params, listener);
                        break;
                    case R.id.share_more:
                        // The chooser message puts the title and link between fixed text.
                        String content = "我刚在示例金融看到这个：【" + title + "】 " + link + " 下载示例金融APP，开启您的投资理财之路 http://dl.share-app.example/app";

                        Intent textIntent = new Intent();
                        textIntent.setAction(android.content.Intent.ACTION_SEND);
                        textIntent.setType("text/plain");
                        textIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        textIntent.putExtra(Intent.EXTRA_TEXT, content);

                        // createChooser makes the system show its picker each time, titled with
                        // share_title, instead of going straight to a default app.
                        textIntent = Intent.createChooser(textIntent, context.getResources().getString(R.string.share_title));
                        // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an
                        // Activity here.
                        context.startActivity(textIntent);
                        // 弹出系统分享后继续关闭弹窗
                    case R.id.share_close:
                        // Reached both from the close button and from the share_more branch above,
                        // which has no break.
                        dialog.dismiss();
                        break;
                }
            }
        };
        // All five views share listener1; the switch on the view id picks the action.
        wechatMoments.setOnClickListener(listener1);
        wechat.setOnClickListener(listener1);
        qq.setOnClickListener(listener1);
        more.setOnClickListener(listener1);
        close.setOnClickListener(listener1);
    }

    /**
     * 邀请分享弹窗
     *
     * @param context context
     * @param title   title
     * @param des     des
     * @param link    link
     */
    public static void showInviteShareDialog(Context context, String title, String des, String link) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        // The invite layout only needs share_wechat, share_qq and share_close.
        View content = LayoutInflater.from(context).inflate(R.layout.share_invite_bottom, null);
        LinearLayout wechat = content.findViewById(R.id.share_wechat);
        LinearLayout qq = content.findViewById(R.id.share_qq);
        ImageButton close = content.findViewById(R.id.share_close);
        dialog.setContentView(content);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(context.getResources().getColor(R.color.share_background));
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        PlatActionListener listener = new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dialog.dismiss();
                Toast toast = Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        };
        // Builds the same params as showShareDialog, with des as the text, but has no share_more
        // branch.
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ShareParams params = new ShareParams();
                params.setShareType(3);
                params.setTitle(title);
                params.setText(des);
                params.setUrl(link);
                params.setImageUrl("http://cms.share-app.example/statics/images/app_icon.jpg");

                // A tap on an id missing from this switch still builds params but sends nothing.
                switch (view.getId()) {
                    case R.id.share_wechat:
                        JShareInterface.share(Wechat.Name, params, listener);
                        break;
                    case R.id.share_qq:
                        JShareInterface.share(QQ.Name, params, listener);
                        break;
                    case R.id.share_close:
                        dialog.dismiss();
                        break;
                }
            }
        };
        wechat.setOnClickListener(listener1);
        qq.setOnClickListener(listener1);
        close.setOnClickListener(listener1);
    }

}
