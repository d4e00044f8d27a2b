/*
 * A RecyclerView holder that caches child views by id and attaches a click handler to chosen ids.
 * Setters for visibility and text all go through findView, so each id is searched in the item view
 * once.
 */
package com.lorretec;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public final class BaseViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> viewCache = new SparseArray();
    /**
     * Ids are kept in insertion order, and an id registered twice is stored once.
     */
    public final LinkedHashSet<Integer> clickIds = new LinkedHashSet();
    public final LinkedHashSet<Integer> childIds = new LinkedHashSet();
    public ItemListener listener;

    public BaseViewHolder(View view) {
        super(view);
    }

    public final void setOnClickIds(int... ids) {
        for (int id : ids) {
            this.clickIds.add(id);
            View view = findView(id);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // An id with no matching view is still recorded in clickIds but gets no listener.
                view.setOnClickListener(new HolderClickListener(this, 1));
            }
        }
    }

    public final void setVisible(int i, boolean visible) {
        // GONE frees the view's layout space, while setInvisible below keeps that space with
        // INVISIBLE.
        findView(i).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setInvisible(int i, boolean visible) {
        findView(i).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setText(int i, CharSequence charSequence) {
        ((TextView) findView(i)).setText(charSequence);
    }

    // Looks the view up once and caches it by id
    public final View findView(int i) {
        SparseArray<View> sparseArray = this.viewCache;
        View view = sparseArray.get(i);
        if (view == null) {
            view = this.itemView.findViewById(i);
            // A null result is stored but reads back as null, so a missing id is searched again on
            // every call.
            sparseArray.put(i, view);
        }
        return view;
    }
}
