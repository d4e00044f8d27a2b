/*
 * Tracks the activity in front and answers app-wide queries. activityTracker, registered in
 * AppInstance.onCreate, records each activity as it resumes, so getTopActivity gives the last one
 * resumed, or null before any has; the search map is drawn from SourceConfig.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.github.tvbox.osc.bean.SourceBean;

import java.util.LinkedHashMap;

public final class AppHelper {
    /**
     * Changed only in onActivityResumed; pausing or destroying leaves it pointing at that activity
     * until another resumes.
     */
    private static Activity topActivity;

    static final Application.ActivityLifecycleCallbacks activityTracker = new Application.ActivityLifecycleCallbacks() {
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        public void onActivityCreated(Activity activity, Bundle state) {}
        public void onActivityStarted(Activity activity) {}
        public void onActivityDestroyed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    };

    public static void startActivity(Intent intent) {
        // Starts from the Application context, so the caller generally has to set
        // FLAG_ACTIVITY_NEW_TASK on the intent.
        AppUtils.getApp().startActivity(intent);
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    public static LinkedHashMap<String, SourceBean> getSearchSourceMap() {
        // LinkedHashMap keeps list order; for keys a, b, a the map holds a then b, with a's value
        // taken from the later bean.
        LinkedHashMap<String, SourceBean> map = new LinkedHashMap<>();
        for (SourceBean bean : SourceConfig.get().sourceBeanList) {
            if (bean.isSearchable) {
                map.put(bean.key, bean);
            }
        }
        return map;
    }
}
