/*
 * Activity subclass with no members of its own; all its behaviour comes from the platform class.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;

public class FastSearchActivity extends Activity {
}
