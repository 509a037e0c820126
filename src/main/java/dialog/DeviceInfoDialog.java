/*
 * Bottom sheet showing one device's name, ID and last login time, with an option to delete it. The
 * device passed to the constructor fills the three text rows during bindViews. A tap on the delete
 * row passes that same device to the listener set through setDeleteListener and then dismisses.
 * With no listener, the delete row does nothing and the dialog stays open.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.social.R;
import com.oblaria.httpclient.model.response.DeviceListResp;

import app.common2.StringUtils;

/**
 * 设备信息对话框
 */
public class DeviceInfoDialog extends BaseDialog implements
        DialogInterface.OnCancelListener,
        View.OnClickListener {
    /**
     * 设备数据
     */
    public DeviceListResp device;
    /**
     * 设备名称视图
     */
    public TextView nameView;
    /**
     * 设备版本视图
     */
    public TextView versionView;
    /**
     * 设备时间视图
     */
    public TextView timeView;
    /**
     * 删除视图
     */
    public View deleteView;

    public DeviceDeleteListener deleteListener;

    /**
     * 构造函数
     *
     * @param context Context
     * @param data    设备数据
     */
    public DeviceInfoDialog(Context context, DeviceListResp data) {
        super(context);
        setAnimStyle(R.style.tmd_bottom_dialog_anim);
        // The device must be assigned before bindViews, which reads it immediately, so a null
        // device fails during construction.
        this.device = data;
        initWindow();
        setGravityPosition(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The cancel callback has an empty body, so back press or an outside touch just closes the
        // sheet with no report.
        setOnCancelListener(this);

        setContentView(LayoutInflater.from(context).inflate(com.app.main.R.layout.tmd_bottom_dialog_deviec, null));
        bindViews();
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        nameView = findViewById(com.app.main.R.id.equipmentName);
        versionView = findViewById(com.app.main.R.id.equipmentVersion);
        timeView = findViewById(com.app.main.R.id.equipmentTime);
        deleteView = findViewById(com.app.main.R.id.tv_delete);
        // Each value passes through StringUtils.toStringOrEmpty before being appended to its fixed
        // Chinese label.
        nameView.setText("设备名称：" + StringUtils.toStringOrEmpty(device.getDeviceName()));
        versionView.setText("设备ID：" + StringUtils.toStringOrEmpty(device.getDeviceId()));
        timeView.setText("最后登录时间：" + StringUtils.toStringOrEmpty(device.getLastLoginTime()));
        deleteView.setOnClickListener(this);
    }

    /**
     * 设置删除监听器
     *
     * @param listener 删除监听器
     */
    public void setDeleteListener(DeviceDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        if (v == deleteView && deleteListener != null) {
            // The listener runs before dismiss, so it still sees the dialog showing.
            deleteListener.onDelete(device);
            dismiss();
        }
    }

    /**
     * 设备删除监听器
     */
    public interface DeviceDeleteListener {
        /**
         * 删除回调
         *
         * @param device 设备数据
         */
        void onDelete(DeviceListResp device);
    }
}
