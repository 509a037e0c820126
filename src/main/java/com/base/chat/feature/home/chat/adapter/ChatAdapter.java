/*
 * A thin subclass of BaseChatAdapter that only passes the RecyclerView to the base constructor.
 */
package com.base.chat.feature.home.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.BaseChatAdapter;

public class ChatAdapter extends BaseChatAdapter {

    public ChatAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
