/*
 * Home screen that sets the activity_home layout and opens a new AboutDialog or AliLoginDialog
 * each time the about or ali_login view is clicked.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.github.tvbox.osc.R;
import com.lorretec.AboutDialog;
import com.lorretec.AliLoginDialog;

public class HomeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null until a layout is set.
        setContentView(R.layout.activity_home);
        findViewById(R.id.about).setOnClickListener(v -> new AboutDialog(this).show());
        findViewById(R.id.ali_login).setOnClickListener(v -> new AliLoginDialog(this).show());
    }
}
