/*
 * Spans cover only the text of their own append, e.g. bold on, append a, bold off, append b leaves
 * only a bold. Nothing reaches the TextView until create sets the collected text.
 */
package com.lorretec;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text; each append is styled with bold and foregroundColor as they stand then.
 */
public final class SpanBuilder {
    private final TextView textView;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    public boolean bold;
    public Integer foregroundColor;

    public SpanBuilder(TextView textView) {
        this.textView = textView;
    }

    public void append(CharSequence part) {
        int start = text.length();
        text.append(part);
        if (bold) {
            // INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
            // end, so the next append stays outside it.
            text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (foregroundColor != null) {
            text.setSpan(new ForegroundColorSpan(foregroundColor), start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public void create() {
        textView.setText(text);
    }
}
