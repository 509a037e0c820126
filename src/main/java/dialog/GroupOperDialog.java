/*
 * Bottom sheet of group actions whose rows depend on the member's role. showForRole runs applyRole
 * and then shows the dialog. The show override has an empty body, so calling show() displays
 * nothing. The owner sees dissolve and transfer with exit hidden, and any other role sees only
 * exit. Every click, cancel included, reaches onOptionClick, whose body here is empty, so an
 * action needs a subclass that overrides it.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.base.social.R;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;

/**
 * 组操作弹窗
 */
public class GroupOperDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    /**
     * 退出群组视图
     */
    public View exitView;
    /**
     * 分隔线01视图
     */
    public View divider1;
    /**
     * 解散群组视图
     */
    public View dissolveView;
    /**
     * 分隔线02视图
     */
    public View divider2;
    /**
     * 转让群组视图
     */
    public View transferView;
    /**
     * 取消视图
     */
    public View cancelView;

    /**
     * 构造函数
     *
     * @param context Context
     */
    public GroupOperDialog(Context context) {
        super(context);
        setAnimStyle(R.style.tmd_bottom_dialog_anim);
        initWindow();
        setGravityPosition(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);

        setContentView(LayoutInflater.from(context).inflate(com.app.main.R.layout.tmd_bottom_dialog_group_oper, null));
        bindViews();
    }

    /**
     * 应用角色权限
     *
     * @param role 角色
     */
    public final void applyRole(GroupRoleEnum role) {
        // A null role is not OWNER, so it gets the member layout with exit visible.
        boolean isOwner = role == GroupRoleEnum.OWNER;
        dissolveView.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        divider2.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        transferView.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // divider1 follows the exit row and divider2 follows the dissolve row, so each line is
        // hidden together with its row.
        exitView.setVisibility(isOwner ? View.GONE : View.VISIBLE);
        divider1.setVisibility(isOwner ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        exitView = findViewById(com.app.main.R.id.tv_exitGroup);
        divider1 = findViewById(com.app.main.R.id.v_line01);
        dissolveView = findViewById(com.app.main.R.id.tv_dissolveGroup);
        divider2 = findViewById(com.app.main.R.id.v_line02);
        transferView = findViewById(com.app.main.R.id.tv_transferGroup);
        cancelView = findViewById(R.id.tv_cancel);

        exitView.setOnClickListener(this);
        dissolveView.setOnClickListener(this);
        transferView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * 操作点击回调
     *
     * @param dialog 弹窗
     * @param v      点击的视图
     */
    public void onOptionClick(GroupOperDialog dialog, View v) {}

    /**
     * 显示弹窗
     *
     * @param role 角色
     */
    public void showForRole(GroupRoleEnum role) {
        applyRole(role);
        // super.show() is required because the show override in this class does nothing.
        super.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            // cancel() closes the dialog and fires the empty onCancel. There is no return, so the
            // cancel view is still passed to onOptionClick.
            cancel();
        }
        onOptionClick(this, v);
    }

    @Override
    @Deprecated
    public void show() {

    }
}
