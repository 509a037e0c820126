/*
 * Shows the current user's profile card and a menu of entries that open other screens. The binding
 * is inflated in onCreateView, initView blanks the name and account text and wires each entry's
 * click, and the presenter is created in onActivityCreated and starts loading; showUserInfo then
 * fills the card. onResume re-checks the batch-send permission each time the fragment comes back
 * to the front, and onDestroyView detaches the presenter.
 */
package user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.base.account.feature.account.AccountActivity;
import com.base.chat.feature.curr.detail.CurrDetailActivity;
import com.base.chat.feature.home.groupsend.GroupSendActivity;
import com.base.chat.feature.settings.SettingsActivity;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodeActivity;
import com.l3uq7.d9k33.R;

import app.base.BaseBindingActivityFragment;
import app.binding.SettingsMenuBinding;
import app.click.SafeClickListener;
import app.common2.StringUtils;
import app.gateway.GatewayConfig;
import app.http3.HttpSettings;
import app.module.BindPhoneGuard;
import app.utils.ClickUtils;
import userinfo.UserPresenter;
import userinfo.UserView;

public class UserFragment extends BaseBindingActivityFragment implements UserView {
    /**
     * Null until onActivityCreated, which is why refresh checks it before reloading.
     */
    public UserPresenter presenter;
    public SettingsMenuBinding binding;

    public void refresh() {
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void initView() {
        setupStatusBar(binding.flContainer);

        // Name and account stay blank until showUserInfo supplies them.
        binding.tvValue.setText("");

        binding.tvSubtitle.setText("");

        binding.rlItem4.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SettingsActivity.start(getActivity());
            }
        });

        binding.rlItem3.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                CurrDetailActivity.start(getActivity());
            }
        });

        // The cover image opens the same detail screen as rlItem3.
        binding.ivCover.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                CurrDetailActivity.start(getActivity());
            }
        });
        // Unlike the other entries, the QR code icon is made visible here, and it guards against
        // repeated taps with ClickUtils rather than SafeClickListener.
        binding.ivItem5.setVisibility(View.VISIBLE);
        binding.ivItem5.setOnClickListener(this::onQrCodeClick);

        binding.rlItem1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AccountActivity.start(getActivity());
            }
        });
        binding.rlItem2.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                GroupSendActivity.start(getActivity());
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new UserPresenter(this);
        presenter.load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached to the container here, because the framework attaches the view
        // returned from onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.tmd_user_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Batch send entry is only shown when the permission flag is 1
        if (HttpSettings.getPermissionBatchSend() == 1) {
            binding.rlItem2.setVisibility(View.VISIBLE);
        } else {
            binding.rlItem2.setVisibility(View.GONE);
        }

    }

    private void onQrCodeClick(View v) {
        if (ClickUtils.isNotDoubleClick(v)) {
            MyQRCodeActivity.launchChecked(getActivity());
        }
    }

    @Override
    public void showUserInfo(UserCurrResp resp) {
        binding.tvValue.setText(StringUtils.toStringOrEmpty(resp.nick));
        // The subtitle prefers the phone number and falls back to the login name when phone is
        // null or empty; for example, phone "" with loginname "amy" shows "amy".
        String account = resp.phone;
        if (TextUtils.isEmpty(resp.phone)) {
            account = resp.loginname;
        }

        // The account entry row is hidden whenever the gateway config says so, regardless of the
        // loaded data.
        if (GatewayConfig.hideAccount) {
            binding.rlItem1.setVisibility(View.GONE);
        } else {
            binding.rlItem1.setVisibility(View.VISIBLE);
        }

        binding.tvSubtitle.setText(StringUtils.toStringOrEmpty(account));
        binding.ivCover.loadAvatar(resp.avatar);

        // The loaded user info goes to the phone-binding check after the card is filled.
        BindPhoneGuard.checkBindPhone(resp);
    }
}
