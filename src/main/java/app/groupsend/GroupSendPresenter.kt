/*
 * Drives a paged group-send list and message deletion for a GroupSendView, calling
 * GroupSendModelImpl and pushing the results to the view. page holds the last page requested
 * through loadNextPage. A failed later page rolls it back, and a response marked as the first page
 * resets it to 1. hasNewMessage is set by an EventBus event on the main thread and consumed once
 * by reloadIfNeeded.
 */
package app.groupsend

import app.dialog.LoadingDialog
import app.event.GroupSendSuccessEvent
import app.mvp2.BaseModel.Callback
import app.toast.ToastHelper
import com.oblaria.httpclient.model.response.GroupSendListResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class GroupSendPresenter(view: GroupSendView) :
        GroupSendPresenterBase(GroupSendModelImpl(), view) {
    @JvmField
    var hasNewMessage = false
    @JvmField
    var page = 1


    fun loadPage(page: Int, type: String) {
        model?.loadList(page, type, object : Callback<GroupSendListResp>() {
            override fun onError(message: String?) {
                super.onError(message)
                if (page > 1) {
                    // The rollback happens only if no newer request has moved page in the
                    // meantime. For example, if page 3 fails while page is 3, page becomes 2 and
                    // the next loadNextPage asks for 3 again.
                    if (this@GroupSendPresenter.page == page) resetPage(page - 1)
                    view?.showPage(false, false, null)
                }
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: GroupSendListResp?) {
                val list = data?.list
                val firstPage = data?.firstPage ?: false
                val lastPage = data?.lastPage ?: false
                // The server's firstPage and lastPage flags, not the requested page, decide how
                // the list is shown. A first page that is also the last gets a second showPage
                // call with no items.
                if (firstPage) {
                    resetPage(1)
                    view?.showFirstPage(true, list)
                    if (lastPage) {
                        view?.showPage(true, true, null)
                    }
                } else {
                    view?.showPage(true, lastPage, list)
                }
            }
        })
    }

    fun deleteMessage(id: String?, type: String) {
        LoadingDialog.show(view?.activity, "删除中...")
        model?.deleteMessage(id, object : Callback<String>() {
            override fun onError(message: String?) {
                super.onError(message)
                ToastHelper.showShort(message)
            }

            override fun onStart() {
                super.onStart()
                LoadingDialog.dismiss()
            }

            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                view?.onDeleted(id)
            }
        })
    }

    fun refresh(type: String) {
        view?.hideLoading()
        reload(type)
    }

    fun loadNextPage(type: String) {
        loadPage(++page, type)
    }

    fun reloadIfNeeded(type: String) {
        if (hasNewMessage) {
            hasNewMessage = false
            loadPage(1, type)
        }
    }

    fun reload(type: String) {
        loadPage(1, type)
    }

    fun setPage(page: Int) {
        this.page = page
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupSendSuccessEvent(event: GroupSendSuccessEvent) {
        hasNewMessage = event.refreshList
    }

    fun resetPage(page: Int) {
        this.page = page
    }
}
