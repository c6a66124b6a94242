/*
 * Base screen for the app's activities: onCreate installs a shared layout with a toolbar, title
 * and divider, sends each later setContentView into its content frame, and then calls the
 * subclass's initViews. A subclass can register one right-hand toolbar action before the menu is
 * built. Through showError it can either lay an error view over its content or show a toast, and
 * removeErrorView takes the error view away again. Each lifecycle step is emitted on
 * lifecycleSubject. The activity is pushed onto the shared activity stack on create and popped off
 * it on destroy.
 */
package com.dorrefen.investment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.utils.ActivityStackManager;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * Activity 基类：标题栏、右侧菜单与错误页
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 日志输出标志
     **/
    protected String TAG;

    /**
     * 标题栏
     **/
    protected Toolbar toolbar;
    /**
     * 标题栏
     **/
    protected TextView toolbarTitle;
    /**
     * 分割线
     **/
    protected View divider;

    /**
     * Activity管理类
     **/
    private ActivityStackManager stateHelper;

    //是否设置了右标题栏按钮
    private String rightTitle;
    /**
     * Drawable resource for the right action, where 0 means none; with no icon and an empty title
     * the right menu item is not inflated.
     */
    private int rightIcon;
    /**
     * Called when the right menu item is tapped; it is set together with the title or icon by
     * setRightAction or setRightActionWithIcon.
     */
    private RightClickListener rightClickListener;
    /**
     * A BehaviorSubject, so a late subscriber first receives the most recent state and then each
     * later one.
     */
    public final rx.subjects.BehaviorSubject<ActivityState> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    /**
     * 内容区域的容器view
     **/
    private FrameLayout contentFrame;
    /**
     * RightMenuItem
     **/
    protected MenuItem rightMenuItem;

    /**
     * 内容布局
     */
    private ViewGroup contentRoot;
    /**
     * 加载layout
     */
    private View loadingView;
    /**
     * 网络错误view
     */
    private View errorView;

    @Override
    protected void onPause() {
        // Emitted before super, as in onStop, so observers see PAUSE before the framework's own
        // pause runs.
        lifecycleSubject.onNext(ActivityState.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityState.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops this activity off the shared stack that onCreate pushed it onto, and emits DESTROY
        // only after super has run.
        stateHelper.pop(this);
        lifecycleSubject.onNext(ActivityState.DESTROY);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // CREATE is emitted before super.onCreate, so subscribers get it before any view exists.
        lifecycleSubject.onNext(ActivityState.CREATE);
        super.onCreate(savedInstanceState);
        // Short class name from the component: it is relative to the package and begins with a dot
        // when the class lies inside that package.
        TAG = getComponentName().getShortClassName();
        // Goes through the override below, whose base-layout branch looks up contentFrame; any
        // later layout ID needs that frame to exist.
        setContentView(R.layout.activity_base);

        stateHelper = ActivityStackManager.getInstance();
        // Paired with the pop in onDestroy.
        stateHelper.push(this);

        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // Checked once the decor view is attached. It is true only on API 28+ when root insets
        // are available and a cutout reaches the top edge.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (hasDisplayCutout(getWindow())) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Lets the window extend into the cutout area along the short edges.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(lp);
                    Log.d("CutoutDebug", ScreenUtils.getStatusBarHeight(BaseActivity.this) + "");
                    // setPadding takes raw pixels and also sets the other three sides to 0.
                    toolbar.setPadding(0, 20, 0, 0);
                }
            }
        });

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        divider = findViewById(R.id.bar_divider);
        // The toolbar becomes the action bar, so its back icon arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        // Called last so subclasses can use the toolbar, the title view, the divider and the
        // content frame.
        initViews();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The base layout resets the window: it gets activity_base and the frame is emptied.
        if (R.layout.activity_base == layoutResID) {
            super.setContentView(R.layout.activity_base);
            contentFrame = (FrameLayout) findViewById(R.id.fl_content);
            contentFrame.removeAllViews();
        } else if (layoutResID != R.layout.activity_base) {
            // Inflated without a parent and then appended to the content frame, so a second call
            // stacks another layout in the frame instead of replacing the first.
            View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
            contentFrame.addView(contentView);
        }
    }

    /**
     * 初始化Activity
     */
    protected abstract void initViews();

    /**
     * 设置Title
     */
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    /**
     * 设置Title
     */
    public void setToolbarTitleRes(int title) {
        toolbarTitle.setText(title);
    }

    /**
     * 设置title
     */
    protected abstract void setPageTitle(String title);

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only when the input method is active does it hide the keyboard for the decor view's
        // window and move focus to the decor view, so the edit field loses focus.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            getWindow().getDecorView().requestFocus();
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Home is the toolbar back icon, and the keyboard is hidden before going back.
        if (item.getItemId() == android.R.id.home) {
            hideSoftInput();
            onBackPressed();
        } else if (item.getItemId() == R.id.item_right) {
            // Needs a listener set earlier through setRightAction or setRightActionWithIcon.
            rightClickListener.onClick();
        }
        // Every item, including the two handled above, still goes to super, and super's result is
        // returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    protected void setRightAction(String title, RightClickListener rightClickListener) {
        // Leaves rightIcon as it was; both values are read when the menu is created and prepared.
        this.rightClickListener = rightClickListener;
        this.rightTitle = title;
    }

    protected void setRightActionWithIcon(String title, int resIcon, RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        this.rightIcon = resIcon;
        this.rightTitle = title;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The right item is inflated only when an icon or a non-empty title is set at this point;
        // returning true shows the menu either way.
        if (rightIcon != 0 || !TextUtils.isEmpty(rightTitle)) {
            getMenuInflater().inflate(R.menu.activity_base, menu);
            rightMenuItem = menu.findItem(R.id.item_right);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item exists here because onCreateOptionsMenu inflated it under the same conditions.
        if (rightIcon != 0) {
            menu.findItem(R.id.item_right).setIcon(rightIcon);
        }

        if (!TextUtils.isEmpty(rightTitle)) {
            menu.findItem(R.id.item_right).setTitle(rightTitle);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public interface RightClickListener {
        void onClick();
    }

    private View getRootView() {
        // First child of the window's content view, which is the root of activity_base inflated in
        // onCreate.
        ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
        View parentView = rootView.getChildAt(0);
        return parentView;
    }

    /**
     * 移除loadingView
     */
    public void removeLoadingView() {
        // Posted to the UI thread, and does nothing until showError has set contentRoot.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contentRoot != null) {
                    contentRoot.removeView(loadingView);
                }
            }
        });
    }

    /**
     * 显示 errorView
     */
    public void showError(final Context context, final ErrorType errorType, final String message, final boolean isCharacter, final View.OnClickListener retryListener) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // UNAUTHORIZE always logs out; the message is toasted only when a non-empty token
                // is stored in Hawk under x-auth-token.
                if (errorType == ErrorType.UNAUTHORIZE) {
                    //未登录，token过期
                    if (!TextUtils.isEmpty(com.orhanobut.hawk.Hawk.get("x-auth-token", ""))) {
                        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    LogoutHelper.logout(context);
                } else if (isCharacter) {
                    //显示errorView
                    contentRoot = (ViewGroup) getRootView();
                    // Drops an error view left by an earlier call, so only the new one stays.
                    contentRoot.removeView(errorView);
                    // NO_INTERNET gets the internet layout, and every other type, including
                    // UNKNOWN_ERROR, falls through to the generic error layout. Either layout is
                    // inflated against contentRoot for its layout params but is not attached yet.
                    switch (errorType) {
                        case NO_INTERNET:
                            //表示无网络连接
                            errorView = getLayoutInflater().inflate(R.layout.error_view_internet, contentRoot, false);
                            break;
                        case UNKNOWN_ERROR:
                            //表示api返回一个未知错误
                        default:
                            //默认错误
                            errorView = getLayoutInflater().inflate(R.layout.error_view_error, contentRoot, false);
                            break;
                    }
                    // Both layouts must hold a btn_refresh button, which gets the caller's retry
                    // listener.
                    Button mRetryBtn = (Button) errorView.findViewById(R.id.btn_refresh);
                    mRetryBtn.setOnClickListener(retryListener);
                    // Index 1 places the error view after the first child of contentRoot, so
                    // contentRoot must already have at least one child.
                    contentRoot.addView(errorView, 1);
                    Logger.d("errorView shows!");
                } else if (errorType == ErrorType.TIMEOUT || errorType == ErrorType.BUSINESS_ERROR || !isCharacter) {
                    //展示错误信息
                    Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    // Reached for any type other than UNAUTHORIZE whenever isCharacter is false.
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        });
    }

    /**
     * 判断是否是刘海屏
     */
    private boolean hasDisplayCutout(Window window) {
        // Root window insets exist only once the decor view is attached, which is why onCreate
        // posts the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null
                        && displayCutout.getBoundingRects() != null
                        && displayCutout.getBoundingRects().size() > 0
                        && displayCutout.getSafeInsetTop() > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 移除errorView
     */
    public void removeErrorView() {
        // Runs on the calling thread, unlike showError, so call it from the UI thread; it does
        // nothing before showError has set contentRoot.
        if (contentRoot != null) {
            contentRoot.removeView(errorView);
            Logger.d("errorView removed!");
        }
    }
}
