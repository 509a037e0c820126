/*
 * A custom layout showing an agreement toggle and links to the user agreement and the privacy
 * policy. It inflates its own layout and binds itself as the click handler. The checked field and
 * the toggle view's selected state both start false, and toggleChecked keeps them equal. Both
 * links open an in-app browser page whose address is the string from TmdHttpClient.getUserAgent()
 * followed by a fixed path.
 */
package com.base.account.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;

import account.ui.binding.AbstractProtocolViewBinding;

import app.http.TmdHttpClient;

import app.module.LayoutIds;

import app.utils.ClickUtils;

public class ProtocolView extends RelativeLayout {
    public AbstractProtocolViewBinding binding;
    public final ObservableField<Boolean> checked = new ObservableField<>(false);

    public ProtocolView(Context context) {
        super(context);
        initView(context);
    }

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProtocolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Activity getActivity() {
        // Casts the context, so the view must be created with an Activity context or the link
        // handlers throw ClassCastException.
        return (Activity) getContext();
    }

    public final void initView(Context context) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                LayoutIds.viewProtocol, this, true);

        binding.setProtocolView(this);

        binding.toggleView.setSelected(checked.get());
    }

    public void toggleChecked(View view) {
        // Negates the view's selected state rather than checked, then copies checked back to the
        // view; from the initial false, one click makes both true.
        checked.set(!binding.toggleView.isSelected());
        binding.toggleView.setSelected(checked.get());
    }

    public void openUserAgreement(View view) {
        if (!ClickUtils.isNotDoubleClick(view)) {
            return;
        }

        TmdBrowserActivity.start(getActivity(), TmdHttpClient.getUserAgent() + "/appinsert/useragreement.html");
    }

    public void openPrivacyPolicy(View view) {
        if (!ClickUtils.isNotDoubleClick(view)) {
            return;
        }

        TmdBrowserActivity.start(getActivity(), TmdHttpClient.getUserAgent() + "/appinsert/privacy.html");
    }

    public AbstractProtocolViewBinding getBinding() {
        return binding;
    }
}
