/*
 * Copies the generated R.id values that the account layouts' bindings look up. The names are
 * generic, such as firstText or secondIcon, so several layouts can share them.
 */
package app.module;

import account.R;

/**
 * View ids of the account layouts that their bindings look up by id.
 */
public final class ViewIds {
    /**
     * Each field equals the R.id of the same name, so findViewById with it finds the view declared
     * with that id.
     */
    public static final int contentFrame = R.id.contentFrame;
    public static final int iconImage = R.id.iconImage;
    public static final int titleBar = R.id.titleBar;
    public static final int labelText = R.id.labelText;
    public static final int titleText = R.id.titleText;
    public static final int firstShadowLayout = R.id.firstShadowLayout;
    public static final int secondShadowLayout = R.id.secondShadowLayout;
    public static final int shadowLayout = R.id.shadowLayout;
    public static final int firstIcon = R.id.firstIcon;
    public static final int secondIcon = R.id.secondIcon;
    public static final int thirdIcon = R.id.thirdIcon;
    public static final int firstDivider = R.id.firstDivider;
    public static final int secondDivider = R.id.secondDivider;
    public static final int firstText = R.id.firstText;
    public static final int secondText = R.id.secondText;
    public static final int thirdText = R.id.thirdText;
    public static final int fourthText = R.id.fourthText;
}
