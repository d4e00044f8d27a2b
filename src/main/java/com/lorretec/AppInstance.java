/*
 * Application subclass that publishes itself through get once onCreate runs, so get returns null
 * before then, and registers AppHelper's activity tracker; vodInfo is a shared slot on that
 * instance.
 */
package com.lorretec;

import android.app.Application;

import com.github.tvbox.osc.bean.VodInfo;

public class AppInstance extends Application {
    private static AppInstance instance;
    public VodInfo vodInfo;

    public static AppInstance get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppHelper.activityTracker);
    }
}
