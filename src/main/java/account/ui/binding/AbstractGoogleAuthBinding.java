/*
 * Holds the views of the Google authentication screen and the current GoogleAuthActivity for a
 * data-binding class. GoogleAuthActivityBinding passes every view in from its mapped array and
 * implements setActivity; each binding pass then reads the activity's click listeners and code
 * into these views.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.account.feature.googleauth.GoogleAuthActivity;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AbstractGoogleAuthBinding extends ViewDataBinding {
    public final QMUIRoundButton submitButton;
    public final TmdEditText inputField;
    public final TmdShadowLayout layout;
    public final ImageView imageView;
    public final TmdShadowLayout shadowLayout;
    public final TmdShadowLayout shadowLayout2;
    public final FrameLayout frameLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * In GoogleAuthActivityBinding this field receives the view mapped from R.id.actionView, and
     * textView2 the one from R.id.textView2, so field names here need not match layout ids.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    /**
     * Set only through setActivity. When it is null, executeBindings empties the input text and
     * removes the submit, clear and close listeners.
     */
    public GoogleAuthActivity mActivity;

    public AbstractGoogleAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRoundButton submitButton
        , TmdEditText inputField
        , TmdShadowLayout layout
        , ImageView imageView
        , TmdShadowLayout shadowLayout
        , TmdShadowLayout shadowLayout2
        , FrameLayout frameLayout
        , TextView titleView
        , TextView subtitleView
        , TextView textView1
        , TextView textView2
        , TextView textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.layout = layout;
        this.imageView = imageView;
        this.shadowLayout = shadowLayout;
        this.shadowLayout2 = shadowLayout2;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public abstract void setActivity(GoogleAuthActivity activity);
}
