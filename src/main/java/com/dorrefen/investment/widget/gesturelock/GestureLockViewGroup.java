package com.dorrefen.investment.widget.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.widget.gesturelock.callback.GestureCallback;
import com.dorrefen.investment.widget.gesturelock.callback.ResetListener;
import com.dorrefen.investment.widget.gesturelock.callback.StateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 手势密码。密码为连接的点序号（0-8）组成的字符串，按用户保存在 Hawk 的
 * "gesturePassword" + userId 下。
 * 已有密码时为验证模式：画完回调 StateListener.onStateChanged(是否一致)，连续错误达到上限回调 ResetListener。
 * 没有密码时为设置模式：第一次画完先经 GestureCallback.checkPattern(点数) 校验，第二次与第一次一致则保存并
 * onSuccess，不一致则 onFailure 并从第一次重来。
 */
public class GestureLockViewGroup extends RelativeLayout {

    private static final int COUNT = 3;
    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int SELECTED_COLOR = 0xFF2F80ED;
    private static final int ERROR_COLOR = 0xFFF5475A;
    /**
     * 结果（尤其是错误）停留多久后清除
     */
    private static final long CLEAR_DELAY = 600;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final float[] nodeX = new float[COUNT * COUNT];
    private final float[] nodeY = new float[COUNT * COUNT];
    private float nodeRadius;

    private final List<Integer> selected = new ArrayList<>();
    private float touchX;
    private float touchY;
    private boolean drawing = false;
    private boolean showError = false;
    /**
     * 结果显示期间不接受新的输入
     */
    private boolean locked = false;

    /**
     * 设置模式下第一次输入的手势，为空表示还在第一次
     */
    private String firstPattern = null;

    private int errorLimit = Integer.MAX_VALUE;
    private int errorCount = 0;
    private ResetListener resetListener;
    private StateListener stateListener;
    private GestureCallback settingListener;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearDrawing();
        }
    };

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        circlePaint.setStrokeWidth(stroke);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(stroke * 1.5f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /* ---------------- 密码 ---------------- */

    private static String passwordKey() {
        return "gesturePassword" + Hawk.get("userId", "");
    }

    public String getPassword() {
        return Hawk.get(passwordKey(), "");
    }

    public void setPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            Hawk.delete(passwordKey());
        } else {
            Hawk.put(passwordKey(), password);
        }
    }

    public void clearPassword() {
        Hawk.delete(passwordKey());
        firstPattern = null;
    }

    /**
     * 清除画面和设置进度，回到初始状态。
     */
    public void resetView() {
        removeCallbacks(clearRunnable);
        firstPattern = null;
        errorCount = 0;
        clearDrawing();
    }

    /* ---------------- 监听 ---------------- */

    /**
     * 验证连续失败 limit 次后回调 listener（成功则重新计数）。
     */
    public void setErrorLimit(int limit, ResetListener listener) {
        errorLimit = limit;
        resetListener = listener;
    }

    public void setGestureEventListener(StateListener listener) {
        stateListener = listener;
    }

    public void setGesturePasswordSettingListener(GestureCallback listener) {
        settingListener = listener;
    }

    /* ---------------- 输入 ---------------- */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || !isEnabled()) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                clearDrawing();
                drawing = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                selectNodeAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectNodeAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                if (!selected.isEmpty()) {
                    onPatternComplete(patternString());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void selectNodeAt(float x, float y) {
        for (int i = 0; i < nodeX.length; i++) {
            float dx = x - nodeX[i];
            float dy = y - nodeY[i];
            if (dx * dx + dy * dy <= nodeRadius * nodeRadius && !selected.contains(i)) {
                if (!selected.isEmpty()) {
                    // 跨过中间未选的点时（如 0→2），中间点一并选中
                    int last = selected.get(selected.size() - 1);
                    int middle = middleOf(last, i);
                    if (middle >= 0 && !selected.contains(middle)) {
                        selected.add(middle);
                    }
                }
                selected.add(i);
                return;
            }
        }
    }

    private static int middleOf(int a, int b) {
        int rowA = a / COUNT, colA = a % COUNT, rowB = b / COUNT, colB = b % COUNT;
        if ((rowA + rowB) % 2 == 0 && (colA + colB) % 2 == 0) {
            return (rowA + rowB) / 2 * COUNT + (colA + colB) / 2;
        }
        return -1;
    }

    private String patternString() {
        StringBuilder builder = new StringBuilder();
        for (int index : selected) {
            builder.append(index);
        }
        return builder.toString();
    }

    private void onPatternComplete(String pattern) {
        String password = getPassword();
        if (!TextUtils.isEmpty(password)) {
            // 验证模式
            boolean matched = password.equals(pattern);
            showResult(!matched);
            if (matched) {
                errorCount = 0;
            } else {
                errorCount++;
            }
            if (stateListener != null) {
                stateListener.onStateChanged(matched);
            }
            if (!matched && errorCount >= errorLimit) {
                errorCount = 0;
                if (resetListener != null) {
                    resetListener.onReset();
                }
            }
        } else if (firstPattern == null) {
            // 设置模式第一次
            boolean valid = settingListener == null || settingListener.checkPattern(selected.size());
            if (valid) {
                firstPattern = pattern;
            }
            showResult(!valid);
        } else {
            // 设置模式第二次
            boolean same = firstPattern.equals(pattern);
            firstPattern = null;
            showResult(!same);
            if (same) {
                setPassword(pattern);
                if (settingListener != null) {
                    settingListener.onSuccess();
                }
            } else if (settingListener != null) {
                settingListener.onFailure();
            }
        }
    }

    /**
     * 保留当前手势片刻（错误时显示为红色），之后清除。
     */
    private void showResult(boolean error) {
        showError = error;
        locked = true;
        invalidate();
        postDelayed(clearRunnable, CLEAR_DELAY);
    }

    private void clearDrawing() {
        selected.clear();
        showError = false;
        locked = false;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }

    /* ---------------- 绘制 ---------------- */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int size = Math.min(getWidth(), getHeight());
        float cell = size / (float) COUNT;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        nodeRadius = cell * 0.3f;
        for (int i = 0; i < nodeX.length; i++) {
            nodeX[i] = left + cell * (i % COUNT) + cell / 2;
            nodeY[i] = top + cell * (i / COUNT) + cell / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = showError ? ERROR_COLOR : SELECTED_COLOR;
        for (int i = 0; i < nodeX.length; i++) {
            boolean isSelected = selected.contains(i);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(isSelected ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(nodeX[i], nodeY[i], nodeRadius, circlePaint);
            if (isSelected) {
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(nodeX[i], nodeY[i], nodeRadius / 3, circlePaint);
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        path.reset();
        for (int k = 0; k < selected.size(); k++) {
            int index = selected.get(k);
            if (k == 0) {
                path.moveTo(nodeX[index], nodeY[index]);
            } else {
                path.lineTo(nodeX[index], nodeY[index]);
            }
        }
        if (drawing) {
            path.lineTo(touchX, touchY);
        }
        linePaint.setColor(activeColor);
        canvas.drawPath(path, linePaint);
    }
}
