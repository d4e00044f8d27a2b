/*
 * Robolectric tests for the home screen's login and about dialogs, with account data fetched from
 * a local HTTP token server. Each test instance sets up HomeActivity, starts the server on a free
 * port and points the "ali_token_url" preference at it. Network work runs on the shared OkHttp
 * client, so tests wait with calls(), which polls until no call is running and then drains the
 * main looper, letting UI callbacks posted by finished requests run before any assertion. The
 * server is stopped after each test so its port is released.
 */
package com.lorretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.*;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Field initializers run in order, so the server exists before base reads its port.
     */
    final HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
    /**
     * Port 0 lets the system pick a free port; base takes the real one from the server's address.
     */
    final HttpServer server = StandInServers.token(0);
    final String base = "http://127.0.0.1:" + server.getAddress().getPort();

    /**
     * The constructor runs after the field initializers, so base is set and the preference is
     * saved before any test opens the login dialog.
     */
    public DialogsTest() throws Exception {
        CommonUtils.putPrefString("ali_token_url", base + "/v2/account/token");
    }

    // Waits 5 s at most.
    static void until(BooleanSupplier done) throws InterruptedException {
        // 200 polls of 25 ms give the 5 s; if the condition never holds it returns anyway, leaving
        // the assertions to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        // Robolectric runs tasks posted to the main looper only when it is idled, so callbacks
        // from finished requests run here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void calls() throws InterruptedException {
        // Zero running calls on the client's dispatcher means no asynchronous request is still in
        // progress.
        until(() -> AppUtils.http.dispatcher().runningCallsCount() == 0);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    Dialog open(int button) {
        // Clicking the activity's button is expected to show a dialog, and Robolectric reports the
        // latest one shown.
        activity.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    AliLoginDialog openLogin() {
        return (AliLoginDialog) open(R.id.ali_login);
    }

    @Test
    public void appStartsAndButtonsOpenDialogsAboutStyled() {
        assertTrue(activity.getApplication() instanceof AppInstance);
        assertTrue(openLogin().isShowing());
        Dialog about = open(R.id.about);
        assertTrue(about instanceof AboutDialog && about.isShowing());
        Spanned text = (Spanned) ((TextView) about.findViewById(R.id.title1)).getText();
        // The changelog heading marks where styling starts; everything up to two characters before
        // it carries no spans.
        int changelog = text.toString().indexOf("5.0.25更新日志");
        assertTrue(text.toString().startsWith("公众号"));
        assertEquals(0, text.getSpans(0, changelog - 2, Object.class).length);
        // Style 1 is Typeface.BOLD, and 0xFFFF0000 is opaque red in ARGB.
        assertEquals(1, text.getSpans(changelog, changelog + 1, StyleSpan.class)[0].getStyle());
        assertEquals(0xFFFF0000, text.getSpans(changelog, changelog + 1, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void savedAccountShowsAvatarAndName() throws Exception {
        // The avatar URL points at the local server, so the image is fetched over HTTP and calls()
        // must wait before the drawable is checked.
        CommonUtils.putPrefString("ali_user_bean", "{\"avatar\":\"" + base + "/avatar.png\",\"nick_name\":\"小明\",\"user_id\":\"u1\"}");
        AliLoginDialog dialog = openLogin();
        calls();
        assertNotNull(dialog.binding.qrCode.getDrawable());
        assertEquals("小明已登录", dialog.binding.userName.getText().toString());
        // An empty nick_name is expected to fall back to user_id, and a saved user with no fields
        // hides the name view.
        CommonUtils.putPrefString("ali_user_bean", "{\"nick_name\":\"\",\"user_id\":\"u1\"}");
        assertEquals("u1已登录", openLogin().binding.userName.getText().toString());
        CommonUtils.putPrefString("ali_user_bean", "{}");
        assertEquals(View.GONE, openLogin().binding.userName.getVisibility());
    }

    @Test
    public void tappingNameCopiesSavedTokenOnly() throws Exception {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        View userName = openLogin().binding.userName;
        // With no saved token, tapping is expected to do nothing visible: no toast and an empty
        // clipboard.
        userName.performClick();
        calls();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());
        CommonUtils.putPrefString("ali_token", "tk1");
        userName.performClick();
        calls();
        assertEquals("token已经复制", ShadowToast.getTextOfLatestToast());
        assertEquals("tk1", clipboard.getPrimaryClip().getItemAt(0).getText());
        // The clip label is expected to be the app's package name.
        assertEquals(activity.getPackageName(), clipboard.getPrimaryClip().getDescription().getLabel());
    }

    AliLoginDialog refresh(String token) throws Exception {
        AliLoginDialog dialog = openLogin();
        dialog.binding.editAli.setText(token);
        dialog.binding.confirm.performClick();
        // Waiting twice covers requests started by callbacks that the first looper drain ran,
        // after the first wait had already ended.
        calls();
        calls();
        // The refresh flag must be back to false once every request has finished, whatever the
        // outcome.
        assertFalse(CommonUtils.tokenRefreshing);
        return dialog;
    }

    @Test
    public void knownTokenRefreshesAccountFilesAndOpenDialogOnly() throws Exception {
        File oauth = new File(activity.getCacheDir(), "aliyundrive_oauth");
        // An empty file that a successful refresh is expected to delete.
        oauth.createNewFile();
        // The server accepts only refresh tokens listed in its accounts file and replies with a
        // newly generated token, so the stored token differs from the one typed.
        AliLoginDialog dialog = refresh("rt-demo-0001");
        // Read back from preferences because the new token cannot be known in advance.
        String token = CommonUtils.getPrefString("ali_token", "");
        assertEquals("token已刷新", ShadowToast.getTextOfLatestToast());
        assertEquals(token, AliUtils.loadAliBean().getRefresh_token());
        // The same account JSON is expected in the cache file and in the file AliUtils reports.
        String json = JsonUtils.toJson(AliUtils.loadAliBean());
        assertEquals(json, Files.readString(new File(activity.getCacheDir(), "aliyundrive_user").toPath()));
        assertEquals(json, Files.readString(AliUtils.getAliUserFile().toPath()));
        assertFalse(oauth.exists());
        // The new token is also expected in the default shared preferences under its own key.
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(activity).getString("PublicRefreshToken", null));
        assertEquals("小明已登录", dialog.binding.userName.getText().toString());
        dialog.dismiss();
        CommonUtils.putPrefString("ali_user_bean", "{\"user_id\":\"u2\"}");
        // The dialog was dismissed before this event, so its shown name must stay unchanged even
        // though the saved user changed.
        EventDispatcher.getDefault().post(new RefreshEvent(26));
        calls();
        assertEquals("小明已登录", dialog.binding.userName.getText().toString());
    }

    @Test
    public void unknownTokenClearsAccount() throws Exception {
        CommonUtils.putPrefString("ali_user_bean", "{\"user_id\":\"u1\"}");
        // The server answers an unlisted token with status 400 and an empty object.
        refresh("not-a-token");
        assertEquals("token错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A default of null that still reads back as an empty string shows the key was overwritten
        // with "" rather than removed.
        assertEquals("", CommonUtils.getPrefString("ali_token", null));
        assertEquals("", CommonUtils.getPrefString("ali_user_bean", null));
    }
}
