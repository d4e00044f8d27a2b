/*
 * Calls the holder's listener with the holder's layout position when type is 1 and a listener is
 * set; other types, or no listener, do nothing.
 */
package com.lorretec;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final int type;

    public HolderClickListener(BaseViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (type == 1 && holder.listener != null) {
            holder.listener.onItemClick(view, holder.getLayoutPosition());
        }
    }
}
