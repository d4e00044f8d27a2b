/*
 * Holds a file name, which FileComparator sorts on without regard to case.
 */
package com.github.tvbox.osc.bean;

public class DriveFolderFile {
    public String name;
}
