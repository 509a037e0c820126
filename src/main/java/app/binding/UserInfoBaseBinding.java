/*
 * Declares sixteen views for a concrete binding to fill: a WtTitleBar, three rows (name, id and
 * out-IP), four ip-prefixed text views, and an app icon with three app text views. The constructor
 * hands root and field count to ViewDataBinding, then stores each view as passed.
 * IpSystemActivityBinding is one subclass that fills these fields from its mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

/**
 * 用户信息
 */
public abstract class UserInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView appVersionCode;
    @NonNull
    public final TextView appVersionName;
    @NonNull
    public final TextView ipManufacturer;
    @NonNull
    public final TextView ipModel;
    @NonNull
    public final TextView ipVersionCode;
    @NonNull
    public final TextView ipVersionName;
    @NonNull
    public final WtTitleBar titleBar;
    @NonNull
    public final TextView userNickTitle;
    @NonNull
    public final RelativeLayout userIdLayout;
    @NonNull
    public final TextView userIdText;
    @NonNull
    public final RelativeLayout userNickLayout;
    @NonNull
    public final TextView userNickText;
    @NonNull
    public final RelativeLayout userOutIpLayout;
    @NonNull
    public final TextView userOutIpText;

    public UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView appIcon
        , TextView appName
        , TextView appVersionCode
        , TextView appVersionName
        , TextView ipManufacturer
        , TextView ipModel
        , TextView ipVersionCode
        , TextView ipVersionName
        , WtTitleBar titleBar
        , TextView userNickTitle
        , RelativeLayout userIdLayout
        , TextView userIdText
        , RelativeLayout userNickLayout
        , TextView userNickText
        , RelativeLayout userOutIpLayout
        , TextView userOutIpText
    ) {
        // The super call comes first as Java requires. The sixteen assignments below then copy
        // each parameter into the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.appName = appName;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
        this.ipManufacturer = ipManufacturer;
        this.ipModel = ipModel;
        this.ipVersionCode = ipVersionCode;
        this.ipVersionName = ipVersionName;
        this.titleBar = titleBar;
        this.userNickTitle = userNickTitle;
        this.userIdLayout = userIdLayout;
        this.userIdText = userIdText;
        this.userNickLayout = userNickLayout;
        this.userNickText = userNickText;
        this.userOutIpLayout = userOutIpLayout;
        this.userOutIpText = userOutIpText;
    }

}
