package com.lorretec;

import android.view.View;

/**
 * Type 1 reports a click on a BaseViewHolder's view to its listener with the holder's position.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final int type;

    public HolderClickListener(BaseViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                if (holder.listener != null) {
                    holder.listener.onItemClick(view, holder.getLayoutPosition());
                }
                return;
            default:
                return;
        }
    }
}
