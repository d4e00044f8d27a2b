/*
 * Video name and source key; AppInstance keeps one in its vodInfo field.
 */
package com.github.tvbox.osc.bean;

public class VodInfo {
    public String name;
    public String sourceKey;
}
