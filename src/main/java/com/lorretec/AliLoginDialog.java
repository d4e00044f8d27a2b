/*
 * Shows the signed-in account in a dialog. It loads the saved AliBean, binds the layout's views,
 * puts the avatar in the image view and shows the name label with a logged-in suffix. The dialog
 * registers on the default event dispatcher when it is built and unregisters in dismiss. Between
 * those two points, a refresh event of type 26 reloads the bean and redraws both views.
 */
package com.lorretec;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.bean.AliBean;

public final class AliLoginDialog extends BaseDialog {
    public final AliLoginViews binding;

    public AliBean aliBean;
    public static final int STATE_INIT = 0;

    public AliLoginDialog(FragmentActivity context) {
        super(context);
        NullChecks.checkNotNullParameter(context, "context");
        // This can leave aliBean null. Both loadAvatar and updateNickName check for null before
        // reading it.
        aliBean = AliUtils.loadAliBean();
        View inflate = getLayoutInflater().inflate(R.layout.ali_login_dialog, null, false);
        int i = R.id.confirm;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            i = R.id.edit_ali;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, i);
            if (editText != null) {
                i = R.id.jump_web;
                // The jump_web view must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById(inflate, i) != null) {
                    i = R.id.qrCode;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView != null) {
                        i = R.id.user_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView2 != null) {
                            this.binding = new AliLoginViews(linearLayout, textView, editText, imageView, textView2);
                            NullChecks.checkNotNull(linearLayout);
                            setContentView(linearLayout);
                            // Tapping the user name runs AliTokenCopyListener with type 0, which
                            // copies the stored token to the clipboard.
                            textView2.setOnClickListener(new AliTokenCopyListener(0));
                            textView.setOnClickListener(new ActionClickListener(this, 3));
                            AliUtils.setFlag(false);
                            // This is paired with the unregister in dismiss, so
                            // onAliYunTokenRefresh only receives events while the dialog is shown.
                            EventDispatcher.getDefault().register(this);
                            // The binding is assigned before these two calls, so loadAvatar's
                            // checkNotNull on it passes.
                            loadAvatar();
                            updateNickName();
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. i still holds that view's id, so the
        // message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void loadAvatar() {
        String str;
        String str2 = null;
        AliBean aliBean2 = this.aliBean;
        if (aliBean2 != null) {
            str = aliBean2.getAvatar();
        } else {
            str = null;
        }
        // A missing or empty avatar leaves the image view as it was.
        if (str != null && str.length() != 0) {
            AliBean aliBean3 = this.aliBean;
            if (aliBean3 != null) {
                str2 = aliBean3.getAvatar();
            }
            String avatarUrl = UrlHelper.convert(str2);
            AliLoginViews aliLoginViews = this.binding;
            NullChecks.checkNotNull(aliLoginViews);
            // The avatar is drawn into the view bound as qrCode.
            ImageView imageView = aliLoginViews.qrCode;
            NullChecks.checkNotNullExpressionValue(imageView, "qrCode");
            AliUtils.loadImage(avatarUrl, imageView);
        }
    }

    public final void updateNickName() {
        String str;
        TextView textView;
        AliBean aliBean2 = this.aliBean;
        if (aliBean2 != null) {
            str = aliBean2.getNick_name();
        } else {
            str = null;
        }
        // A missing or empty nickname falls back to the user id. For example, nick "" and id "123"
        // shows "123已登录".
        if (str == null || str.length() == 0) {
            AliBean aliBean3 = this.aliBean;
            if (aliBean3 != null) {
                str = aliBean3.getUser_id();
            } else {
                str = null;
            }
        }
        String nick_name = str;
        AliLoginViews aliLoginViews = this.binding;
        if (aliLoginViews != null) {
            textView = aliLoginViews.userName;
        } else {
            textView = null;
        }
        if (textView != null) {
            // If both the nickname and the id are null, the text becomes "null已登录". The next step
            // hides the label in that case.
            textView.setText(nick_name + "已登录");
        }
        if (nick_name == null || nick_name.length() == 0) {
            ViewUtils.hide(aliLoginViews != null ? aliLoginViews.userName : null);
        } else {
            ViewUtils.show(aliLoginViews != null ? aliLoginViews.userName : null);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventDispatcher.getDefault().unregister(this);
    }

    @OnEvent
    public final void onAliYunTokenRefresh(RefreshEvent refreshEvent) {
        NullChecks.checkNotNullParameter(refreshEvent, "refreshEvent");
        // Type 26 is the event AliTokenCallback posts after a successful token refresh.
        if (refreshEvent.type == 26) {
            aliBean = AliUtils.loadAliBean();
            loadAvatar();
            updateNickName();
        }
    }
}
