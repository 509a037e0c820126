package listener;

import android.widget.CompoundButton;

/**
 * Passes every checked change to onChecked, which subclasses override.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onChecked(buttonView, isChecked);
    }

    public void onChecked(CompoundButton buttonView, boolean isChecked) {
    }
}
