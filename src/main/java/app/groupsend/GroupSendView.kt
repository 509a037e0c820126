/*
 * Screen callbacks that the group-send presenter drives: deletion results, the first and later
 * list pages, hiding the loading state, and the Activity used for dialogs.
 */
package app.groupsend

import android.app.Activity
import app.mvp2.BaseView
import com.oblaria.httpclient.model.response.GroupSendListResp

internal interface GroupSendView : BaseView {
    fun onDeleted(id: String?)

    fun showFirstPage(isFirstPage: Boolean, list: List<GroupSendListResp.GroupSendMsg>?)

    val activity: Activity?
    fun hideLoading()

    fun showPage(is404: Boolean, succ: Boolean, list: List<GroupSendListResp.GroupSendMsg>?)
}
