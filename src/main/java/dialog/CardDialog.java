/*
 * Centered dialog that back press and outside touches cannot close, showing a title, a user name,
 * an avatar and two buttons. The constructor inflates the layout and binds the views. Only the
 * negative button gets a listener here, which dismisses, so callers fill the text and image and
 * wire the positive button through the public fields.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.app.main.R;

/**
 * 通用卡片对话框
 */
public class CardDialog extends BaseDialog {
    public TextView titleView;
    public TextView userNameView;
    public TextView negativeButton;
    public TextView positiveButton;
    public TmdImageView avatarView;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CardDialog(Context context) {
        super(context);
        setGravityPosition(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The layout must be set before bindViews, or every findViewById there returns null.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tmd_card_dialog_layout, null));
        bindViews();
    }

    /**
     * 取消按钮点击回调
     *
     * @param v View
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        titleView = findViewById(com.base.social.R.id.tv_title);
        userNameView = findViewById(R.id.tv_usrName);
        negativeButton = findViewById(com.base.social.R.id.tv_negativeBtn);
        positiveButton = findViewById(com.base.social.R.id.tv_positiveBtn);
        avatarView = findViewById(R.id.hiv_avatar);
        // The method reference keeps the dismiss behaviour private, so callers change only the
        // positive button.
        negativeButton.setOnClickListener(this::onCancelClick);
    }
}
