package com.lorretec;

import android.app.Activity;
import android.graphics.Color;

import com.github.tvbox.osc.R;

/**
 * Dialog whose title text is built from styled spans.
 */
public final class AboutDialog extends BaseDialog {
    public AboutDialog(Activity activity) {
        super(activity);

        NullChecks.checkNotNullParameter(activity, "context");
        setContentView(R.layout.dialog_about);
        SpanBuilder spanBuilder = new SpanBuilder(findViewById(R.id.title1));
        spanBuilder.append("公众号 示例号 备用号 演示号\n☸小刚于2024年03月13日美化☸");
        // Style fields are set between appends, so bold and red apply to spans appended after
        // them, not to the first text.
        spanBuilder.bold = true;
        spanBuilder.foregroundColor = Color.RED;
        spanBuilder.append("");
        spanBuilder.append("");
        spanBuilder.append("\n5.0.25更新日志:\n1、弹幕开关优化\n2、修复聚搜时点开某个影片再返回搜索页，某些站点无法搜索问题");
        spanBuilder.create();
    }
}
