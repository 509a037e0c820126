/*
 * Holds typed references to the four views of a profile row, an avatar and title, subtitle and
 * time texts, so callers use them without lookups by ID.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;

public abstract class ProfileItemBinding extends ViewDataBinding {
  public final TmdImageView avatar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView timeText;
  /**
   * Stores each view as given; a subclass resolves them from the layout and must pass them in this
   * order.
   */
  public ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TmdImageView avatar, TextView titleText, TextView subtitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }
}
