/*
 * Centered dialog for entering a group number; back press and outside touches cannot close it.
 * bindViews pre-fills the input and picks the title from the number passed in: a non-empty number
 * gives the edit title, and null or empty gives the create title with an empty input. The checkbox
 * is ticked only when mode is 1. Only the negative button is wired, to dismiss, so the positive
 * action and reading the input are left to callers.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.main.R;

import android.text.TextUtils;

/**
 * 群号编辑弹窗
 */
public class GroupNumberDialog extends BaseDialog {
    /**
     * 标题视图
     */
    public TextView titleView;
    /**
     * 取消按钮
     */
    public TextView negativeButton;
    /**
     * 确定按钮
     */
    public TextView positiveButton;
    /**
     * 群号
     */
    public String number;
    /**
     * 输入框
     */
    public AppCompatEditText inputView;

    /**
     * 模式，为 1 时勾选复选框
     */
    public int mode;

    /**
     * 复选框
     */
    public CheckBox checkBox;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param number  群号
     * @param mode    模式，为 1 时勾选复选框
     */
    public GroupNumberDialog(Context context, String number, int mode) {
        super(context);
        // number and mode are stored before bindViews, which reads both to set the initial state.
        this.number = number;
        this.mode = mode;
        setGravityPosition(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.tmd_group_num_dialog_layout, null));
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
        titleView = findViewById(com.base.social.R.id.tv_title);
        inputView = findViewById(com.base.social.R.id.et_input);
        checkBox = findViewById(R.id.checkBox);
        //判断是否是新建
        if (!TextUtils.isEmpty(number)) {
            inputView.setText(number);
            titleView.setText("修改群号");
        } else {
            inputView.setText("");
            titleView.setText("设置群号");
        }

        // Only mode 1 ticks the box. For example, 0 or 2 leave it unticked.
        checkBox.setChecked(mode == 1);

        negativeButton.setOnClickListener(this::onCancelClick);
    }
}
