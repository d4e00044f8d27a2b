/*
 * Holds, as final fields set once by the constructor, a login screen's root layout, its confirm
 * text, the editAli input, the qrCode image and the userName text.
 */
package com.lorretec;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AliLoginViews {
    public final LinearLayout root;
    public final TextView confirm;
    public final EditText editAli;
    public final ImageView qrCode;
    public final TextView userName;

    public AliLoginViews(LinearLayout root, TextView confirm, EditText editAli, ImageView qrCode, TextView userName) {
        this.root = root;
        this.confirm = confirm;
        this.editAli = editAli;
        this.qrCode = qrCode;
        this.userName = userName;
    }
}
