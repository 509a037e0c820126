/*
 * View contract that receives the GroupSelectFragment once the settings presenter creates it.
 */
package app.settings;

import app.mvp2.BaseView;
import ui.groupselect.GroupSelectFragment;

public interface SettingsView extends BaseView {
    void onModelLoaded(GroupSelectFragment groupSelectFragment);
}
