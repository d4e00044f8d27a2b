package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sources that the caller loaded, and the home one among them.
 */
public final class SourceConfig {
    private static final SourceConfig instance = new SourceConfig();
    public final List<SourceBean> sourceBeanList = new ArrayList<>();
    public SourceBean homeSourceBean;

    public static SourceConfig get() {
        return instance;
    }

    public SourceBean getSource(String key) {
        for (SourceBean bean : sourceBeanList) {
            if (bean.key.equals(key)) {
                return bean;
            }
        }
        return null;
    }
}
