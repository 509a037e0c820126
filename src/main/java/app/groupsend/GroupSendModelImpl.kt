/*
 * Sends group-send list and delete requests through TmdHttpClient and turns the HTTP outcome into
 * Callback calls. Each request is tagged with this model. Each request also has its own
 * TypeResolvingParser subclass, which unwraps BaseResp.data on success and forwards the error
 * message on failure. The callback may be null, so every call on it is optional.
 */
package app.groupsend

import app.http.TmdHttpClient
import app.http2.TypeResolvingParser
import app.mvp2.BaseModel.Callback
import httpmodel.ApiResponse
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.request.GroupSendDeleteReq
import com.oblaria.httpclient.model.request.GroupSendListReq
import com.oblaria.httpclient.model.response.GroupSendListResp

internal class GroupSendModelImpl : GroupSendModel() {
    override fun loadList(page: Int, type: String, callback: Callback<GroupSendListResp>?) {
        val req = GroupSendListReq(page.toString(), type)
        req.setTag(this)
        TmdHttpClient.enqueuePost(req, ListCallback(callback))
    }

    override fun deleteMessage(id: String?, callback: Callback<String>?) {
        val req = GroupSendDeleteReq(id)
        req.setTag(this)
        TmdHttpClient.enqueuePost(req, DeleteCallback(callback))
    }

    private class ListCallback(private val callback: Callback<GroupSendListResp>?) :
        TypeResolvingParser<BaseResp<GroupSendListResp>>() {
        override fun onSuccess(response: ApiResponse<BaseResp<GroupSendListResp>>?) {
            val listResp = response?.getBody()
            // There is no isOk check here, so any parsed body, even one the server refused, is
            // passed on as its data, which may be null.
            callback?.onSuccess(listResp?.data)
        }

        override fun onFailure(response: ApiResponse<BaseResp<GroupSendListResp>>?) {
            super.onFailure(response)
            callback?.onError(response?.error?.message)
        }
    }

    private class DeleteCallback(private val callback: Callback<String>?) :
        TypeResolvingParser<BaseResp<String>>() {
        override fun onSuccess(response: ApiResponse<BaseResp<String>>?) {
            val listResp = response?.getBody()
            // A refused delete reports the server's message, so the record stays listed.
            if (listResp != null && !listResp.isOk) {
                callback?.onError(listResp.msg)
                return
            }
            callback?.onSuccess(listResp?.data)
        }

        override fun onFailure(response: ApiResponse<BaseResp<String>>?) {
            super.onFailure(response)
            callback?.onError(response?.error?.message)
        }

        /**
         * When the parser reports completion, this is relayed as the callback's onStart, which
         * GroupSendPresenter uses to dismiss its loading dialog.
         */
        override fun onComplete(response: ApiResponse<BaseResp<String>>?) {
            super.onComplete(response)
            callback?.onStart()
        }
    }
}
