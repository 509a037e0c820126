package res;

import com.chat.app.R;

/**
 * The layouts of the session module (join-group request, one-to-one chat settings).
 */
public class SessionLayoutIds {
    public static final int JOIN_GROUP_APPLY_INFO_ACTIVITY = R.layout.session_join_group_apply_info_activity;
    public static final int JOIN_GROUP_APPLY_INFO_HEADER = R.layout.session_join_group_apply_info_header;
    public static final int SESSION_INFO_P2P_ACTIVITY = R.layout.session_session_info_p2p_activity;
}
