/*
 * Drives a friend picker. setupList installs an ExSelectFriendAdapter linked to a
 * ContactsCatalogView, and filterFriends refetches matching friends from NetFriendListSource into
 * that adapter. Picking a friend opens a CardDialog whose send button hands the uid back to
 * SelectFriendActivity. setupList must run before filterFriends, which does nothing while adapter
 * is null.
 */
package app.friend.select;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp2.BaseModel;

import com.base.chat.feature.user.selectfriend.SelectFriendActivity;
import com.base.chat.feature.user.selectfriend.fragment.adapter.ExSelectFriendAdapter;
import com.base.chat.widget.ContactsCatalogView;
import com.oblaria.httpclient.model.response.MailListResp;

import dialog.CardDialog;

import java.util.List;

import app.common2.StringUtils;

public class SelectFriendPresenter extends AbstractFriendPresenter {
  public ExSelectFriendAdapter adapter;

  public SelectFriendPresenter(FriendListView selectFriendActivity) {
    super(new NetFriendListSource(), selectFriendActivity);
  }

  public void setupList(RecyclerView recyclerView, ContactsCatalogView catalogView) {
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    adapter = new ExSelectFriendAdapter() {
      @Override
      public void onFriendSelected(MailListResp.Friend item) {
        // The adapter's own selection handling runs first, then the card dialog opens for the same
        // friend.
        super.onFriendSelected(item);
        showCard(item);
      }
    };
    adapter.bindCatalogView(catalogView, recyclerView);
    recyclerView.setAdapter(adapter);
  }

  public void filterFriends(String keyword) {
    if (adapter == null) {
      return;
    }
    getModel().fetchFriends(keyword, new BaseModel.Callback<List<MailListResp.Friend>>() {
      @Override
      public void onSuccess(List<MailListResp.Friend> data) {
        // The keyword goes along with the new list so the adapter receives both together.
        adapter.updateFriends(data, keyword);
      }
    });
  }

  public final void showCard(final MailListResp.Friend item) {
    CardDialog cardDialog = new CardDialog(getView().getActivity());
    cardDialog.avatarView.loadImage(item.avatar);
    // A non-empty remark name wins. Otherwise the name falls back to
    // StringUtils.toStringOrEmpty(nick). Example: remarkname "" and nick "Ann" shows "Ann".
    String userName = TextUtils.isEmpty(item.remarkname) ? StringUtils.toStringOrEmpty(item.nick) : item.remarkname;
    cardDialog.userNameView.setText(userName);
    cardDialog.positiveButton.setText("发送名片");

    // The friend is captured here, so the click sends back the uid of the friend whose card is
    // shown.
    cardDialog.positiveButton.setOnClickListener(view -> onSendCardClicked(item, view));
    cardDialog.show();
  }

  private void onSendCardClicked(MailListResp.Friend item, View view) {
    Activity activity = getView().getActivity();
    // Only a SelectFriendActivity host receives the uid. In any other activity the click has no
    // effect in this method.
    if (activity instanceof SelectFriendActivity) {
      ((SelectFriendActivity) activity).returnSelectedUid(item.uid);
    }
  }

}
