/*
 * Contract the home screen implements: it supplies its Activity and MainActivity, and receives the
 * data-ready signal and the discovery tag text.
 */
package app.home;

import android.app.Activity;

import app.mvp2.BaseView;
import com.base.chat.feature.main.MainActivity;

public interface HomeView extends BaseView {
    Activity getActivity();

    MainActivity getView();

    void onDataReady();

    void showDiscoveryTag(String str);
}
