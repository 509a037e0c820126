/*
 * Supplies the chat list from the server and from the local ChatListRepository. A network load
 * posts a ChatListReq with CacheMode.NO_CACHE. On success it moves into an io task that copies
 * draft text and draft time from cached entries onto the fresh ones before handing the list on. A
 * cache load reads the repository in an io task and sorts it with ChatListComparator.
 */
package app.chat.list;

import com.blankj.utilcode.util.ThreadUtils;

import cache.CacheMode;

import com.oblaria.httpclient.model.request.ChatListReq;
import com.oblaria.httpclient.model.response.ChatListResp;

import app.http2.BaseResponseCallback;

import java.util.Collections;
import java.util.Objects;

import app.data.repo.ChatListRepository;

import chat.sort.ChatListComparator;

/**
 * 负责聊天列表内存磁盘和请求网络
 */
public class ChatListRemoteSource extends ChatListDataSource {

    public ChatListRemoteSource() {
        super(false);
    }

    @Override
    public void loadFromNetwork(final Callback<ChatListResp> callback) {
        ChatListReq req = new ChatListReq();
        // The request is tagged with this source and set to CacheMode.NO_CACHE; the only local
        // copy this class reads comes from ChatListRepository.
        req.setTag(this);
        req.setCacheMode(CacheMode.NO_CACHE);
        req.post(new BaseResponseCallback<ChatListResp>() {

            @Override
            public void onStart() {
                super.onStart();
                // The caller's onStart runs after the base callback's own onStart.
                callback.onStart();
            }

            @Override
            public void onFailure(String msg) {
                // Failures go out through onError with the message unchanged; no cached list is
                // offered in their place.
                callback.onError(msg);
            }

            @Override
            public void onSuccess(ChatListResp resp) {
                // Success is not passed on directly; delivery waits for the draft merge below.
                mergeDrafts(callback, resp);
            }
        });
    }

    @Override
    public void loadFromCache(final Callback<ChatListResp> callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ChatListResp>() {

            @Override
            public ChatListResp doInBackground() throws Throwable {
                // The read and the sort both happen inside doInBackground, so neither runs on the
                // caller's thread.
                ChatListResp resp = ChatListRepository.getChatListResp();
                // A null repository result is passed on unsorted, and the presenter treats it as
                // nothing to show.
                if (resp != null) {
                    Collections.sort(resp, new ChatListComparator());
                }
                return resp;
            }

            @Override
            public void onSuccess(ChatListResp resp) {
                callback.onSuccess(resp);
            }
        });
    }

    // 把本地缓存里的草稿带到网络返回的列表上
    public final void mergeDrafts(final Callback<ChatListResp> callback, final ChatListResp resp) {
        // Reads the cache inside an io task, then hands resp to the callback from
        // onSuccess.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ChatListResp>() {

            @Override
            public ChatListResp doInBackground() throws Throwable {
                final ChatListResp cached = ChatListRepository.getChatListResp();
                // Unless both lists are present there is nothing to merge, and resp is returned as
                // it came, even when it is null.
                if (resp != null && cached != null) {
                    // Each fresh entry is checked against every cached entry, so the cost is the
                    // product of both sizes: 50 fresh and 40 cached entries make 2000 id checks.
                    for (ChatListResp.List first : resp) {
                        for (ChatListResp.List second : cached) {
                            // Objects.equals also matches two null ids, and when several cached
                            // entries share an id the last one's draft wins.
                            if (Objects.equals(first.id, second.id)) {
                                // Both fields are copied as they are: fresh A with draft x and
                                // cached A with a null draft ends with a null draft. Fresh entries
                                // with no cached match keep their own values.
                                first.draft = second.draft;
                                first.drafttime = second.drafttime;
                            }
                        }
                    }
                }
                // The same resp object is returned, edited in place.
                return resp;
            }

            @Override
            public void onSuccess(ChatListResp resp) {
                callback.onSuccess(resp);
            }
        });
    }
}
