/*
 * Tracks live Activities in creation order through the lifecycle callbacks, adding each on create
 * and removing it on destroy. finishActivity and returnToActivity use that list to finish
 * Activities by exact class. The instance is a singleton, so one list is shared by the whole
 * process.
 */
package com.yang.base.swipeBack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理。Application中registerActivityLifecycleCallbacks(ActivityLifecycleManage.getInstance())
 */
public class ActivityLifecycleManage implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleManage INSTANCE = new ActivityLifecycleManage();
    /**
     * Oldest first; the last entry is the most recently created Activity.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityLifecycleManage() {
    }

    public static ActivityLifecycleManage getInstance() {
        return INSTANCE;
    }

    /**
     * 结束栈中所有该类的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, since finishing leads to removal from the list; only an exact
        // class match counts, not subclasses.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 回到栈中最近的该类Activity，结束其上的所有Activity；栈中没有时不做处理
     */
    public void returnToActivity(Class<?> cls) {
        // Scans from the newest entry. With the list A, B, C, D, returnToActivity with B's class
        // finishes C and D and leaves A and B.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i).getClass() == cls) {
                // subList is a view of the list, so it is copied before the Activities are
                // finished.
                for (Activity activity : new ArrayList<>(mActivities.subList(i + 1, mActivities.size()))) {
                    activity.finish();
                }
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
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
