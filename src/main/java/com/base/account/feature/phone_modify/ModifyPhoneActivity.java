/*
 * Runs a phone-change flow as a fixed sequence of pages in a pager that can't be swiped, so the
 * only way forward is nextPage. Back steps to the previous page from a middle page, calls
 * LogoutController.resetAll on the last page, and falls through to the default back handling on
 * the first. onCreate creates and attaches a ModifyPhonePresenter with this screen as its view,
 * and onDestroy detaches it.
 */
package com.base.account.feature.phone_modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.DefaultBindingFragment;

import account.ui.binding.AbstractTitleBarPagerBinding;

import logout.LogoutController;

import modifyphone.ModifyPhonePagerAdapter;
import modifyphone.ModifyPhonePresenter;
import modifyphone.ModifyPhoneView;

import app.module.LayoutIds;

public class ModifyPhoneActivity extends DefaultBindingFragment<AbstractTitleBarPagerBinding> implements ModifyPhoneView {

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        context.startActivity(intent);
    }

    public ModifyPhonePresenter presenter;
    public ModifyPhonePagerAdapter pagerAdapter;

    @Override
    public void initPages() {
        pagerAdapter = new ModifyPhonePagerAdapter(getSupportFragmentManager());
        // The page count is used as the offscreen limit, so every page stays within the kept range
        // around the current one.
        binding.mViewPager.setOffscreenPageLimit(pagerAdapter.getPageCount());
        binding.mViewPager.setAdapter(pagerAdapter);
        binding.mViewPager.setScrollable(false);
    }

    @Override
    public Integer getTitleResId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityModifyPhone;
    }

    @Override
    public View getTopView() {
        return binding.mContainer;
    }

    public void nextPage() {
        int currentItem = binding.mViewPager.getCurrentItem();
        // With 3 pages, items 0 and 1 advance and item 2 stays put, so calling this on the last
        // page does nothing.
        if (currentItem < pagerAdapter.getPageCount() - 1) {
            binding.mViewPager.setCurrentItem(currentItem + 1);
        }
    }

    @Override
    public void onBackPressed() {
        int currentItem = binding.mViewPager.getCurrentItem();
        // The last page is checked first, so with a single page item 0 counts as the last page and
        // resets instead of leaving.
        if (currentItem == pagerAdapter.getPageCount() - 1) {
            LogoutController.resetAll();
        } else if (currentItem > 0 && currentItem < pagerAdapter.getPageCount() - 1) {
            binding.mViewPager.setCurrentItem(currentItem - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ModifyPhonePresenter(this);
        presenter.attach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
