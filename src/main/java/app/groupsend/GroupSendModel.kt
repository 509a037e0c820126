/*
 * Declares the group-send data operations: a paged message list by type and a delete by id, both
 * answering through a Callback.
 */
package app.groupsend

import app.mvp2.BaseModel
import app.mvp2.BaseModel.Callback
import com.oblaria.httpclient.model.response.GroupSendListResp

internal abstract class GroupSendModel : BaseModel() {
    abstract fun loadList(page: Int, type: String, callback: Callback<GroupSendListResp>?)

    abstract fun deleteMessage(id: String?, callback: Callback<String>?)
}
