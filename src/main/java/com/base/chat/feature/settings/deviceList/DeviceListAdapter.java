/*
 * Shows each device record as a list row with its name, ID and last login time, and hands a tap on
 * a row to an optional click listener.
 */
package com.base.chat.feature.settings.deviceList;

import android.view.View;
import android.widget.TextView;

import com.oblaria.httpclient.model.response.DeviceListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;

import app.common2.StringUtils;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListResp, BaseViewHolder> {

    /**
     * Checked for null only when a row is tapped, so a null listener leaves rows inert instead of
     * throwing.
     */
    public DeviceClickListener listener;

    public DeviceListAdapter(DeviceClickListener listener) {
        super(R.layout.adapter_equipment_item);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, final DeviceListResp item) {

        TextView equipmentName=helper.getView(R.id.equipmentName);
        TextView equipmentVersion=helper.getView(R.id.equipmentVersion);
        TextView equipmentTime=helper.getView(R.id.equipmentTime);

        equipmentName.setText("设备名称："+StringUtils.toStringOrEmpty(item.getDeviceName()));
        // The equipmentVersion view holds the device ID, not a version.
        equipmentVersion.setText("设备ID："+StringUtils.toStringOrEmpty(item.getDeviceId()));
        equipmentTime.setText("最后登录时间："+StringUtils.toStringOrEmpty(item.getLastLoginTime()));
        // The listener is set again on every bind because rows are recycled, so a tap reports the
        // record last bound to that row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onDeviceClick(item);
                }
            }
        });

    }

    public interface DeviceClickListener{

        /**
         * Receives the record shown in the tapped row.
         */
        void  onDeviceClick(DeviceListResp item);
    }
}
