/*
 * Robolectric tests for SearchPresenter driven through SearchEventHandler: searching other sites
 * when the current one finds nothing, opening a fast search after a playback failure, turning
 * change results into RefreshEvents, and SourceCallback parsing responses. Before each test a
 * playing video is set and the shared source list emptied; source() registers beans in call order,
 * so each test sees only its own sources. Event type 1 carries a status word, type 2 a
 * ChangeResData with a message.
 */
package com.lorretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.tvbox.osc.bean.*;
import com.github.tvbox.osc.ui.activity.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import okhttp3.*;
import server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The handler turns each SearchEvent into presenter calls, and the tests inspect the
     * presenter's state afterwards.
     */
    final SearchPresenter presenter = new SearchPresenter(Robolectric.setupActivity(HomeActivity.class));
    final SearchEventHandler handler = new SearchEventHandler(presenter);

    static SourceBean source(String key, String api, int type, boolean searchable) {
        SourceBean bean = new SourceBean();
        bean.key = key;
        bean.api = api;
        bean.type = type;
        bean.isSearchable = searchable;
        // The list is global, so registration order becomes list order.
        SourceConfig.get().sourceBeanList.add(bean);
        return bean;
    }

    @Before
    public void playing() {
        AppInstance.get().vodInfo = new VodInfo();
        AppInstance.get().vodInfo.name = "流浪";
        AppInstance.get().vodInfo.sourceKey = "now";
        // The source list outlives each test, so it is emptied before the next one registers its
        // own.
        SourceConfig.get().sourceBeanList.clear();
    }

    @Test
    public void noResultSearchesOtherSearchableSitesHomeFirst() throws Exception {
        HttpServer server = StandInServers.search(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Four sources: "off" is not searchable and "now" is the playing one, so only json and xml
        // are expected searched.
        source("xml", base + "/xml", 0, true);
        SourceConfig.get().homeSourceBean = source("json", base + "/json", 1, true);
        source("off", base + "/json", 1, false);
        source("now", base + "/json", 1, true);
        handler.invoke(new SearchEvent(1, "emptyData", null));
        // The home source is expected first even though xml was registered before it.
        assertEquals(List.of("json", "xml"), ((FastSearchTask) presenter.getSearchTask()).getKeys());
        assertTrue(presenter.getSearching() && presenter.getLoadingDialog().getDialog().isShowing());
        // The server returns titles containing the query, so "流浪" gives two results from each
        // site.
        DialogsTest.until(() -> presenter.getResults().size() == 2);
        // Stopped here because no @After covers this server.
        server.stop(0);
        assertEquals(List.of("流浪地球", "流浪猫鲍勃"), presenter.getResults().get("xml"));
        assertEquals(List.of("流浪地球", "流浪猫鲍勃"), presenter.getResults().get("json"));
    }

    @Test
    public void playbackFailureStartsFastSearchAndFinishesDetail() {
        DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
        // A pending change that the error event is expected to consume.
        presenter.changeQueue().add(new ChangeResData(ChangeResData.PARSE_TYPE, null));
        handler.invoke(new SearchEvent(1, "error", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频播放失败,重新为你发起聚搜", ShadowToast.getTextOfLatestToast());
        // The intent is read from the application's shadow, since the activity is started through
        // it; FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
        Intent intent = shadowOf(AppInstance.get()).getNextStartedActivity();
        assertEquals(FastSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("流浪", intent.getStringExtra("title"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertTrue(detail.isFinishing() && presenter.changeQueue().isEmpty());
    }

    /**
     * RefreshEvents received while this test object is registered, oldest first.
     */
    final List<RefreshEvent> events = new ArrayList<>();

    @OnEvent
    public void onRefresh(RefreshEvent event) {
        events.add(event);
    }

    @Test
    public void changeResultsPostTheirRefreshEvents() {
        EventDispatcher.getDefault().register(this);
        presenter.getLoadingDialog().getDialog().show();
        // Set to 4 so the reset to 0 at the end can be seen.
        presenter.getResChanger().getValue().setChangeIndex(4);
        for (int type : new int[] {ChangeResData.PARSE_TYPE, ChangeResData.FLAG_TYPE, ChangeResData.SITE_TYPE}) {
            presenter.changeQueue().add(new ChangeResData(type, null));
            // Each change result is expected to consume the pending queue entry, show its message
            // as a toast and post one RefreshEvent.
            handler.invoke(new SearchEvent(2, new ChangeResData(type, "data" + type), "message" + type));
            shadowOf(Looper.getMainLooper()).idle();
            RefreshEvent event = events.remove(0);
            // The event type is 21 plus the change type's distance from PARSE_TYPE, so PARSE_TYPE
            // gives 21.
            assertEquals(21 + type - ChangeResData.PARSE_TYPE, event.type);
            assertEquals("data" + type, event.data);
            assertEquals("message" + type, ShadowToast.getTextOfLatestToast());
            assertTrue(presenter.changeQueue().isEmpty());
        }
        EventDispatcher.getDefault().unregister(this);
        // After the change results, the loading dialog is expected closed and the change index
        // back to 0.
        assertFalse(presenter.getLoadingDialog().getDialog().isShowing());
        assertEquals(0, presenter.getResChanger().getValue().getChangeIndex());
    }

    static Response response(int code, String body) {
        // Builds an OkHttp response in memory, so callbacks can be fed without any network; the
        // null media type leaves the body untyped.
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build()).protocol(Protocol.HTTP_1_1)
                .code(code).message("").body(ResponseBody.create(null, body)).build();
    }

    @Test
    public void detailCallbackHandsAnyBodyToJsonAndErrorsToHandler() throws Exception {
        SourceCallback callback = new SourceCallback(presenter, source("xml", "", 0, true), "A");
        // The Call argument may be null, and a JSON body is expected parsed even for a type 0
        // source.
        callback.onResponse(null, response(200, "{\"list\":[{\"vod_name\":\"A\"}]}"));
        assertEquals(List.of("A"), presenter.getResults().get("xml"));
        callback.onResponse(null, response(500, ""));
        // The 500 reply is expected logged as an IOException, whose toString gives the class name
        // before the message.
        assertEquals("java.io.IOException: HTTP 500", ShadowLog.getLogsForTag("ErrorHandler").get(0).msg);
    }
}
