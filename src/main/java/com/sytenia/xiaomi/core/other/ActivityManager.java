/*
 * Keeps a list of live activities by registering itself as the Application's lifecycle listener:
 * onActivityCreated appends and onActivityDestroyed removes, so the last element is the most
 * recently created activity still alive. Nothing is recorded until init is called, and activities
 * created before that call never enter the list.
 */
package com.sytenia.xiaomi.core.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：记录所有存活的 Activity，创建时入栈，销毁时出栈
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Unregistering from a previous Application first keeps this single instance from
        // receiving each callback twice; clearing the list then drops entries recorded under the
        // old registration.
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        mApplication = application;
        mActivities.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 存活的 Activity 数量
     */
    public int getActivityNumber() {
        return mActivities.size();
    }

    /**
     * 最近创建且仍存活的 Activity，没有时为 null
     */
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the first equal entry; an activity that is not in the list leaves it unchanged.
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
