/*
 * Settings presenter that creates a GroupSelectFragment, hands it to the view, and then forwards
 * typed search text to it for filtering.
 */
package app.settings;

import android.widget.EditText;

import text.SimpleTextWatcher;
import ui.groupselect.GroupSelectFragment;

public class SettingsPresenter extends SettingsPresenterBase {
    /**
     * Null until loadSettings runs; the text watcher skips filtering while it is null.
     */
    public GroupSelectFragment model2;

    public SettingsPresenter(SettingsView settingsView) {
        super(settingsView);
    }

    public static GroupSelectFragment getModel(SettingsPresenter settingsPresenter) {
        return settingsPresenter.model2;
    }

    public void bindSearchInput(EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                super.onTextChanged(charSequence, i, i2, i3);
                // Every change, including clearing to an empty string, re-filters with the full
                // current text.
                if (charSequence != null && SettingsPresenter.getModel(SettingsPresenter.this) != null) {
                    SettingsPresenter.getModel(SettingsPresenter.this).filterGroups(charSequence.toString());
                }
            }
        });
    }

    public void loadSettings() {
        // Each call replaces the fragment, so later keystrokes filter the newest one.
        this.model2 = GroupSelectFragment.newInstance();
        getView().onModelLoaded(this.model2);
    }
}
