package com.dorrefen.investment.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.puboffered.RedeemToDateResult;
import com.dorrefen.investment.helper.VerifyCodeHelper;
import com.dorrefen.investment.identification.IdentificationCompanyActivity;
import com.dorrefen.investment.identification.IdentificationIndividualActivity;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * 通用弹窗。标题或内容为空时不显示该部分；确认按钮回调 onConfirm，取消按钮回调
 * ConfirmCancelListener.onCancel2（默认转给 onCancel）；返回键关闭弹窗时不回调。
 */
public class DialogUtils {

    public interface ConfirmListener {
        void onConfirm(Object data);
    }

    /**
     * 子类只需覆写 onCancel 或 onCancel2 其中一个；取消按钮调用 onCancel2，默认转给 onCancel。
     */
    public static abstract class ConfirmCancelListener implements ConfirmListener {
        public void onCancel(Object data) {
        }

        public void onCancel2(Object data) {
            onCancel(data);
        }
    }

    public interface VerifyCodeListener {
        /**
         * @param key  图形验证码的 key（图片地址中的 key 参数）
         * @param code 用户输入的验证码
         */
        void onVerify(String key, String code);

        void onCancel();
    }

    public interface TripleOptionListener {
        void onFirstButton(Object data);

        void onSecondButton(Object data);

        void onThirdButton(Object data);
    }

    public interface PasswordListener {
        /**
         * 弹窗不会自动关闭，验证通过后由调用方 dismiss。
         */
        void onSubmit(AlertDialog dlg, Object password);

        void onCancel(Object data);
    }

    /* ---------------- 单按钮 ---------------- */

    public static void showConfirmDialog(Context context, boolean cancelable, String title, String content,
                                         String confirmText, ConfirmListener listener) {
        show(context, cancelable, title, content, confirmText, null, listener);
    }

    public static AlertDialog showConfirmDialogWithResult(Context context, boolean cancelable, String title,
                                                          String content, String confirmText, ConfirmListener listener) {
        return show(context, cancelable, title, content, confirmText, null, listener);
    }

    public static void showHtmlConfirmDialog(Context context, boolean cancelable, String title, String content,
                                             String confirmText, ConfirmListener listener) {
        show(context, cancelable, title, content == null ? null : Html.fromHtml(content), confirmText, null, listener);
    }

    /**
     * 只有标题和一个按钮。
     */
    public static void showConfirmNoContentDialog(Context context, boolean cancelable, String title,
                                                  String confirmText, ConfirmListener listener) {
        show(context, cancelable, title, null, confirmText, null, listener);
    }

    /**
     * 无标题；按钮文字为空时显示“我知道了”。
     */
    public static void showBuyingSuccessDialog(Context context, boolean cancelable, String content,
                                               String confirmText, ConfirmListener listener) {
        show(context, cancelable, null, content, TextUtils.isEmpty(confirmText) ? "我知道了" : confirmText, null, listener);
    }

