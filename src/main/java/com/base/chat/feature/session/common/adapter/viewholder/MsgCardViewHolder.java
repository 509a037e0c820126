/*
 * Shows a shared card in the file layout with the icon hidden: the card's name as the title, and a
 * fixed card label as the subtitle.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import java.util.Map;

/**
 * A shared card of a user or group: its name.
 */
public class MsgCardViewHolder extends MsgBaseViewHolder {
    public TextView titleTv;
    public TextView subtitleTv;

    public MsgCardViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_file;
    }

    @Override
    public void inflateContent() {
        titleTv = findViewById(R.id.msg_item_title);
        subtitleTv = findViewById(R.id.msg_item_subtitle);
        // The icon is hidden once at inflate, because no card row uses it.
        findViewById(R.id.msg_item_icon).setVisibility(android.view.View.GONE);
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        Object card = getMessage().getPayload();
        // The name comes from the "name" key of a map payload; a payload that is not a map, or a
        // missing key, gives an empty title. A value that is not text is shown through
        // String.valueOf, so 42 shows as "42".
        Object name = card instanceof Map ? ((Map<?, ?>) card).get("name") : null;
        titleTv.setText(name == null ? "" : String.valueOf(name));
        subtitleTv.setText("[名片]");
    }
}
