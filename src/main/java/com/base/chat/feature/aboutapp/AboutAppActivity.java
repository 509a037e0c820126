/*
 * Shows an about screen backed by UpdatePresenter. On creation it wires the rows and the title
 * label, then asks the server about the current version name and shows or hides a new-version
 * note. Tapping the third row asks the presenter to check for an update. Long-pressing the title
 * label toasts the build time when the presenter has one. The first two rows open the privacy and
 * user-agreement pages in the in-app browser.
 */
package com.base.chat.feature.aboutapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.DefaultPresenterFragment;
import app.binding.BaseSettingsBinding;
import app.http2.BaseResponseCallback;
import app.click.SafeClickListener;
import app.http.TmdHttpClient;
import app.toast.ToastHelper;
import app.update.ActivityHost;
import app.update.UpdatePresenter;
import app.common2.AppUpdateChecker;

import com.blankj.utilcode.util.AppUtils;
import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;
import com.oblaria.httpclient.model.request.SysVersionReq;
import com.oblaria.httpclient.model.response.SysVersionResp;
import com.l3uq7.d9k33.R;

import java.util.Locale;

// 关于App界面
public class AboutAppActivity extends DefaultPresenterFragment<UpdatePresenter, BaseSettingsBinding>
        implements ActivityHost {

    @Override
    public int getLayoutId() {
        return R.layout.tmd_aboutapp_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The result arrives in a callback, and only the second label's visibility and text depend
        // on it.
        checkAppVersion();
    }

    public final void checkAppVersion() {
        // The request is tagged with this screen and sends the value of AppUtils.getAppVersionName().
        new SysVersionReq(AppUtils.getAppVersionName())
                .setTag(this)
                .post(new BaseResponseCallback<SysVersionResp>() {
                    @Override
                    public void onSuccess(SysVersionResp response) {
                        // A status of 1 shows the note, so version name "2.0" gives "(有新版本 V2.0)";
                        // any other status hides the label.
                        if (response.getUpdateStatus() == 1) {
                            binding.tvSecond.setVisibility(View.VISIBLE);
                            binding.tvSecond.setText("(有新版本 V" + response.getVersionName() + ")");
                        } else {
                            binding.tvSecond.setVisibility(View.GONE);
                        }
                    }

                    // A failed request leaves the second label as the layout set it, with no
                    // message to the user.
                    @Override
                    public void onFailure(String errorMessage) {

                    }

                });
    }

    public final void initViews() {
        binding.rlThird.setOnClickListener(this::onLogoClick);

        //注册协议
        binding.rlSecond.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The page address is the value of TmdHttpClient.getUserAgent() with a fixed path
                // appended; the privacy row below builds its address the same way.
                TmdBrowserActivity.start(getActivity(), TmdHttpClient.getUserAgent() + "/appinsert/useragreement.html");
            }
        });

        //隐私协议
        binding.rlFirst.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                TmdBrowserActivity.start(getActivity(), TmdHttpClient.getUserAgent() + "/appinsert/privacy.html");
            }
        });
        binding.tvFirst.setOnLongClickListener(this::onBuildTimeLongClick);


        // Example: if AppUtils.getAppName() returns "A" and AppUpdateChecker.getUserAgent() returns "1.2", the
        // label reads "A v 1.2".
        binding.tvFirst.setText(String.format(Locale.getDefault(), "%s v %s", AppUtils.getAppName(), AppUpdateChecker.getUserAgent()));
    }


    private void onLogoClick(View v) {
        presenter.checkUpdate();
    }

    /**
     * Returns true only when a non-empty build time was toasted, which consumes the long press;
     * null or empty returns false so the press is not consumed.
     */
    private boolean onBuildTimeLongClick(View v) {
        String buildTime = presenter.getOutApkTime(v.getContext());
        if (!TextUtils.isEmpty(buildTime)) {
            ToastHelper.showLong("打包时间：" + buildTime);
            return true;
        }

        return false;
    }

    /**
     * Starts the screen with an explicit intent for this class, adding no flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutAppActivity.class));
    }

    @Override
    public UpdatePresenter createPresenter() {
        // The presenter receives this screen as its ActivityHost.
        return new UpdatePresenter(this);
    }
}
