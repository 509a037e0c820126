package com.base.chat.feature.main;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.data.repo.CurrentUserRepository;
import app.module.ModuleLifecycle;

/**
 * The home screen's side of the account screens (BindPhoneGuard's callback): once a login is
 * saved they hand over to it.
 */
public class MainModule implements ModuleLifecycle {

    @Override
    public boolean isReady() {
        return CurrentUserRepository.hasCurrentUser();
    }

    @Override
    public void bindActivity(FragmentActivity activity) {
        attachContext(activity);
    }

    @Override
    public void attachContext(Context context) {
        MainActivity.start(context);
    }

    @Override
    public void detachContext(Context context) {
    }
}
