/*
 * Callback receiving a clicked view and its position, as HolderClickListener sends them.
 */
package com.lorretec;

import android.view.View;

public interface ItemListener {
    void onItemClick(View view, int position);
}
