/*
 * Bottom sheet for choosing a gender and sending it to the server. The unknown, man and woman rows
 * post an update with code "3", "1" or "2" respectively, tagged with this dialog, and the result
 * goes to callback. The dialog stays open after a choice; only the cancel row closes it.
 * highlightGender marks the matching row for the same numeric codes, and dismiss cancels any
 * pending update with this dialog's tag.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.base.social.R;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.UpdateSexReq;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;

/**
 * 性别选择弹窗
 */
public class GenderDialog extends BaseDialog implements View.OnClickListener {

    /**
     * This callback is shared by every updateSex post, so repeated taps each report to it
     * separately.
     */
    public final BaseResponseCallback<Void> callback;
    /**
     * 未知视图
     */
    public View unknownView;
    /**
     * 第一条分割线
     */
    public View divider1;
    /**
     * 男性视图
     */
    public View manView;
    /**
     * 第二条分割线
     */
    public View divider2;
    /**
     * 女性视图
     */
    public View womanView;
    /**
     * 取消视图
     */
    public View cancelView;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 回调
     */
    public GenderDialog(Context context, BaseResponseCallback<Void> callback) {
        super(context);
        this.callback = callback;
        setAnimStyle(R.style.tmd_bottom_dialog_anim);
        initWindow();
        setGravityPosition(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(LayoutInflater.from(context).inflate(com.app.main.R.layout.tmd_bottom_dialog_gender, null));
        bindViews();
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        unknownView = findViewById(com.app.main.R.id.tv_unknown);
        // Both dividers are bound but get no listener and are not changed anywhere in this class.
        divider1 = findViewById(com.app.main.R.id.v_line01);
        manView = findViewById(com.app.main.R.id.tv_man);
        divider2 = findViewById(com.app.main.R.id.v_line02);
        womanView = findViewById(com.app.main.R.id.tv_woman);
        cancelView = findViewById(R.id.tv_cancel);

        unknownView.setOnClickListener(this);
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling after super.dismiss drops any update that is still pending, so callback gets
        // no result for it.
        TmdHttpClient.cancel(this);
    }

    /**
     * 更新性别
     *
     * @param gender 性别
     */
    public final void updateSex(String gender) {
        BaseReq<Void> req = new UpdateSexReq(gender);
        // Without this tag, cancel(this) in dismiss could not find the request.
        req.setTag(this);
        req.post(callback);
    }

    /**
     * 突出显示选中的性别
     *
     * @param gender 性别
     */
    public void highlightGender(int gender) {
        // The codes match those in onClick: 1 is man, 2 is woman and 3 is unknown. Any other
        // value, such as 0, clears all three rows.
        switch (gender) {
            case 1:
                unknownView.setSelected(false);
                manView.setSelected(true);
                womanView.setSelected(false);
                break;
            case 2:
                unknownView.setSelected(false);
                manView.setSelected(false);
                womanView.setSelected(true);
                break;
            case 3:
                unknownView.setSelected(true);
                manView.setSelected(false);
                womanView.setSelected(false);
                break;
            default:
                unknownView.setSelected(false);
                manView.setSelected(false);
                womanView.setSelected(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
            return;
        }
        if (v == unknownView) {
            // A tap sends the update but does not call highlightGender, so the highlight changes
            // only when a caller sets it.
            updateSex("3");
            return;
        }
        if (v == manView) {
            updateSex("1");
            return;
        }
        if (v == womanView) {
            updateSex("2");
        }
    }
}
