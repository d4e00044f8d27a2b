package com.lorretec;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startsAndEachButtonOpensItsDialog() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppInstance);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.findViewById(R.id.about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AboutDialog && about.isShowing());
        activity.findViewById(R.id.ali_login).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof AliLoginDialog && login.isShowing());
    }
}
