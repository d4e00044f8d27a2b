/*
 * Orders files by name ignoring case, ascending unless the model's sortMode is 1; sortMode is read
 * at each comparison.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.util.Comparator;

public final class FileComparator implements Comparator<DriveFolderFile> {
    public final BaseViewModel model;
    public final int type;

    public FileComparator(BaseViewModel model, int type) {
        this.model = model;
        this.type = type;
    }

    @Override
    public int compare(DriveFolderFile a, DriveFolderFile b) {
        int order = a.name.compareToIgnoreCase(b.name);
        // e.g. b against A gives a positive order, turned negative under sortMode 1.
        return model.sortMode == 1 ? -order : order;
    }
}
