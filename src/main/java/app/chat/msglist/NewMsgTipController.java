package app.chat.msglist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wxfriend.MessageBase;

/**
 * Keeps the message list at its newest row when a message arrives while the user is there; when
 * the user has scrolled up to older rows, a tip counts the new messages instead, and a tap on it
 * scrolls down.
 */
public class NewMsgTipController {

    public final RecyclerView listView;
    public final MsgListPresenter presenter;
    public final TextView tipView;
    public boolean wasAtBottom;
    public int newCount;

    public NewMsgTipController(RecyclerView listView, MsgListPresenter presenter, TextView tipView) {
        this.listView = listView;
        this.presenter = presenter;
        this.tipView = tipView;
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(v -> {
            hideTip();
            presenter.hideLoading();
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    hideTip();
                }
            }
        });
    }

    public void beforeAppend() {
        wasAtBottom = !listView.canScrollVertically(1);
    }

    public void afterAppend(MessageBase message) {
        // The user's own messages always bring the list down to them.
        if (wasAtBottom || message.isSelected()) {
            presenter.hideLoading();
            return;
        }
        newCount++;
        tipView.setText(newCount + "条新消息");
        tipView.setVisibility(View.VISIBLE);
    }

    public void hideTip() {
        newCount = 0;
        tipView.setVisibility(View.GONE);
    }
}
