/*
 * Robolectric tests for a list item holder, file sorting in BaseViewModel, the app's thread
 * factories and pooled threads, a crash upload lock, player release and a clock function. Every
 * test builds its own views or objects on the application context, so no test depends on another.
 */
package com.lorretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Process;
import android.view.View;
import android.widget.*;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.proguard.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ItemsAndThreadsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void holderFindsCachesSetsAndReportsClicks() {
        // An item with a text view under id 1 and a plain view under id 2.
        LinearLayout item = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setId(1);
        item.addView(text);
        View button = new View(context);
        button.setId(2);
        item.addView(button);
        BaseViewHolder holder = new BaseViewHolder(item);
        assertSame(text, holder.findView(1));
        item.removeView(text);
        // The view is still returned after leaving the item, so the holder keeps the first lookup
        // instead of searching again.
        assertSame(text, holder.findView(1));
        holder.setText(1, "t");
        assertEquals("t", text.getText().toString());
        holder.setVisible(1, false);
        assertEquals(View.GONE, text.getVisibility());
        // A false argument is still expected to give INVISIBLE.
        holder.setInvisible(1, false);
        assertEquals(View.INVISIBLE, text.getVisibility());
        // Ids are kept in the order given, including 99, which no child of the item has.
        holder.setOnClickIds(2, 99);
        assertEquals(Arrays.asList(2, 99), new ArrayList<>(holder.clickIds));
        List<Object> clicks = new ArrayList<>();
        // The listener is expected to get the clicked view and the holder's layout position.
        holder.listener = (view, position) -> clicks.addAll(Arrays.asList(view, position));
        button.performClick();
        assertEquals(Arrays.asList(button, holder.getLayoutPosition()), clicks);
    }

    static List<String> sorted(int sortMode, String... names) {
        // sortFiles needs no loading, so loadFiles can return null.
        BaseViewModel model = new BaseViewModel() {
            @Override
            public String loadFiles(FileRequest request) {
                return null;
            }
        };
        model.sortMode = sortMode;
        List<DriveFolderFile> files = new ArrayList<>();
        for (String name : names) {
            files.add(new DriveFolderFile());
            // Names may be null; each file gets the name at the same index.
            files.get(files.size() - 1).name = name;
        }
        model.sortFiles(files);
        return files.stream().map(file -> file.name).toList();
    }

    @Test
    public void sortKeepsUnnamedFirstAndFollowsSortMode() {
        // Mode 0 sorts ascending ignoring case, with an unnamed file first; mode 1 is expected
        // descending, and an empty list stays empty.
        assertEquals(Arrays.asList(null, "a", "B", "c"), sorted(0, null, "c", "a", "B"));
        assertEquals(Arrays.asList("c", "B", "a"), sorted(1, "a", "c", "B"));
        assertEquals(List.of(), sorted(0));
    }

    @Test
    public void workerLogsWhatItsTaskThrowsAndBackgroundRunsAtPriorityNine() throws Exception {
        // The task's exception is expected to be logged under ThreadUtils and kept from the
        // thread's handler, which would log it under "uncaught".
        Thread thread = new WorkerThreadFactory().newThread(() -> {
            throw new IllegalStateException("thrown");
        });
        thread.setUncaughtExceptionHandler((t, e) -> android.util.Log.e("uncaught", "", e));
        thread.start();
        thread.join();
        assertEquals("thrown", ShadowLog.getLogsForTag("ThreadUtils").get(0).throwable.getMessage());
        assertTrue(ShadowLog.getLogsForTag("uncaught").isEmpty());
        // Tasks submitted to pool 2 are expected to run on TaskThread instances.
        assertTrue(ThreadPools.getPool(2).submit(Thread::currentThread).get() instanceof TaskThread);
        int[] priority = new int[1];
        // The priority is read inside the new thread, since only there does myTid name that
        // thread.
        thread = new BackgroundThreadFactory().newThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
        thread.start();
        thread.join();
        assertEquals(9, priority[0]);
    }

    @Test
    public void crashUploadFreesItsLockAndStopsWhenItIsHeld() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppReportDelay(60000);
        CrashReport.initCrashReport(context, "test", true, strategy);
        File lock = new File(context.getFilesDir(), "local_crash_lock");
        // run is called directly instead of start, so the work finishes on the test thread before
        // the lock check.
        new TaskThread(at.a(), 2).run();
        assertFalse(lock.exists());
        // After ap.b returns true, a second run is expected to leave the lock file in place.
        assertTrue(ap.b(context, "local_crash_lock"));
        new TaskThread(at.a(), 2).run();
        assertTrue(lock.exists());
    }

    @Test
    public void releaseFreesThePlayerOnItsThreadAndPrintsFailures() throws Exception {
        ResourceHolder holder = new ResourceHolder();
        MediaPlayer player = holder.resource = new MediaPlayer();
        // Mode 3 is run on its own thread here; after join the player is expected in END, the
        // state MediaPlayer.release leads to.
        Thread thread = new TaskThread(holder, 3);
        thread.start();
        thread.join();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        holder.resource = null;
        // With no player held, the run must return without throwing, or the test fails.
        new TaskThread(holder, 3).run();
    }

    @Test
    public void clockFunctionGivesTheBuildersCollector() {
        AnalyticsCollector collector = new AnalyticsCollector() {
        };
        // Variants 0 and 1 are both expected to return the collector given, even with a null
        // argument.
        assertSame(collector, new BuilderClockFunction(collector, 0).apply(null));
        assertSame(collector, new BuilderClockFunction(collector, 1).apply(null));
    }
}
