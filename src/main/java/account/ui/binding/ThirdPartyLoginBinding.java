/*
 * Binds two login images to a ThirdPartyLoginView so that tapping each one calls one of its login
 * handlers. setViewModel and invalidateAll set bits 0x1 and 0x2 and request a rebind.
 * executeBindings takes and clears those bits under the lock. When either bit is set, it binds two
 * reusable listeners and attaches them to the images.
 */
package account.ui.binding;

import account.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.module.ToggleMode;
import app.module.ViewIds;

import com.base.account.widget.ThirdPartyLoginView;

public class ThirdPartyLoginBinding extends ThirdPartyLoginBaseBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Only slots 3 to 5 of the 6-entry bindings array come from ids; slot 0 is the root layout and
    // slots 1 and 2 are the two images.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.titleText, 3);
    sViewsWithIds.put(ViewIds.firstDivider, 4);
    sViewsWithIds.put(ViewIds.secondDivider, 5);
  }

  public final ConstraintLayout rootLayout;
  public FirstClickListener firstListener;
  public SecondClickListener secondListener;
  public long dirtyFlags = -1;

  public ThirdPartyLoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ThirdPartyLoginBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, so onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
    );
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(ThirdPartyLoginView thirdPartyLogin) {
    this.thirdPartyLoginView = thirdPartyLogin;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(ToggleMode.MODE_ON);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      if (BR.viewModel == variableId) {
          setViewModel((ThirdPartyLoginView) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ThirdPartyLoginView thirdPartyLoginBase = thirdPartyLoginView;
    FirstClickListener firstLoginClick = null;
    SecondClickListener secondLoginClick = null;
    // With a null view the listeners stay null, and both images lose their click handlers.
    if ((dirtyFlags & 0x3L) != 0 && thirdPartyLoginBase != null) {
      if (firstListener == null) {
        firstListener = new FirstClickListener();
      }
      firstLoginClick = firstListener.bind(thirdPartyLoginBase);
      if (secondListener == null) {
        secondListener = new SecondClickListener();
      }
      secondLoginClick = secondListener.bind(thirdPartyLoginBase);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The wiring is crossed twice. firstImage gets the SecondClickListener, whose onClick calls
      // onFirstLoginClick, and secondImage gets the FirstClickListener, which calls
      // onSecondLoginClick, so each image ends up at the handler that matches its name.
      this.firstImage.setOnClickListener(secondLoginClick);
      this.secondImage.setOnClickListener(firstLoginClick);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0 ? true : false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces any pending bits with 0x2, which the 0x3 mask still matches, so the next
      // executeBindings rebinds both listeners.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  public static class FirstClickListener implements View.OnClickListener {
    public ThirdPartyLoginView view;

    public FirstClickListener bind(ThirdPartyLoginView view) {
      this.view = view;
      // A null view gives a null result, so the image's listener is cleared instead of pointing at
      // a null view.
      return (view == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.view.onSecondLoginClick(arg0);
    }
  }

  public static class SecondClickListener implements View.OnClickListener {
    public ThirdPartyLoginView view;

    public SecondClickListener bind(ThirdPartyLoginView view) {
      this.view = view;
      return (view == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.view.onFirstLoginClick(arg0);
    }
  }

}
