package app.bootstrap;

import com.chat.app.R;

/** 布局资源 ID 常量。 */
public final class LayoutIds2 {

    public static final int androidutils_dialog_smscode_et = R.layout.androidutils_dialog_smscode_et;
    public static final int androidutils_list_cell = R.layout.androidutils_list_cell;
    public static final int titlebar_main = R.layout.titlebar_main;
    public static final int tmd_activity_browser = R.layout.tmd_activity_browser;
    public static final int tmd_video_player_activity = R.layout.tmd_video_player_activity;
    public static final int MESSAGE_DIALOG = R.layout.tmd_message_dialog;
    public static final int inputDialog = R.layout.tmd_input_dialog;
    public static final int imageViewerLayout = R.layout.image_viewer_bottom;
}