    /**
     * closable 为 true 时多一个只关闭弹窗的“关闭”按钮。
     */
    public static void showCrsConfirmDialog(Context context, boolean cancelable, String title, String content,
                                            String confirmText, boolean closable, final ConfirmListener listener) {
        AlertDialog.Builder builder = builder(context, cancelable, title, content);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm(null);
                }
            }
        });
        if (closable) {
            builder.setNegativeButton("关闭", null);
        }
        showDialog(builder, cancelable);
    }

    /* ---------------- 双按钮 ---------------- */

    /**
     * 不可用返回键关闭。listener 为 ConfirmCancelListener 时取消按钮回调 onCancel2。
     */
    public static void showConfirmCancelDialog(Context context, String title, String content, String confirmText,
                                               String cancelText, ConfirmListener listener) {
        show(context, false, title, content, confirmText, cancelText, listener);
    }

    public static void showConfirmCancelDialog(Context context, boolean cancelable, String title, String content,
                                               String confirmText, String cancelText, ConfirmCancelListener listener) {
        show(context, cancelable, title, content, confirmText, cancelText, listener);
    }

    /**
     * cancelable：返回键可关闭；cancelOnTouchOutside：点击弹窗外可关闭。
     */
    public static void showConfirmCancelDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside,
                                               String title, String content, String confirmText, String cancelText,
                                               ConfirmCancelListener listener) {
        AlertDialog dialog = show(context, cancelable, title, content, confirmText, cancelText, listener);
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
    }

    public static void showConfirmDialog(Context context, boolean cancelable, String title, String content,
                                         String confirmText, String cancelText, ConfirmCancelListener listener) {
        show(context, cancelable, title, content, confirmText, cancelText, listener);
    }

    public static AlertDialog showConfirmCancelDialogWithResult(Context context, String title, String content,
                                                                String confirmText, String cancelText,
                                                                ConfirmCancelListener listener) {
        return show(context, false, title, content, confirmText, cancelText, listener);
    }

    /**
     * 内容中的 ClickableSpan 可点击。
     */
    public static void showSpannableConfirmCancelDialog(Context context, String title, CharSequence content,
                                                        String confirmText, String cancelText,
                                                        ConfirmCancelListener listener) {
        AlertDialog dialog = show(context, false, title, content, confirmText, cancelText, listener);
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 取消按钮回调 onCancel2：canSkip（截止日前）时传 null，流程继续；否则传取消按钮文字，流程结束。
     */
    public static void showCrsConfirmCancelDialog(Context context, boolean cancelable, String title, String content,
                                                  String confirmText, final String cancelText, final boolean canSkip,
                                                  final ConfirmCancelListener listener) {
        AlertDialog.Builder builder = builder(context, cancelable, title, content);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm(null);
                }
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel2(canSkip ? null : cancelText);
                }
            }
        });
        showDialog(builder, cancelable);
    }

    /* ---------------- 三按钮 ---------------- */

    public static void showTripleOptionDialog(Context context, boolean cancelable, String title, String content,
                                              String firstText, String secondText, String thirdText,
                                              final TripleOptionListener listener) {
        AlertDialog.Builder builder = builder(context, cancelable, title, content);
        builder.setPositiveButton(firstText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onFirstButton(null);
                }
            }
        });
        builder.setNeutralButton(secondText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSecondButton(null);
                }
            }
        });
        builder.setNegativeButton(thirdText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onThirdButton(null);
                }
            }
        });
        showDialog(builder, cancelable);
    }

    /* ---------------- 认证检查 ---------------- */

    /**
     * 列出实名认证、风险评测、绑定理财师的完成情况，“去认证”回调 listener。
     */
    public static void showCheckDialog(Context context, boolean certified, boolean riskAssessed,
                                       boolean plannerBound, ConfirmListener listener) {
        String content = "实名认证：" + doneText(certified)
                + "\n风险评测：" + doneText(riskAssessed)
                + "\n绑定理财师：" + doneText(plannerBound);
        show(context, true, "请先完成以下认证", content, "去认证", "取消", listener);
    }

    public static void showCheckDialogWithInvestor(Context context, boolean certified, boolean riskAssessed,
                                                   boolean plannerBound, boolean qualifiedInvestor,
                                                   ConfirmListener listener) {
        String content = "实名认证：" + doneText(certified)
                + "\n风险评测：" + doneText(riskAssessed)
                + "\n绑定理财师：" + doneText(plannerBound)
                + "\n合格投资者认证：" + doneText(qualifiedInvestor);
        show(context, true, "请先完成以下认证", content, "去认证", "取消", listener);
    }

    /**
     * 选择个人或机构实名认证，并打开对应页面。
     */
    public static void showIdentificationChoiceDialog(final Context context, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("请选择认证类型")
                .setCancelable(cancelable)
                .setItems(new String[]{"个人投资者", "机构投资者"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Class<?> target = which == 0 ? IdentificationIndividualActivity.class
                                : IdentificationCompanyActivity.class;
                        context.startActivity(new Intent(context, target));
                    }
                })
                .setNegativeButton("取消", null);
        showDialog(builder, cancelable);
    }

    public static void showPlannerDialog(Context context, String name, String phone, String branchInfo,
                                         String position, ConfirmListener listener) {
        String content = "姓名：" + emptyIfNull(name)
                + "\n电话：" + emptyIfNull(phone)
                + "\n所属机构：" + emptyIfNull(branchInfo)
                + "\n职位：" + emptyIfNull(position);
        show(context, true, "确认绑定该理财师？", content, "确认绑定", "取消", listener);
    }

    /**
     * 赎回规则：每个申请时段一行说明；规则未取到时给出提示。
     */
    public static void showRedeemRuleDialog(Context context, RedeemToDateResult result) {
        StringBuilder content = new StringBuilder();
        if (result != null && result.getDayOfRedeem() != null) {
            for (RedeemToDateResult.DayOfRedeemBean day : result.getDayOfRedeem()) {
                if (content.length() > 0) {
                    content.append("\n\n");
                }
                content.append(emptyIfNull(day.getTradeApplyTimeDesc()))
                        .append("\n").append(emptyIfNull(day.getApplyConfirm()))
                        .append("\n").append(emptyIfNull(day.getRedeemConfirm()));
            }
        }
        if (content.length() == 0) {
            content.append("暂无赎回规则，请稍后再试");
        }
        show(context, true, "赎回规则", content.toString(), "我知道了", null, null);
    }

    /* ---------------- 自定义内容 ---------------- */

    /**
     * 只创建不显示，由调用方 show；唯一的“取消”按钮回调 listener。
     */
    public static AlertDialog createViewDialog(Context context, View view, final ConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(null);
                        }
                    }
                })
                .create();
    }

    /**
     * 与 createViewDialog 相同，由调用方 show。
     */
    public static AlertDialog showButtonCancelDialog(Context context, View view, ConfirmListener listener) {
        return createViewDialog(context, view, listener);
    }

    /**
     * 输入邮箱，格式正确才关闭弹窗并回调 onConfirm(邮箱)。
     */
    public static void showEmailDialog(final Context context, final ConfirmListener listener) {
        final EditText etEmail = new EditText(context);
        etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etEmail.setHint("请输入邮箱地址");
        etEmail.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("发送至邮箱")
                .setView(wrap(context, etEmail))
                .setPositiveButton("发送", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String email = etEmail.getText().toString().trim();
                        if (!BankUtils.isValidEmail(email)) {
                            Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm(email);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 输入登录密码；确定时回调 onSubmit(弹窗, 密码)，弹窗由调用方关闭。
     */
    public static void showPasswordDialog(Context context, String message, String confirmText, String cancelText,
                                          final PasswordListener listener) {
        final EditText etPassword = new EditText(context);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(wrap(context, etPassword))
                .setCancelable(false)
                .setPositiveButton(confirmText, null)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel(null);
                        }
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSubmit(dialog, etPassword.getText().toString());
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 图形验证码：从 url 加载图片，点击图片换一张；输入后回调 onVerify(key, 验证码)。
     * 页面销毁时关闭弹窗。
     */
    public static void showImageVerifyDialog(final Activity activity, String url,
                                             BehaviorSubject<ActivityState> lifecycleSubject,
                                             final VerifyCodeListener listener) {
        final String[] currentUrl = {url};
        final ImageView ivCaptcha = new ImageView(activity);
        ivCaptcha.setId(R.id.iv_captcha);
        ivCaptcha.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivCaptcha.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));
        final EditText etCode = new EditText(activity);
        etCode.setId(R.id.et_captcha);
        etCode.setHint("请输入图形验证码");
        etCode.setSingleLine(true);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(activity, 20);
        layout.setPadding(padding, padding / 2, padding, 0);
        layout.addView(ivCaptcha);
        layout.addView(etCode);

        loadCaptcha(activity, currentUrl[0], ivCaptcha);
        ivCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentUrl[0] = VerifyCodeHelper.refreshVerifyCodeUrl();
                loadCaptcha(activity, currentUrl[0], ivCaptcha);
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("请输入图形验证码")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = etCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            Toast.makeText(activity, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        dialog.dismiss();
                        if (listener != null) {
                            String key = Uri.parse(currentUrl[0]).getQueryParameter("key");
                            listener.onVerify(key == null ? VerifyCodeHelper.getVerifyKey() : key, code);
                        }
                    }
                });
            }
        });
        if (lifecycleSubject != null) {
            lifecycleSubject.filter(new Func1<ActivityState, Boolean>() {
                @Override
                public Boolean call(ActivityState state) {
                    return state == ActivityState.DESTROY;
                }
            }).first().subscribe(new Action1<ActivityState>() {
                @Override
                public void call(ActivityState state) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    public static void showFullscreenAssetIntro(Context context, String title, String content) {
        showFullscreenIntro(context, title, content);
    }

    public static void showFullscreenMineAssetIntro(Context context, String title, String content) {
        showFullscreenIntro(context, title, content);
    }

    /* ---------------- 内部 ---------------- */

    /**
     * 全屏说明：标题、可滚动的内容和底部“我知道了”按钮。
     */
    private static void showFullscreenIntro(Context context, String title, String content) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        int padding = dp(context, 20);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, padding / 2);

        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setPadding(padding, 0, padding, padding);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(tvContent);

        Button btnClose = new Button(context);
        btnClose.setText("我知道了");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tvTitle);
        layout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(btnClose);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.show();
    }

    private static AlertDialog show(Context context, boolean cancelable, CharSequence title, CharSequence content,
                                    String confirmText, String cancelText, final ConfirmListener listener) {
        AlertDialog.Builder builder = builder(context, cancelable, title, content);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm(null);
                }
            }
        });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener instanceof ConfirmCancelListener) {
                        ((ConfirmCancelListener) listener).onCancel2(null);
                    }
                }
            });
        }
        return showDialog(builder, cancelable);
    }

    private static AlertDialog.Builder builder(Context context, boolean cancelable, CharSequence title,
                                               CharSequence content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        return builder;
    }

    private static AlertDialog showDialog(AlertDialog.Builder builder, boolean cancelable) {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    private static void loadCaptcha(Context context, String url, ImageView imageView) {
        // 每次都是新图，不走缓存
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    private static View wrap(Context context, View view) {
        LinearLayout layout = new LinearLayout(context);
        int padding = dp(context, 20);
        layout.setPadding(padding, padding / 2, padding, 0);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static int dp(Context context, float dp) {
        return (int) DensityUtils.dpToPx(dp, context);
    }

    private static String doneText(boolean done) {
        return done ? "已完成" : "未完成";
    }

    private static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
