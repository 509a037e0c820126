/*
 * The settings screen as Presenter needs it: logout support, its widget holder and its host
 * activity.
 */
package mvp;

import com.base.chat.feature.settings.SettingsActivity;

import app.base.BaseActivity;
import logout.LogoutView;

public interface SettingsView extends LogoutView {
    SettingsActivity.SettingsViews getViews();

    BaseActivity getActivity();
}
