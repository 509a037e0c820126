/*
 * Centered dialog with a text input and a live character count shown against 20; back press and
 * outside touches cannot close it. The count label updates on every text change. Only the negative
 * button is wired, to dismiss, so the positive action and reading the input are left to callers.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.main.R;

import text.SimpleTextWatcher;

/**
 * 群审核弹窗
 */
public class GroupReviewDialog extends BaseDialog {
    /**
     * 确定按钮
     */
    public TextView positiveButton;
    /**
     * 取消按钮
     */
    public TextView negativeButton;
    /**
     * 字符限制视图
     */
    public TextView charLimitView;
    /**
     * 输入框
     */
    public AppCompatEditText inputView;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public GroupReviewDialog(Context context) {
        super(context);
        setGravityPosition(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.tmd_group_review_dialog_layout, null));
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
        negativeButton = findViewById(com.base.social.R.id.tv_negativeBtn);
        positiveButton = findViewById(com.base.social.R.id.tv_positiveBtn);
        charLimitView = findViewById(R.id.tv_char_limit);
        inputView = findViewById(com.base.social.R.id.et_input);
        negativeButton.setOnClickListener(this::onCancelClick);
        // The watcher is added after charLimitView is bound, because the callback writes to that
        // view.
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Null and empty text both count as 0. For example, five characters show "5/20",
                // and twenty-five would show "25/20", because the label only reports the length.
                int len = !TextUtils.isEmpty(s) ? s.length() : 0;
                charLimitView.setText(String.valueOf(len) + "/20");
            }
        });
    }
}
