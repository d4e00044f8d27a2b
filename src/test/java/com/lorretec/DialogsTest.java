package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    HomeActivity activity;
    HttpServer server;
    String base;

    @Before
    public void start() throws Exception {
        activity = Robolectric.setupActivity(HomeActivity.class);
        server = StandInServers.token(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        CommonUtils.putPrefString("ali_token_url", base + "/v2/account/token");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    AliLoginDialog openLogin() {
        activity.findViewById(R.id.ali_login).performClick();
        return (AliLoginDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void appStartsAndButtonsOpenDialogs() {
        assertTrue(activity.getApplication() instanceof AppInstance);
        activity.findViewById(R.id.about).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(openLogin().isShowing());
    }

    @Test
    public void aboutShowsPlainTextThenBoldRedChangelog() {
        activity.findViewById(R.id.about).performClick();
        Spanned text = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title1)).getText();
        int changelog = text.toString().indexOf("5.0.25更新日志");
        assertEquals(0, text.toString().indexOf("公众号"));
        assertEquals(0, text.getSpans(0, changelog - 2, Object.class).length);
        assertEquals(Typeface.BOLD, text.getSpans(changelog, changelog + 1, StyleSpan.class)[0].getStyle());
        assertEquals(0xFFFF0000, text.getSpans(changelog, changelog + 1, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void savedAccountShowsAvatarAndName() throws Exception {
        CommonUtils.putPrefString("ali_user_bean", "{\"avatar\":\"" + base + "/avatar.png\",\"nick_name\":\"小明\",\"user_id\":\"u1\"}");
        AliLoginDialog dialog = openLogin();
        Waits.calls();
        assertNotNull(dialog.binding.qrCode.getDrawable());
        assertEquals("小明已登录", dialog.binding.userName.getText().toString());
        CommonUtils.putPrefString("ali_user_bean", "{\"nick_name\":\"\",\"user_id\":\"u1\"}");
        assertEquals("u1已登录", openLogin().binding.userName.getText().toString());
        CommonUtils.putPrefString("ali_user_bean", "{}");
        assertEquals(View.GONE, openLogin().binding.userName.getVisibility());
    }

    @Test
    public void tappingNameCopiesSavedTokenOnly() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        AliLoginDialog dialog = openLogin();
        dialog.binding.userName.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());
        CommonUtils.putPrefString("ali_token", "tk1");
        dialog.binding.userName.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("token已经复制", ShadowToast.getTextOfLatestToast());
        assertEquals("tk1", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(activity.getPackageName(), clipboard.getPrimaryClip().getDescription().getLabel());
    }

    @Test
    public void knownTokenRefreshesAccountFilesAndDialog() throws Exception {
        File oauth = new File(activity.getCacheDir(), "aliyundrive_oauth");
        oauth.createNewFile();
        AliLoginDialog dialog = refresh("rt-demo-0001");
        String token = CommonUtils.getPrefString("ali_token", "");
        assertEquals("token已刷新", ShadowToast.getTextOfLatestToast());
        assertEquals(32, token.length());
        assertEquals(token, AliUtils.loadAliBean().getRefresh_token());
        String json = JsonUtils.toJson(AliUtils.loadAliBean());
        assertEquals(json, Files.readString(new File(activity.getCacheDir(), "aliyundrive_user").toPath()));
        assertEquals(json, Files.readString(AliUtils.getAliUserFile().toPath()));
        assertFalse(oauth.exists());
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(activity).getString("PublicRefreshToken", null));
        assertEquals("小明已登录", dialog.binding.userName.getText().toString());
        assertFalse(CommonUtils.tokenRefreshing);
    }

    @Test
    public void unknownTokenClearsAccount() throws Exception {
        CommonUtils.putPrefString("ali_user_bean", "{\"user_id\":\"u1\"}");
        refresh("not-a-token");
        assertEquals("token错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonUtils.getPrefString("ali_token", null));
        assertEquals("", CommonUtils.getPrefString("ali_user_bean", null));
        assertFalse(CommonUtils.tokenRefreshing);
    }

    AliLoginDialog refresh(String token) throws Exception {
        AliLoginDialog dialog = openLogin();
        dialog.binding.editAli.setText(token);
        dialog.binding.confirm.performClick();
        Waits.calls();
        Waits.calls();
        return dialog;
    }

    @Test
    public void dismissedDialogNoLongerReloads() {
        AliLoginDialog dialog = openLogin();
        dialog.dismiss();
        CommonUtils.putPrefString("ali_user_bean", "{\"user_id\":\"u2\"}");
        EventDispatcher.getDefault().post(new RefreshEvent(26));
        shadowOf(activity.getMainLooper()).idle();
        assertNull(dialog.aliBean);
    }
}
