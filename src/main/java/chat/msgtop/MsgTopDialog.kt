/*
 * Shows one chat's pinned messages in a bottom sheet, read from the fragment arguments
 * "msgTopList" and "chatlinkid", and lets the user open or unpin them. initView sets the title
 * count, fills the list, wires the four buttons, then chooses whether the edit button shows from
 * the chat record in ChatListRepository. Tapping a row either toggles its isSelectDelete flag in
 * edit mode or opens its content by message type. The cancel and delete-all buttons filter
 * msgTopList by those flags. Deleting goes through a confirm dialog and then a MsgOperReq, and the
 * sheet closes on success.
 */
package chat.msgtop

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.base.chat.feature.session.group.adapter.MsgTopAdapter
import com.oblaria.androidutils.feature.player.VideoPlayerActivity
import com.oblaria.androidutils.widget.imageview.TmdImageView
import com.oblaria.httpclient.model.request.MsgOperReq
import com.oblaria.httpclient.model.response.MediaInfo
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.l3uq7.d9k33.R
import app.click.SafeClickListener
import app.data.repo.ChatListRepository
import app.http2.BaseResponseCallback
import app.toast.ToastHelper
import com.blankj.utilcode.util.ScreenUtils
import app.json.JsonUtil
import app.common2.FileDownloadHelper
import app.common2.TextSanitizer
import app.http3.ImageUrlResolver
import app.log.AppLogger
import app.view.gone
import app.view.invisible
import app.view.show
import app.audio.AudioPlayerManager
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog.ConfirmDialogBuilder
import app.dialog.ConfirmDialog.ConfirmDialogCallback

