package chat.msgtop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content is the layout of getLayoutId(), wired by initView once inflated.
 */
abstract class BaseBottomDialog : BottomSheetDialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun initView(contentView: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(getLayoutId(), container, false)
        initView(contentView)
        return contentView
    }

    /**
     * Runs block with the host activity; nothing runs once the sheet is detached or the activity is
     * finishing.
     */
    fun withActivity(block: (FragmentActivity) -> Unit) {
        val activity = activity ?: return
        if (!activity.isFinishing) {
            block(activity)
        }
    }
}
