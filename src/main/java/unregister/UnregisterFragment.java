/*
 * First step of account deletion. The user must tick the agreement box, and then the server is
 * asked whether the current user may be removed. On success this fragment is replaced with an
 * EditFormViewModel, with true passed as FragmentUtils' add-to-back-stack flag. Failures show the
 * server's message.
 */
package unregister;

import android.os.Bundle;
import android.view.View;

import account.ui.binding.UnregisterReadItemFragmentBinding;
import app.base.BindingFragment;
import app.http.HttpClient;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.module.LayoutIds;
import app.toast.ToastHelper;

import com.blankj.utilcode.util.FragmentUtils;
import com.oblaria.httpclient.model.request.UserLogoutCheckReq;

import form.EditFormViewModel;

/**
 * 注销账号第一步：阅读注销须知，服务端检查可以注销后进入安全验证
 */
public class UnregisterFragment extends BindingFragment<UnregisterReadItemFragmentBinding> {

    public static UnregisterFragment newInstance() {
        return new UnregisterFragment();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_UNREGISTER_READITEM_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.btnSubmit.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View v) {
        // Stops before any request while the box is unticked.
        if (!binding.cbAgree.isChecked()) {
            ToastHelper.showLong("请先阅读并同意注销须知");
            return;
        }
        // Sends the current user id as a string. setTag(this) ties the request to this fragment so
        // onDestroyView can cancel it by tag.
        new UserLogoutCheckReq(String.valueOf(HttpSettings.getCurrUserId())).setTag(this).post(new BaseResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                FragmentUtils.replace(UnregisterFragment.this, new EditFormViewModel(), true);
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any check still in flight, so a late answer does not try to replace a fragment
        // whose view is gone.
        HttpClient.cancel(this);
    }
}
