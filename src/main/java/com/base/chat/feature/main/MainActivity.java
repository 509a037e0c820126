/*
 * Home screen that hosts the main tab pager. onCreate inflates the data binding, then creates
 * HomePresenter and starts its loading. The HomeView callback onDataReady wires the tab strip to
 * the pager and opens the chat tab. Tab badges and counts are set on the strip, and the chat count
 * is also sent to PushManager. The back key sends the app to the launcher instead of closing this
 * screen.
 */
package com.base.chat.feature.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.base.app.R;

import app.base.BaseActivity;
import app.binding.TabPagerBinding;
import app.common2.NotificationHelper;
import app.home.HomePresenter;
import app.home.HomeView;
import tabs.MainTab;
import navigation.MainTabListener;
import app.push.PushManager;

public class MainActivity extends BaseActivity implements HomeView {

    public TabPagerBinding binding;
    public HomePresenter presenter;

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    public static void startWithIntent(Context context, Intent data) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running instance, which then receives the intent in
        // onNewIntent instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task to join, so NEW_TASK is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (data != null) {
            // Copying the caller's extras lets onNewIntent read a requested tab index such as
            // EXTRA_TAB_INDEX.
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    @Override
    public MainActivity getView() {
        return this;
    }

    @Override
    public void onDataReady() {
        // One listener serves both tab clicks and double taps. The pager jumps to the chat tab
        // without smooth scrolling.
        MainTabListener tabListener = new MainTabListener(getSupportFragmentManager(), binding.viewPager, this);
        binding.viewPager.setCurrentItem(MainTab.CHAT.tabIndex, false);

        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setOnTabClickListener(tabListener);
        binding.tabStrip.setOnTabDoubleTapListener(tabListener);
    }

    @Override
    public void showDiscoveryTag(String tag) {
        // The presenter may call back before onCreate sets binding or after it is unbound.
        if (binding == null) {
            return;
        }
        try {
            // 角标
            binding.tabStrip.showTabTag(MainTab.DISCOVERY.tabIndex, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setTabCount(int tabIndex, int count) {
        if (binding == null) {
            return;
        }
        binding.tabStrip.showTabCount(tabIndex, count);

        // Only the chat tab's count goes to the launcher badge.
        if (tabIndex == MainTab.CHAT.tabIndex) {
            PushManager.getInstance().setBadgeCount(count);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tmd_main_activity);
        // The binding must exist before the presenter starts, because its callbacks reach the
        // views through binding.
        presenter = new HomePresenter(this);
        presenter.loadInitData();
        presenter.scheduleInit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 means no tab was requested, so the current page is kept.
        int index = intent.getIntExtra("EXTRA_TAB_INDEX", -1);
        if (index != -1) {
            binding.viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground clears the presenter cache and cancels all shown
        // notifications.
        presenter.clearCache();
        NotificationHelper.getInstance().cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the binding is released, so it no longer calls into the
        // views.
        presenter.detach();
        binding.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Launches the home screen and returns without calling super, so default back handling
        // does not run. If the launch throws, it retries without CATEGORY_DEFAULT. If that also
        // fails, it falls back to the normal key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 模拟Home键
            try {
                startActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME)
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ex) {
                try {
                    startActivity(new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_HOME)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    return super.onKeyDown(keyCode, event);
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
