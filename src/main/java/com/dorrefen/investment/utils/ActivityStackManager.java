/*
 * Keeps one shared, lazily created stack of Activity objects: screens push themselves in, pop
 * removes a given one and finishes it, and getActivities hands out the live stack itself.
 */
package com.dorrefen.investment.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 统一管理activity的类
 */
public class ActivityStackManager {

    private Stack<Activity> activities = new Stack<>();
    private static ActivityStackManager instance;

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        // Does nothing for a null activity or an empty stack; remove matches by equality anywhere
        // in the stack, not only at the top.
        if (activities != null && activities.size() > 0 && activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public Stack<Activity> getActivities() {
        return activities;
    }
}
