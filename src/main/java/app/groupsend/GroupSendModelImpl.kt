package app.groupsend

import app.http.HttpClient
import app.http2.TypeResolvingParser
import app.mvp2.BaseModel.Callback
import app.response.ApiResponse
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.request.GroupSendDeleteReq
import com.oblaria.httpclient.model.request.GroupSendListReq
import com.oblaria.httpclient.model.response.GroupSendListResp

internal class GroupSendModelImpl : GroupSendModel() {
    override fun loadList(page: Int, type: String, callback: Callback<GroupSendListResp>?) {
        // The request takes the page number as text, so page 2 is sent as "2".
        val req = GroupSendListReq(page.toString(), type)
        // Both request kinds are tagged with this model instance, so they share one tag.
        req.setTag(this)
        HttpClient.enqueuePost(req, ListCallback(callback))
    }

    override fun deleteMessage(id: String?, callback: Callback<String>?) {
        val req = GroupSendDeleteReq(id)
        req.setTag(this)
        HttpClient.enqueuePost(req, DeleteCallback(callback))
    }

    private class ListCallback(private val callback: Callback<GroupSendListResp>?) :
        TypeResolvingParser<BaseResp<GroupSendListResp>>() {
        override fun onSuccess(response: ApiResponse<BaseResp<GroupSendListResp>>?) {
            // A null callback drops the result; a null body or data reaches onSuccess as null.
            val listResp = response?.body()
            callback?.onSuccess(listResp?.data())
        }

        override fun onError(response: ApiResponse<BaseResp<GroupSendListResp>>?) {
            super.onError(response)
            // The message is null when the response carries no exception.
            callback?.onError(response?.exception()?.message)
        }
    }

    private class DeleteCallback(private val callback: Callback<String>?) :
        TypeResolvingParser<BaseResp<String>>() {
        override fun onSuccess(response: ApiResponse<BaseResp<String>>?) {
            val listResp = response?.body()
            callback?.onSuccess(listResp?.data())
        }

        override fun onError(response: ApiResponse<BaseResp<String>>?) {
            super.onError(response)
            callback?.onError(response?.exception()?.message)
        }

        /**
         * Completion is forwarded as onStart; the presenter dismisses its loading dialog there, so
         * the dialog closes whenever the request completes.
         */
        override fun onComplete() {
            super.onComplete()
            callback?.onStart()
        }
    }
}
