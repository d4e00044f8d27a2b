/*
 * A click listener whose behaviour is chosen by a type code. Only type 0 does anything: it copies
 * the stored token to the clipboard, with the package name as the clip label.
 */
package com.lorretec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public final class AliTokenCopyListener implements View.OnClickListener {
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                String aliToken = CommonUtils.getPrefString("ali_token", "");
                // A missing or empty token copies nothing and shows no toast.
                if (aliToken != null && aliToken.length() != 0) {
                    ToastUtils.show("token已经复制");
                    ((ClipboardManager) AppUtils.getApp().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(AppUtils.getApp().getPackageName(), aliToken));
                }
                return;
            default:
                return;
        }
    }

    public AliTokenCopyListener(int type) {
        this.type = type;
    }
}
