/*
 * Shows the contacts that match a search keyword and reports a picked friend or group to the host
 * activity. onCreateView inflates the binding. onActivityCreated builds the adapter on its
 * recycler view and runs the first load. setKeyword reloads whenever the keyword changes. A
 * keyword set before the adapter exists is kept and used by that first load, and a response is
 * applied only if its keyword is still the current one.
 */
package app.sharefriend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseBindingActivityFragment;
import app.binding.ShareSessionResultBaseBinding;
import app.http2.BaseResponseCallback;
import app.model.ContactInfo;
import app.toast.ToastHelper;

import com.base.chat.feature.share.friend.ShareFriendActivity;
import com.base.chat.feature.share.friend.feature.result.ResultAdapter;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.MailListResp;

public class ShareFriendFragment extends BaseBindingActivityFragment {
    /**
     * Null until setKeyword runs, and while it is null no request is sent.
     */
    public String keyword;
    public ShareSessionResultBaseBinding binding;
    public ResultAdapter adapter;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        loadFriends();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShareSessionResultBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadFriends();
    }

    public final void loadFriends() {
        // Returns early when called before onActivityCreated, because there is no adapter yet, or
        // when there is no keyword. If setKeyword runs first, its stored keyword is then loaded
        // from onActivityCreated.
        if (adapter == null) return;
        if (keyword == null) return;
        // Captured so the callback can compare it with the field, which may have changed by the
        // time the response arrives.
        final String requestKeyword = keyword;
        BaseReq<MailListResp> req = new MailListReq(null, requestKeyword);
        req.setTag(this);
        req.post(new BaseResponseCallback<MailListResp>() {
            @Override public void onFailure(String message) {
                // Failures only show the server message; the adapter keeps its previous data.
                ToastHelper.showLong(message);
            }

            @Override public void onSuccess(MailListResp resp) {
                // Drops the response if setKeyword ran again meanwhile with another keyword.
                if (!requestKeyword.equals(keyword)) return;
                adapter.setData(resp, requestKeyword);
            }
        });
    }

    /**
     * Must run after onCreateView, because it reads binding.recyclerView.
     */
    public final void initAdapter() {
        adapter = new ResultAdapter(binding.recyclerView) {
            @Override public void onFriendClick(MailListResp.Friend data) {
                super.onFriendClick(data);
                ShareFriendActivity activity = getShareFriendActivity();
                if (activity != null) {
                    activity.onContactSelected(toContact(data));
                }
            }

            @Override public void onGroupClick(MailListResp.Group data) {
                super.onGroupClick(data);
                ShareFriendActivity activity = getShareFriendActivity();
                if (activity != null) {
                    activity.onContactSelected(toContact(data));
                }
            }

            // A group maps to its groupid in the last slot, with no user id.
            public final ContactInfo toContact(MailListResp.Group data) {
                return new ContactInfo(data.avatar, data.name, null, data.groupid);
            }

            // A friend maps to its uid as a string, with a null group id.
            public final ContactInfo toContact(MailListResp.Friend data) {
                return new ContactInfo(data.avatar, data.nick, String.valueOf(data.uid), null);
            }
        };
    }

    /**
     * Returns null when the fragment is not attached or is hosted by another activity type. In
     * that case clicks still run the adapter's own handling but select nothing.
     */
    public final ShareFriendActivity getShareFriendActivity() {
        if (getActivity() instanceof ShareFriendActivity) {
            return (ShareFriendActivity) getActivity();
        }
        return null;
    }
}
