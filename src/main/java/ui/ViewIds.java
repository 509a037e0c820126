/*
 * Copies view ids from the app's R class into constants of the same names, grouped by the screen
 * element they belong to. Each value equals the R.id field of that name, and the class adds no ids
 * of its own.
 */
package ui;

import com.chat.app.R;

/**
 * The view ids that the session module's bindings look up.
 */
public class ViewIds {
    public static final int arrowIcon = R.id.arrowIcon;
    public static final int avatar = R.id.avatar;
    /**
     * The block row's parts: its container, the row itself, its title and its subtitle.
     */
    public static final int blockContainer = R.id.blockContainer;
    public static final int blockRow = R.id.blockRow;
    public static final int blockSubtitle = R.id.blockSubtitle;
    public static final int blockTitle = R.id.blockTitle;
    public static final int bottomShadowLayout = R.id.bottomShadowLayout;
    public static final int buttonBar = R.id.buttonBar;
    /**
     * The two dialog buttons, cancel and confirm, held in buttonBar.
     */
    public static final int cancelButton = R.id.cancelButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentContainer = R.id.contentContainer;
    /**
     * The delete action's container, icon and label.
     */
    public static final int deleteContainer = R.id.deleteContainer;
    public static final int deleteIcon = R.id.deleteIcon;
    public static final int deleteText = R.id.deleteText;
    public static final int infoIcon = R.id.infoIcon;
    public static final int itemAvatar = R.id.itemAvatar;
    /**
     * The mute and push rows each pair a title with a switch; only mute has a subtitle.
     */
    public static final int muteRow = R.id.muteRow;
    public static final int muteSubtitle = R.id.muteSubtitle;
    public static final int muteSwitch = R.id.muteSwitch;
    public static final int muteTitle = R.id.muteTitle;
    public static final int nameText = R.id.nameText;
    public static final int pushRow = R.id.pushRow;
    public static final int pushSwitch = R.id.pushSwitch;
    public static final int pushTitle = R.id.pushTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rowContainer = R.id.rowContainer;
    public static final int subtitleText = R.id.subtitleText;
    public static final int timeText = R.id.timeText;
    public static final int titleBar = R.id.titleBar;
    public static final int titleText = R.id.titleText;
    public static final int topShadowLayout = R.id.topShadowLayout;
    /**
     * The version label and the text that shows the version value.
     */
    public static final int versionLabel = R.id.versionLabel;
    public static final int versionText = R.id.versionText;
}
