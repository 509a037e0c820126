/*
 * Shows the settings screen and wires up its cache-clearing row. The activity inflates its layout,
 * wraps it in a SettingsViews holder, then starts a Presenter that was created with the activity
 * as its view, and stops that presenter in onDestroy. The cache row shows the size reported by
 * CacheManager. Tapping it asks for confirmation, clears the cache and shows the new size.
 * SettingsViews also shows or hides the logout, equipment and search-me rows from AppConfig flags
 * when it is built.
 */
package com.base.chat.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.AppUtils;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.l3uq7.d9k33.R;

import app.base.BaseActivity;
import common.CacheManager;
import config.AppConfig;
import app.dialog.ConfirmDialog;
import mvp.Presenter;
import mvp.SettingsView;
import app.toast.ToastHelper;

public class SettingsActivity extends BaseActivity implements SettingsView {

    /**
     * Built in the constructor with this activity as its view, before any widget exists; the
     * widgets are only ready once onCreate has built views, which is why start() is called after
     * that.
     */
    public final Presenter presenter;

    public SettingsViews views;

    public SettingsActivity() {
        this.presenter = new Presenter(this);
    }

    @Override
    public SettingsViews getViews() {
        // Returns null until onCreate has assigned the holder, so callers should only use it after
        // onCreate has run.
        return views;
    }

    public static void start(Context context) {
        // A plain explicit intent with no extras; the screen needs no input from the caller.
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tmd_settings_activity);

        // Must follow setContentView so the lookups inside SettingsViews find the inflated layout,
        // and must come before presenter.start().
        views = new SettingsViews(getWindow().getDecorView());
        presenter.start();

        // If reading the cache size throws, the clear-cache click listener is still attached, and
        // the title bar below is still set.
        try {
            views.clearHistoryText.setText(CacheManager.getCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            views.clearHistoryLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tip text and its click listener are set on the built dialog, not on the
                    // builder; tapping the tip sends the user to the system app settings instead
                    // of clearing anything here.
                    new ConfirmDialog.ConfirmDialogBuilder("清理缓存").setMessage("确定清除应用缓存数据？").setNegativeText("取消").setPositiveText("确定")
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onConfirm(View v, final ConfirmDialog dialog) {
                                    CacheManager.clearCache(getApplicationContext());
                                    // Re-reads the size after clearing so the row shows what is
                                    // left; if that read throws, the row falls back to the text
                                    // "0".
                                    try {
                                        views.clearHistoryText.setText(CacheManager.getCacheSize(getApplicationContext()));
                                    } catch (Exception e) {
                                        views.clearHistoryText.setText("0");
                                    }

                                    ToastHelper.showShort("已完成清理");

                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(View v, ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).build().setTip("如需深度清理请点击此红色文字，将会为您跳转至应用信息界面，请您手动点击清除数据")
                            .setOnTipClickListener(tipView -> openAppSettings(tipView))
                            .show(getActivity());
                }


                private void openAppSettings(View v) {
                    // Opens the system's app info screen, where the user clears the data by hand.
                    AppUtils.launchAppDetailsSettings();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 标题
        SettingsViews.getTitleBar(views).setTitle(getString(com.base.social.R.string.settings));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the start() call in onCreate.
        presenter.stop();
    }

    /**
     * Holds references to the settings widgets, each looked up once from a root view; the fields
     * are public so code holding the holder reads them directly.
     */
    public static class SettingsViews {
        /**
         * 标题栏
         */
        public WtTitleBar titleBar;

        public TextView newVersionText;
        /**
         * 退出登录
         */
        public TextView logoutButton;

        public TextView versionText;

        public SwitchCompat verifyAddFriendSwitch;
        public SwitchCompat searchMeAuthSwitch;
        public RelativeLayout searchMeAuthLayout;
        public SwitchCompat msgRemindSwitch;
        public RelativeLayout clearHistoryLayout;
        public TextView clearHistoryText;
        public RelativeLayout versionLayout;

        public SwitchCompat encryptionSwitch;
        public RelativeLayout feedbackLayout;
        public RelativeLayout ipSystemLayout;
        public RelativeLayout equipmentLayout;

        public SettingsViews(View mainView) {
            // This id, like the title string set in onCreate, comes from the com.base.social
            // resource class, while every other id comes from this module's R.
            titleBar = mainView.findViewById(com.base.social.R.id.titleBar);
            logoutButton = mainView.findViewById(R.id.tv_logoutBtn);
            // Decided once, at construction; changing AppConfig.hideLogout later does not update
            // an existing holder.
            int visibility = AppConfig.hideLogout ? View.GONE : View.VISIBLE;
            logoutButton.setVisibility(visibility);

            newVersionText = mainView.findViewById(R.id.new_version);
            versionText = mainView.findViewById(R.id.tv_version);


            verifyAddFriendSwitch = mainView.findViewById(R.id.switch_verifyAddFriend);
            // 添加我时需要验证
            searchMeAuthSwitch = mainView.findViewById(R.id.switch_searchMeAuth);
            // 添加我时需要验证 隐藏或显示  (通过搜索到我)
            searchMeAuthLayout = mainView.findViewById(R.id.switchSearchMeAuthLayout);
            msgRemindSwitch = mainView.findViewById(R.id.switch_msgRemind);
            clearHistoryLayout = mainView.findViewById(R.id.rl_clearHistoryMsg);
            clearHistoryText = mainView.findViewById(R.id.tv_clearHistoryMsg);
            versionLayout = mainView.findViewById(R.id.rl_version);

            encryptionSwitch = mainView.findViewById(R.id.switch_encryption);
            feedbackLayout = mainView.findViewById(R.id.rl_feedback);

            ipSystemLayout = mainView.findViewById(R.id.rl_ip_system);

            equipmentLayout = mainView.findViewById(R.id.rl_equipment);

            // Same rule for the equipment and search-me rows: VISIBLE when the flag is true, GONE
            // otherwise, so a hidden row takes no layout space.
            if (AppConfig.showEquipment) {
                equipmentLayout.setVisibility(View.VISIBLE);
            } else {
                equipmentLayout.setVisibility(View.GONE);
            }

            if (AppConfig.showSearchMeAuth) {
                searchMeAuthLayout.setVisibility(View.VISIBLE);
            } else {
                searchMeAuthLayout.setVisibility(View.GONE);
            }

        }


        /**
         * Static accessor that returns the titleBar field; onCreate uses it to set the title.
         */
        public static WtTitleBar getTitleBar(SettingsViews views) {
            return views.titleBar;
        }
    }
}
