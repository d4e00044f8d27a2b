// Stand-in for androidx.viewbinding, which no registry here serves: finds a direct child by id.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    /**
     * Matches direct children only, unlike androidx, which searches each child's subtree.
     */
    public static View findChildViewById(View rootView, int id) {
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == id) {
                    return group.getChildAt(i);
                }
            }
        }
        return null;
    }
}
