/*
 * Holds the views of a device-information screen: a header with an image, name and version labels,
 * an authorized-items list with its caption, a title bar and a logout label. The constructor
 * stores each view a subclass passes in; authorizedText, equipmentName and equipmentVersion arrive
 * as three TextViews in a row, so their order must match.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class DeviceInfoBaseBinding extends ViewDataBinding {

    public final RecyclerView authorizedRv;

    public final TextView authorizedText;

    public final TextView equipmentName;

    public final TextView equipmentVersion;

    public final ImageView image;

    public final WtTitleBar titleBar;

    public final RelativeLayout topLayout;

    public final TextView tvLogoutBtn;

    public DeviceInfoBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView authorizedRv, TextView authorizedText, TextView equipmentName, TextView equipmentVersion, ImageView image, WtTitleBar titleBar, RelativeLayout topLayout, TextView tvLogoutBtn) {
        super(bindingComponent, root, localFieldCount);
        this.authorizedRv = authorizedRv;
        this.authorizedText = authorizedText;
        this.equipmentName = equipmentName;
        this.equipmentVersion = equipmentVersion;
        this.image = image;
        this.titleBar = titleBar;
        this.topLayout = topLayout;
        this.tvLogoutBtn = tvLogoutBtn;
    }
}
