/*
 * Empty model with no state or requests; the settings presenter base instantiates it.
 */
package app.settings;

import app.mvp2.BaseModel;

public class SettingsModel extends BaseModel {
    public SettingsModel() {
    }
}
