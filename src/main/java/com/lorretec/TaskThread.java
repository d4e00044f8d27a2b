/*
 * A thread whose run behaviour is chosen by a type code. Type 0 runs its runnable and logs any
 * throwable. Type 1 lowers priority and then runs. Type 2 uploads crash and SLA data stored on the
 * device. Any other type releases a held resource. The two runnable constructors fix types 0 and
 * 1, and the (target, type) constructor serves the rest, with target cast to match the type.
 */
package com.lorretec;

import android.util.Log;

import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.ap;
import com.tencent.bugly.proguard.as;
import com.tencent.bugly.proguard.at;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TaskThread extends Thread {
    public final Object target;
    public final int type;

    public TaskThread(WorkerThreadFactory factory, Runnable runnable, String str) {
        super(runnable, str);
        this.type = 0;
        this.target = factory;
    }

    public TaskThread(BackgroundThreadFactory factory, Runnable runnable) {
        super(runnable);
        this.type = 1;
        this.target = factory;
    }

    public TaskThread(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    super.run();
                } catch (Throwable e) {
                    // The throwable is logged rather than thrown, so the thread ends normally.
                    Log.e("ThreadUtils", "Request threw uncaught throwable", e);
                }
                return;
            case 1:
                // On Android a positive value means lower priority than the default of 0.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 2:
                at crashManager = (at) this.target;
                // A named file lock guards the upload. If it cannot be taken, the thread returns
                // without touching any data.
                if (!ap.b(crashManager.c, "local_crash_lock")) {
                    al.c("Failed to lock file for uploading local crash.");
                    return;
                }
                ag slaManager = slaManager();
                List<ag.b> slaList = ag.a();
                if (slaList != null && !slaList.isEmpty()) {
                    al.c("sla load local data list size:%s", Integer.valueOf(slaList.size()));
                    Iterator<ag.b> it = slaList.iterator();
                    ArrayList arrayList = new ArrayList();
                    // Entries older than seven days are dropped
                    while (it.hasNext()) {
                        ag.b next = it.next();
                        // 604800000 ms is 7 × 24 × 3600 × 1000. An entry stamped eight days ago is
                        // below the cutoff and is removed.
                        if (next.b < ap.b() - 604800000L) {
                            al.c("sla local data is expired:%s", next.c);
                            arrayList.add(next);
                            it.remove();
                        }
                    }
                    ag.d(arrayList);
                    slaManager.b(slaList);
                } else {
                    al.c("sla local data is null");
                }
                List crashList = as.a();
                if (crashList != null && crashList.size() > 0) {
                    al.c("Size of crash list: %s", Integer.valueOf(crashList.size()));
                    int size = crashList.size();
                    // Only 20 crashes are sent. After sorting, they are taken from the end; for
                    // size 25, indexes 24 down to 5 are sent.
                    if (size > 20) {
                        ArrayList arrayList2 = new ArrayList();
                        Collections.sort(crashList);
                        for (int i2 = 0; i2 < 20; i2++) {
                            arrayList2.add(crashList.get((size - 1) - i2));
                        }
                        crashList = arrayList2;
                    }
                    crashManager.r.a(crashList, 0L, false, false, false);
                } else {
                    al.c("no crash need to be uploaded at this start");
                }
                // The lock is released once both lists have been handled.
                ap.c(crashManager.c, "local_crash_lock");
                return;
            default:
                try {
                    ((ResourceHolder) this.target).resource.release();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    // The library reaches its SLA manager only through a synthetic accessor, which javac can't call.
    private static ag slaManager() {
        try {
            // This invokes the static no-argument method a on the nested class with no receiver. A
            // reflection failure becomes an IllegalStateException.
            return (ag) ag.a.class.getMethod("a").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
