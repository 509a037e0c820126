/*
 * Presenter base pairing each SettingsView with a new SettingsModel through BasePresenter's
 * two-argument constructor.
 */
package app.settings;

import app.mvp2.BasePresenter;

public abstract class SettingsPresenterBase extends BasePresenter<SettingsModel, SettingsView> {
    public SettingsPresenterBase(SettingsView settingsView) {
        super(new SettingsModel(), settingsView);
    }
}
