/*
 * A search source; FastSearchTask queries its api url and adds ac=detail when type is 1.
 */
package com.github.tvbox.osc.bean;

public class SourceBean {
    public String key;
    public String api;
    public int type;
    public boolean isSearchable;
}
