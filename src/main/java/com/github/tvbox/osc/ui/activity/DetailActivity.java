/*
 * Activity subclass that adds nothing to the platform class.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;

public class DetailActivity extends Activity {
}