class MsgTopDialog : BaseBottomDialog() {
    /**
     * The only adapter; its isEditMode decides what a row tap does and is flipped by the edit and
     * exit paths.
     */
    private val adapter = MsgTopAdapter()
    private var editButton: TextView? = null
    private var cancelButton: TextView? = null
    private var deleteAllButton: TextView? = null
    private var closeButton: TextView? = null
    /**
     * Used both to look up the chat record for edit visibility and as the chat key in the unpin
     * request.
     */
    private var chatLinkId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.msg_top_dialog
    }

    override fun initView(contentView: View) {
        // A missing argument leaves the list null, so the title shows 0 and the button filters
        // treat it as empty.
        val msgTopList = arguments?.getParcelableArrayList<WxTopMsgGetResp.DataBean>("msgTopList")
        chatLinkId = arguments?.getString("chatlinkid")

        // 设置标题
        val titleTextView = contentView.findViewById<TextView>(R.id.chatTopTitle)
        // For example, a list of 3 entries produces a title starting with 3.
        titleTextView?.text = "${msgTopList?.size ?: 0}条置顶消息"

        // 初始化按钮
        editButton = contentView.findViewById(R.id.chatTopEdit)
        cancelButton = contentView.findViewById(R.id.chatTopCancel)
        deleteAllButton = contentView.findViewById(R.id.chatTopDelAll)
        closeButton = contentView.findViewById(R.id.chatTopClose)

        // 设置列表
        setupRecycler(contentView, msgTopList)

        // 设置按钮事件
        bindButtons(contentView, msgTopList)

        // 根据聊天状态更新编辑按钮可见性
        updateEditVisibility()
    }

    private fun setupRecycler(contentView: View, msgTopList: List<WxTopMsgGetResp.DataBean>?) {
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.chatTopRv)
        if (recyclerView != null) {
            recyclerView.adapter = adapter
            // Stops the list from passing nested scroll events up, so scrolling it does not drag
            // the bottom sheet.
            recyclerView.isNestedScrollingEnabled = false
            adapter.setNewData(msgTopList)
        }

        // Registered even when the RecyclerView is not found, in which case it never fires.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val msg = baseQuickAdapter.getItem(position) as? WxTopMsgGetResp.DataBean
            // In edit mode the tap only flips the row's check icon and copies that state onto the
            // bean; if the row has no check icon, nothing changes.
            if (adapter.isEditMode) {
                // 多选模式
                val checkBox = view.findViewById<ImageView>(R.id.chatTopDeleteCheck)
                if (checkBox != null) {
                    val isSelected = !checkBox.isSelected
                    checkBox.isSelected = isSelected
                    msg?.isSelectDelete = checkBox.isSelected
                }
            } else {
                // 点击消息
                if (msg == null) return@setOnItemClickListener

                // Any message type not listed here falls through with no action.
                when (msg.msgtype) {
                    WxTopMsgGetResp.TOP_MSG_TYPE_TEXT,
                    WxTopMsgGetResp.TOP_MSG_TYPE_LINK -> {
                        // 不需要处理
                    }

                    WxTopMsgGetResp.TOP_MSG_TYPE_FILE -> {
                        withActivity { activity ->
                            val innerMsgFile: InnerMsgFile = JsonUtil.fromJson(msg.msgcontent, InnerMsgFile::class.java)
                            FileDownloadHelper.openOrConfirmDownload(view, activity, innerMsgFile)
                        }
                    }

                    WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO -> {
                        playAudio(view, msg)
                    }

                    WxTopMsgGetResp.TOP_MSG_TYPE_VIDEO -> {
                        openVideo(view, msg)
                    }

                    WxTopMsgGetResp.TOP_MSG_TYPE_IMAGE,
                    WxTopMsgGetResp.TOP_MSG_TYPE_GIF -> {
                        openImage(view, msg)
                    }

                    WxTopMsgGetResp.TOP_MSG_TYPE_IMAGE_VIDEO_MIX -> {
                        openImages(view, msg)
                    }
                }
            }
        }
    }

    private fun playAudio(view: View, msg: WxTopMsgGetResp.DataBean) {
        // A content parse error or playback error is swallowed, so the tap simply does nothing.
        try {
            val audio: InnerMsgAudio = JsonUtil.fromJson(msg.msgcontent, InnerMsgAudio::class.java)
            val audioImageView = view.findViewById<TmdImageView>(R.id.audioImageView)
            // No playback starts when the URL cannot be resolved.
            val audioUrl = ImageUrlResolver.resolveImageUrl(audio.url) ?: return

            // The listener swaps the row's voice icon on start and stop; the message id is passed
            // as a string alongside the URL.
            AudioPlayerManager.instance().play(
                object : AudioPlayerManager.AudioPlayerListener {
                    override fun onPlayStart() {
                        audioImageView?.loadDrawable(R.drawable.audio_voice, false)
                    }

                    override fun onPlayStop() {
                        audioImageView?.loadDrawable(R.drawable.audio_voice, true)
                    }
                },
                audioUrl,
                msg.id.toString()
            )
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    private fun bindButtons(contentView: View, msgTopList: List<WxTopMsgGetResp.DataBean>?) {
        // 编辑按钮
        editButton?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                editButton?.let { it.gone() }
                cancelButton?.let { it.show() }
                deleteAllButton?.let { it.show() }
                adapter.isEditMode = true
                adapter.notifyDataSetChanged()
            }
        })

        // 取消按钮
        cancelButton?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                // With no ticks, or a null list, cancel leaves edit mode at once. With ticks, it
                // first asks for confirmation before dropping them.
                val selectedMessages = msgTopList?.filter { it.isSelectDelete }
                if (selectedMessages.isNullOrEmpty()) {
                    callExitSelectMode()
                } else {
                    callDeleteSelected(selectedMessages)
                }
            }
        })

        // 全部删除按钮
        deleteAllButton?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                // Only ticked entries are unpinned; with none ticked the user gets a prompt toast
                // and nothing is sent.
                val selectedMessages = msgTopList?.filter { it.isSelectDelete }
                if (selectedMessages.isNullOrEmpty()) {
                    ToastHelper.showShort("请选择需要删除的置顶消息")
                } else {
                    callDeleteSelectedConfirm(selectedMessages)
                }
            }
        })

        // 关闭按钮
        closeButton?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                // The state-loss variant avoids an exception if the host has already saved its
                // state.
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * The checks run in order: sortOrder 1 shows the button regardless of position. Otherwise
     * position 1 or 3 shows it and 2 hides it but keeps its space. Any other value leaves the
     * layout's initial visibility.
     */
    private fun updateEditVisibility() {
        val chatlist = ChatListRepository.findChatById(chatLinkId)
        if (chatlist != null) {
            when {
                chatlist.sortOrder == 1 -> {
                    editButton?.let { it.show() }
                }
                chatlist.position == 1 -> {
                    editButton?.let { it.show() }
                }
                chatlist.position == 2 -> {
                    editButton?.let { it.invisible() }
                }
                chatlist.position == 3 -> {
                    editButton?.let { it.show() }
                }
            }
        } else {
            // A chat that cannot be found is only logged, and the button keeps its layout default.
            AppLogger.log(String.format("查询不到chatLinkId为%s的会话", chatLinkId))
        }
    }

    /**
     * Reverses edit mode. It does not clear selection flags; the confirm path clears them before
     * calling it.
     */
    private fun callExitSelectMode() {
        editButton?.let { it.show() }
        cancelButton?.let { it.gone() }
        deleteAllButton?.let { it.gone() }
        adapter.isEditMode = false
        adapter.notifyDataSetChanged()
    }

    private fun callDeleteSelected(messages: List<WxTopMsgGetResp.DataBean>) {
        showCancelConfirm(messages)
    }

    private fun showCancelConfirm(messages: List<WxTopMsgGetResp.DataBean>) {
        withActivity { activity ->
            val tipDialog = ConfirmDialogBuilder("取消提示")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setMessage("请确认是否取消" + messages.size + "条置顶消息")
                .setCallback(object : ConfirmDialogCallback {
                    override fun onConfirm(view: View, dialog: ConfirmDialog) {
                        // Clearing the flags first means a later cancel or delete does not pick up
                        // the old selection.
                        messages.forEach { it.isSelectDelete = false }
                        callExitSelectMode()
                        dialog.dismiss()
                    }

                    override fun onCancel(view: View, dialog: ConfirmDialog) {
                        dialog.dismiss()
                    }
                })
                .build()
            tipDialog.show(activity)
        }
    }

    private fun callDeleteSelectedConfirm(messages: List<WxTopMsgGetResp.DataBean>) {
        showDeleteConfirm(messages)
    }

    private fun showDeleteConfirm(messages: List<WxTopMsgGetResp.DataBean>) {
        withActivity { activity ->
            val tipDialog = ConfirmDialogBuilder("删除提示")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setMessage("请确认是否删除" + (messages?.size ?: 0) + "条置顶消息")
                .setCallback(object : ConfirmDialogCallback {
                    override fun onConfirm(view: View, dialog: ConfirmDialog) {
                        // Ids are joined in list order, so beans with msgid a and b send "a,b".
                        val msgIds = messages.map { it.msgid }
                        val msgIdStr = msgIds.joinToString(",")
                        callCancelTop(msgIdStr, messages)
                        dialog.dismiss()
                    }

                    override fun onCancel(view: View, dialog: ConfirmDialog) {
                        dialog.dismiss()
                    }
                })
                .build()
            tipDialog.show(activity)
        }
    }

    private fun callCancelTop(msgId: String, messages: List<WxTopMsgGetResp.DataBean>) {
        // Sends the chat id, the joined message ids and the operation code "13".
        val req = MsgOperReq(chatLinkId, msgId, "13")
        req.setTag(this@MsgTopDialog)
        req.post(object : BaseResponseCallback<String>() {
            // On failure the server's error text is shown, and the sheet stays open in edit mode
            // with the selection kept.
            override fun onFailure(hError: String) {
                ToastHelper.showLong(hError)
            }

            override fun onSuccess(s: String) {
                ToastHelper.showShort("取消置顶成功")
                // On success the sheet closes rather than removing the rows locally.
                this@MsgTopDialog.dismissAllowingStateLoss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        try {
            val dialog = dialog
            if (dialog != null) {
                // If the sheet view is missing, the !! throws, and the catch below prints the
                // trace and skips the resize.
                val bottomSheet = dialog.findViewById<View>(com.base.social.R.id.design_bottom_sheet)
                val bottomSheetParams = bottomSheet!!.layoutParams
                // Fixes the sheet at three quarters of the screen; a 2000 px tall screen gives
                // 1500 px.
                bottomSheetParams.height = (ScreenUtils.getScreenHeight() * 0.75).toInt()
            }

            // 适配高度
            val decorView = view
            if (decorView != null) {
                // Posted so it runs after layout, when measuredHeight holds the real content
                // height.
                decorView.post {
                    adjustBottomSheet(decorView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openImage(v: View, msg: WxTopMsgGetResp.DataBean) {
        val innerMsgImage = JsonUtil.fromJson(msg.msgcontent, InnerMsgImage::class.java)
        // The raw URL from the image content is handed straight to the viewer.
        TextSanitizer.getInstance().showImage(v, innerMsgImage.url)
    }

    private fun openImages(v: View, msg: WxTopMsgGetResp.DataBean) {
        try {
            // Each file URL is collected in order and the viewer opens at the first one. A parse
            // error is printed and the tap has no effect.
            val info = JsonUtil.fromJson(msg.msgcontent, MediaInfo::class.java)
            val list = ArrayList<String>()
            info.fileList.forEach { file ->
                list.add(file.url)
            }
            TextSanitizer.getInstance().showImages(v, 0, *list.toTypedArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openVideo(v: View, msg: WxTopMsgGetResp.DataBean) {
        withActivity { _ ->
            val video: InnerMsgVideo = JsonUtil.fromJson(msg.msgcontent, InnerMsgVideo::class.java)
            // Unlike the image paths, the video URL goes through ImageUrlResolver before the
            // player starts.
            VideoPlayerActivity.start(
                v.context,
                ImageUrlResolver.resolveImageUrl(video.url)
            )
        }
    }

    companion object {
        /**
         * Expects the content's parent to sit in a CoordinatorLayout with a BottomSheetBehavior.
         * Setting the peek height to the measured content height makes the sheet open at full
         * content height instead of a partial peek.
         */
        private fun adjustBottomSheet(decorView: View) {
            val parent = decorView.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            val bsb = behavior as BottomSheetBehavior<*>?
            bsb?.peekHeight = decorView.measuredHeight
            // Clears the parent's background so only the content layout's own background shows.
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
