/*
 * Holds typed references to the views of a settings screen. These are a title bar over a content
 * container, and a profile row with avatar, name and arrow. There are also mute, push and block
 * rows with their titles, subtitles and two switches, plus a delete entry and version texts. Every
 * reference is final and set once in the constructor, so screen code reads and wires these views
 * directly instead of looking them up by ID. The class declares no binding variables; it only
 * exposes views.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class SettingsBinding extends ViewDataBinding {
  public final RelativeLayout rowContainer;
  public final TmdImageView avatar;
  public final TextView nameText;
  public final ImageView arrowIcon;
  public final ImageView infoIcon;
  public final RelativeLayout muteRow;
  public final RelativeLayout blockRow;
  public final TextView muteTitle;
  public final TextView muteSubtitle;
  public final TextView blockTitle;
  public final TextView blockSubtitle;
  public final RelativeLayout blockContainer;
  public final SwitchCompat muteSwitch;
  public final TextView deleteText;
  public final ImageView deleteIcon;
  public final RelativeLayout deleteContainer;
  public final TextView versionText;
  public final TextView versionLabel;
  public final FrameLayout contentContainer;
  public final WtTitleBar titleBar;
  public final RelativeLayout pushRow;
  /**
   * Second of two SwitchCompat fields; if it were mixed up with muteSwitch in the constructor, the
   * code would still compile but wire the wrong switch.
   */
  public final SwitchCompat pushSwitch;
  public final TextView pushTitle;
  /**
   * Takes 23 views in a fixed order and stores each as given. The subclass must pass its resolved
   * slots in exactly this order, since many neighbouring parameters share a type and a swap would
   * still compile.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rowContainer, TmdImageView avatar, TextView nameText, ImageView arrowIcon,
      ImageView infoIcon, RelativeLayout muteRow, RelativeLayout blockRow, TextView muteTitle,
      TextView muteSubtitle, TextView blockTitle, TextView blockSubtitle,
      RelativeLayout blockContainer, SwitchCompat muteSwitch, TextView deleteText,
      ImageView deleteIcon, RelativeLayout deleteContainer, TextView versionText,
      TextView versionLabel, FrameLayout contentContainer, WtTitleBar titleBar,
      RelativeLayout pushRow, SwitchCompat pushSwitch, TextView pushTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowContainer = rowContainer;
    this.avatar = avatar;
    this.nameText = nameText;
    this.arrowIcon = arrowIcon;
    this.infoIcon = infoIcon;
    this.muteRow = muteRow;
    this.blockRow = blockRow;
    this.muteTitle = muteTitle;
    this.muteSubtitle = muteSubtitle;
    this.blockTitle = blockTitle;
    this.blockSubtitle = blockSubtitle;
    this.blockContainer = blockContainer;
    this.muteSwitch = muteSwitch;
    this.deleteText = deleteText;
    this.deleteIcon = deleteIcon;
    this.deleteContainer = deleteContainer;
    this.versionText = versionText;
    this.versionLabel = versionLabel;
    this.contentContainer = contentContainer;
    this.titleBar = titleBar;
    this.pushRow = pushRow;
    this.pushSwitch = pushSwitch;
    this.pushTitle = pushTitle;
  }
}
