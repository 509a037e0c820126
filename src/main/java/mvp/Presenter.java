/*
 * Drives the settings screen through SettingsView. start wires the rows and the logout button,
 * then sends two requests: one reads the user's three switch states and one asks whether a newer
 * version exists. Switch listeners are attached only after the read succeeds, and each toggle then
 * posts its own update request. Callbacks check getView() because a reply can arrive after stop,
 * which detaches the logout controller and then this presenter.
 */
package mvp;

import android.view.View;
import android.widget.CompoundButton;

import com.base.chat.feature.aboutapp.AboutAppActivity;
import com.base.chat.feature.curr.modify.ModifyActivity;
import com.base.chat.feature.settings.SettingsActivity;
import com.base.chat.feature.settings.deviceList.DeviceListActivity;
import com.blankj.utilcode.util.AppUtils;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.SysVersionReq;
import com.oblaria.httpclient.model.request.UpdatSearchFlagReq;
import com.oblaria.httpclient.model.request.UpdateRemindReq;
import com.oblaria.httpclient.model.request.UpdateValidReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.SysVersionResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.http2.BaseResponseCallback;
import app.modify.ModifyType;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;
import logout.LogoutController;

/**
 * The settings screen: the three switches the server keeps for the user (friend requests need
 * approval, others may find me by searching, new-message reminder), the version and its update
 * hint, the rows to the device list, feedback and about, and logging out. A switch that the
 * server refuses to change flips back.
 */
public class Presenter extends BasePresenter<BaseModel, SettingsView> {

    /**
     * Created in start and detached in stop; it is null before start runs.
     */
    public LogoutController logoutController;

    public Presenter(SettingsView view) {
        super(null, view);
    }

    public void start() {
        SettingsActivity.SettingsViews views = getView().getViews();
        views.versionText.setText("V" + AppUtils.getAppVersionName());
        // Stays hidden until checkVersion reports an update, so a failed or slow check shows no
        // hint.
        views.newVersionText.setVisibility(View.GONE);
        views.versionLayout.setOnClickListener(v -> AboutAppActivity.start(v.getContext()));
        views.equipmentLayout.setOnClickListener(v -> DeviceListActivity.start(v.getContext()));
        views.feedbackLayout.setOnClickListener(v -> ModifyActivity.start(v.getContext(), ModifyType.ADVISE, ""));
        logoutController = new LogoutController(getView());
        // The confirm dialog is hosted by the screen's activity, read at the moment of the click.
        views.logoutButton.setOnClickListener(v -> logoutController.showLogoutConfirm(getView().getActivity()));
        loadSwitches(views);
        checkVersion(views);
    }

    public void stop() {
        if (logoutController != null) {
            logoutController.detach();
        }
        detach();
    }

    public void loadSwitches(SettingsActivity.SettingsViews views) {
        // The request is tagged with this presenter. On failure, the switches keep whatever state
        // the layout gave them and get no listeners, so toggling them sends no request.
        new UserCurrReq().setTag(this).post(new BaseResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp user) {
                if (getView() == null) {
                    return;
                }
                // The states are shown before the listeners are set, so showing them sends nothing.
                views.verifyAddFriendSwitch.setChecked(user.fdvalidtype == 1);
                views.searchMeAuthSwitch.setChecked(user.searchflag == 1);
                views.msgRemindSwitch.setChecked(user.msgremindflag == 1);
                views.verifyAddFriendSwitch.setOnCheckedChangeListener(Presenter.this::onSwitchChanged);
                views.searchMeAuthSwitch.setOnCheckedChangeListener(Presenter.this::onSwitchChanged);
                views.msgRemindSwitch.setOnCheckedChangeListener(Presenter.this::onSwitchChanged);
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    public void onSwitchChanged(CompoundButton button, boolean checked) {
        SettingsActivity.SettingsViews views = getView().getViews();
        // The request type is picked by which switch fired, compared by identity. The first two
        // branches take a boolean. The reminder switch, and any other button, falls to the last
        // branch, which sends "1" for on and "2" for off.
        BaseReq<Void> req = button == views.verifyAddFriendSwitch ? new UpdateValidReq(checked)
                : button == views.searchMeAuthSwitch ? new UpdatSearchFlagReq(checked)
                : new UpdateRemindReq(checked ? "1" : "2");
        req.setTag(this).post(new BaseResponseCallback<Void>() {
            // Success needs no work, because the switch already shows the new state.
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
                if (getView() != null) {
                    // Turned back without a listener, so that no request goes out for it.
                    button.setOnCheckedChangeListener(null);
                    button.setChecked(!checked);
                    button.setOnCheckedChangeListener(Presenter.this::onSwitchChanged);
                }
            }
        });
    }

    public void checkVersion(SettingsActivity.SettingsViews views) {
        new SysVersionReq(AppUtils.getAppVersionName()).setTag(this).post(new BaseResponseCallback<SysVersionResp>() {
            @Override
            public void onSuccess(SysVersionResp resp) {
                if (getView() != null) {
                    // Only updateStatus 1 shows the hint; any other value, such as 0, hides it.
                    views.newVersionText.setVisibility(resp.getUpdateStatus() == 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
