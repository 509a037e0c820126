/*
 * Holds typed references to the views of a screen with a title bar over a content container. The
 * screen also has a RecyclerView, top and bottom shadow layouts, and a button bar with cancel and
 * confirm buttons. Each reference is final and stored once from the constructor, so callers wire
 * the list and buttons without ID lookups.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class TitleBarRecyclerBinding extends ViewDataBinding {
  public final QMUIRoundButton cancelButton;
  public final QMUIRoundButton confirmButton;
  public final LinearLayout buttonBar;
  public final RecyclerView recyclerView;
  public final TmdShadowLayout topShadowLayout;
  public final TmdShadowLayout bottomShadowLayout;
  public final FrameLayout contentContainer;
  public final WtTitleBar titleBar;
  /**
   * The two buttons share a type, as do the two shadow layouts, so only the argument order keeps
   * each view in its own field.
   */
  public TitleBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton cancelButton, QMUIRoundButton confirmButton, LinearLayout buttonBar,
      RecyclerView recyclerView, TmdShadowLayout topShadowLayout,
      TmdShadowLayout bottomShadowLayout, FrameLayout contentContainer, WtTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.buttonBar = buttonBar;
    this.recyclerView = recyclerView;
    this.topShadowLayout = topShadowLayout;
    this.bottomShadowLayout = bottomShadowLayout;
    this.contentContainer = contentContainer;
    this.titleBar = titleBar;
  }
}
