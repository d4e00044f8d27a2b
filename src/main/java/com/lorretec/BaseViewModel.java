/*
 * Base for folder-browsing view models. It holds the current and parent folder and a sort mode,
 * leaves loading to subclasses, and offers a shared sort.
 */
package com.lorretec;

import androidx.lifecycle.ViewModel;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.util.Collections;
import java.util.List;

public abstract class BaseViewModel extends ViewModel {
    public final FileComparator comparator = new FileComparator(this, 5);
    public DriveFolderFile currentFolder = null;
    public DriveFolderFile parentFolder = null;
    public int sortMode = 0;

    public abstract String loadFiles(FileRequest request);

    // Sorts the list while keeping an unnamed first entry at the top
    public final void sortFiles(List list) {
        DriveFolderFile parentFile = null;
        // A nameless entry at index 0 is treated as the parent link. With [parent, b, a] and name
        // ordering, the result is [parent, a, b].
        if (list.size() > 0 && ((DriveFolderFile) list.get(0)).name == null) {
            parentFile = (DriveFolderFile) list.remove(0);
        }
        Collections.sort(list, comparator);
        if (parentFile != null) {
            list.add(0, parentFile);
        }
    }
}
