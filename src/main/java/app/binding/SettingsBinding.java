/*
 * Holds typed references to the views of a settings screen: image icons, rows, switches, a title
 * bar, several text views and a divider. A subclass finds each view and passes all 31 to the
 * constructor, which only stores them in final fields. The references never change after
 * construction, and no view is checked or created here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends ViewDataBinding {
    public final ImageView iconBack;
    public final ImageView iconNext;
    /**
     * Twelve rows are RelativeLayouts; rowContainer alone is a FrameLayout.
     */
    public final RelativeLayout rowAccount;
    /**
     * Ten SwitchMaterial fields hold toggles; their checked state is neither read nor written in
     * this class.
     */
    public final SwitchMaterial switchNotify;
    public final RelativeLayout rowPrivacy;
    public final RelativeLayout rowBlock;
    public final RelativeLayout rowClear;
    public final RelativeLayout rowAbout;
    public final RelativeLayout rowLanguage;
    public final RelativeLayout rowVersion;
    public final RelativeLayout rowFeedback;
    public final RelativeLayout rowShare;
    public final RelativeLayout rowHelp;
    public final RelativeLayout rowLogout;
    public final SwitchMaterial switchSound;
    public final RelativeLayout rowUpdate;
    public final SwitchMaterial switchVibrate;
    public final FrameLayout rowContainer;
    public final SwitchMaterial switchOne;
    public final SwitchMaterial switchTwo;
    public final SwitchMaterial switchThree;
    public final SwitchMaterial switchFour;
    public final SwitchMaterial switchFive;
    public final SwitchMaterial switchSix;
    public final SwitchMaterial switchSeven;
    public final WtTitleBar titleBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final TextView hintText;
    /**
     * Typed only as View, so callers need a cast to use anything more specific.
     */
    public final View dividerView;

    /**
     * Parameters are positional and many share a type, twelve RelativeLayouts and ten
     * SwitchMaterials among them, so swapping two same-typed arguments compiles yet stores the
     * wrong views. A null argument leaves its field null, and the first call on that field throws
     * NullPointerException.
     */
    public SettingsBinding(final Object bindingComponent, final View root, final int localFieldCount,
                     ImageView iconBack, ImageView iconNext, RelativeLayout rowAccount, SwitchMaterial switchNotify,
                     RelativeLayout rowPrivacy, RelativeLayout rowBlock, RelativeLayout rowClear,
                     RelativeLayout rowAbout, RelativeLayout rowLanguage, RelativeLayout rowVersion,
                     RelativeLayout rowFeedback, RelativeLayout rowShare, RelativeLayout rowHelp,
                     RelativeLayout rowLogout, SwitchMaterial switchSound, RelativeLayout rowUpdate,
                     SwitchMaterial switchVibrate, FrameLayout rowContainer, SwitchMaterial switchOne,
                     SwitchMaterial switchTwo, SwitchMaterial switchThree, SwitchMaterial switchFour,
                     SwitchMaterial switchFive, SwitchMaterial switchSix, SwitchMaterial switchSeven,
                     WtTitleBar titleBar, TextView titleText, TextView subtitleText,
                     TextView summaryText, TextView hintText, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        // Each field is assigned once from its same-named parameter; the fields are public, so
        // callers reach the views directly rather than through getters.
        this.iconBack = iconBack;
        this.iconNext = iconNext;
        this.rowAccount = rowAccount;
        this.switchNotify = switchNotify;
        this.rowPrivacy = rowPrivacy;
        this.rowBlock = rowBlock;
        this.rowClear = rowClear;
        this.rowAbout = rowAbout;
        this.rowLanguage = rowLanguage;
        this.rowVersion = rowVersion;
        this.rowFeedback = rowFeedback;
        this.rowShare = rowShare;
        this.rowHelp = rowHelp;
        this.rowLogout = rowLogout;
        this.switchSound = switchSound;
        this.rowUpdate = rowUpdate;
        this.switchVibrate = switchVibrate;
        this.rowContainer = rowContainer;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.switchSeven = switchSeven;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.hintText = hintText;
        this.dividerView = dividerView;
    }
}
