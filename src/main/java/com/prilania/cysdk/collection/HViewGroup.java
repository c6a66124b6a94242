package com.prilania.cysdk.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.prilania.cysdk.page.ViewMessageTask;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.ui.GestureListener;
import com.prilania.cysdk.ui.GlobalLayoutListener;
import com.prilania.cysdk.ui.ScrollChangedListener;
import com.prilania.cysdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the first child of a window root so touches reach onInterceptTouchEvent first. The
 * constructor performs the swap itself, so creating an instance changes the root's children.
 */
public class HViewGroup extends FrameLayout {
	private String TAG = "HViewGroup";
	private boolean hasInfiniteAnimation = false;
	private boolean hasFiniteAnimation = false;
	private List<Animation> pendingAnimations = new ArrayList<Animation>();
	private GestureDetector gestureDetector;
	private ActivityRegistry messageProcessor;
	private View mView;
	private int unusedCounter = 0;
	private boolean settingTag = false;
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this);
	private ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollChangedListener(this);
	private String pageName;

	public HViewGroup(Context context, final ViewGroup root, String pageName) {
		super(context);
		this.pageName = pageName;
		gestureDetector = new GestureDetector(context, new GestureListener());
		root.requestLayout();
		messageProcessor = getMessageProcessor();
		final View oldView = root.getChildAt(0);
		// This call also sets hasFiniteAnimation and hasInfiniteAnimation and fills
		// pendingAnimations, so it must run before the check below.
		long duration = getAnimationDuration(oldView);
		// The swap happens only when no finite animation is running. Infinite animations alone
		// never block it, and a finite one with zero total length doesn't either.
		if (!hasFiniteAnimation || duration <= 0) {
			// 用自身替换根view的第一个子view
			View focusedView = oldView.findFocus();
			root.removeViewAt(0);
			setContent(oldView);
			root.addView(this, 0);
			if (focusedView != null) {
				focusedView.requestFocus();
			}
			// Infinite animations found in the subtree are restarted after the swap. The list is
			// then nulled, so computeDuration must not run again on this instance.
			for (Animation item : pendingAnimations) {
				item.startNow();
			}
			pendingAnimations = null;
			Logger.debug("CY.HookedViewGroup","=====hooked window " + root);
		} else {
			// A PopupWindow root with running animations on API below 23 is marked ignored, so
			// later scans skip it; otherwise the root is simply left unwrapped.
			if (this instanceof PHViewGroup && Build.VERSION.SDK_INT < 23) {
				Logger.info("CY.HookedViewGroup",
						"Can't hook PopupWindow with Animations on Lollipop or below, " + "please use Animators instead.");
				CollectionManager.ignoredView(root);
			} else {
				Logger.debug("CY.HookedViewGroup","skip hook for " + root + " rehook after " + (duration + 500)
						+ " have infinite " + hasInfiniteAnimation);
			}
		}
	}

	public void setSettingTag(boolean setting) {
		settingTag = setting;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDetachedFromWindow() {

		// removeOnGlobalLayoutListener exists only from API 16; older releases offer just the
		// removeGlobalOnLayoutListener name.
		if (Build.VERSION.SDK_INT < 16) {
			getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
		} else {
			getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		}
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		super.onDetachedFromWindow();
	}

	public ActivityRegistry getMessageProcessor() {
		return ActivityRegistry.getInstance();
	}

	/**
	 * mView is the only child this wrapper adds; any earlier one is removed first.
	 */
	private void setContent(View view) {
		if (mView != null) {
			removeView(mView);
		}
		mView = view;
		addView(mView);
	}

	/**
	 * Returns the largest full duration of any animation that has started and not ended anywhere
	 * in the subtree; 0 when none is running.
	 */
	private long getAnimationDuration(View object) {
		Animation animation = object.getAnimation();
		long duration = 0;
		if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
			duration = computeDuration(animation);
		}
		if (object instanceof ViewGroup) {
			ViewGroup oldGroup = (ViewGroup) object;
			for (int i = 0; i < oldGroup.getChildCount(); ++i) {
				duration = Math.max(duration, getAnimationDuration(oldGroup.getChildAt(i)));
			}
		}
		return duration;
	}

	/**
	 * An AnimationSet takes the maximum of its members. A single animation yields duration times
	 * repeat count, with a count of 0 treated as 1: 300 ms with count 2 gives 600, with count 0
	 * gives 300.
	 */
	private long computeDuration(Animation animation) {
		long duration = 0;
		if (animation instanceof AnimationSet) {
			for (Animation item : ((AnimationSet) animation).getAnimations()) {
				duration = Math.max(duration, computeDuration(item));
			}
		} else {
			if (animation.getRepeatCount() != Animation.INFINITE) {
				int times = animation.getRepeatCount();
				if (times <= 0) {
					times = 1;
				}
				duration = animation.getDuration() * times;
				Logger.debug("GIO.HookedViewGroup", "got " + animation + " duration=" + duration);
				hasFiniteAnimation = true;
			} else {
				hasInfiniteAnimation = true;
				pendingAnimations.add(animation);
				Logger.debug("GIO.HookedViewGroup", "got infinite " + animation);
			}
		}
		return duration;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean ret = false;

		// Masking drops the pointer-index bits, so only the action type is compared.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_UP:
			if (SdkSettings.getInstance().isEnabled()) {
				// 获取当前控件的父容器ViewGroup
				ViewParent parent = this.getParent();
				if (null != parent && (parent instanceof ViewGroup)) {
					ViewParent curretParent = parent.getParent();
					// Acts only when the parent's parent is not a ViewGroup, meaning this
					// wrapper's parent is the top of the window's view hierarchy.
					if (null != curretParent && !(curretParent instanceof ViewGroup)) {
						// x,y屏幕坐标
						SdkSettings.screenSize[0] = (int) event.getRawX();
						SdkSettings.screenSize[1] = (int) event.getRawY();

						int[] locScreen = new int[] { (int) event.getRawX(), (int) event.getRawY() };
						Logger.info("","=======================HViewGroup=======locScreen =  (" + locScreen[0] + ","
								+ locScreen[1] + ")");
						SdkSettings.lastSessionTime = System.currentTimeMillis();
						TaskExecutor.post(new ViewMessageTask(this, locScreen), false);
					}
				}
			}
			break;
		default:
			break;
		}
		// Always returns false, so every touch still reaches the children; this wrapper only
		// observes.
		return ret;
	}

}
