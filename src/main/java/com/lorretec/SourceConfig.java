/*
 * Process-wide source registry holding the source list and a home source; getSource returns the
 * first bean whose key equals the one given, or null when none does.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

import java.util.ArrayList;
import java.util.List;

public final class SourceConfig {
    private static final SourceConfig instance = new SourceConfig();
    public final List<SourceBean> sourceBeanList = new ArrayList<>();
    public SourceBean homeSourceBean;

    public static SourceConfig get() {
        return instance;
    }

    public SourceBean getSource(String key) {
        return sourceBeanList.stream().filter(bean -> bean.key.equals(key)).findFirst().orElse(null);
    }
}
