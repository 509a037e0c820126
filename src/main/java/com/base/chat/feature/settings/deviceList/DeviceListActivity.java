/*
 * Screen for managing the account's login devices. onCreate fills the header from this phone's
 * Build values, then sets up the DevicePresenter, the list adapter and the LogoutController, and
 * asks for the device list. The list comes back through showDeviceList. A tapped row opens a
 * DeviceInfoDialog whose delete goes to the presenter, and onDeviceDeleted then reloads the list.
 * onDestroy detaches both the presenter and the controller.
 */
package com.base.chat.feature.settings.deviceList;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.l3uq7.d9k33.R;
import com.oblaria.httpclient.model.response.DeviceListResp;

import java.util.List;

import app.base.BaseBindingActivity;
import app.binding.DeviceInfoBaseBinding;
import device.DevicePresenter;
import device.DeviceView;
import dialog.DeviceInfoDialog;
import logout.LogoutController;
import logout.LogoutView;

/**
 * The devices the account has logged in on: this device on top, the list below; a tapped device
 * opens its sheet, whose delete removes it from the list.
 */
public class DeviceListActivity extends BaseBindingActivity<DeviceInfoBaseBinding> implements DeviceView, LogoutView {

    public DevicePresenter presenter;
    public DeviceListAdapter adapter;
    public LogoutController logoutController;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.tmd_equipment_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.setTitle("登录设备管理");
        // Taken from the local Build fields, not from the server's list, so it shows before the
        // list loads.
        binding.equipmentName.setText(Build.MANUFACTURER + " " + Build.MODEL);
        binding.equipmentVersion.setText("Android " + Build.VERSION.RELEASE);
        presenter = new DevicePresenter(this);
        // Row taps pass the tapped DeviceListResp to showDevice.
        adapter = new DeviceListAdapter(this::showDevice);
        binding.authorizedRv.setLayoutManager(new LinearLayoutManager(this));
        binding.authorizedRv.setAdapter(adapter);
        logoutController = new LogoutController(this);
        // Logout first asks for confirmation; the controller was given this activity as its
        // LogoutView.
        binding.tvLogoutBtn.setOnClickListener(v -> logoutController.showLogoutConfirm(this));
        // Runs last, after the adapter is attached, so showDeviceList always has an adapter to
        // fill.
        presenter.loadDeviceList();
    }

    public void showDevice(DeviceListResp item) {
        DeviceInfoDialog dialog = new DeviceInfoDialog(this, item);
        // Only the device's id reaches the presenter.
        dialog.setDeleteListener(device -> presenter.deleteDevice(device.id));
        dialog.show();
    }

    @Override
    public void showDeviceList(List<DeviceListResp> data) {
        // Replaces the whole list rather than merging into it.
        adapter.setNewData(data);
    }

    @Override
    public void onDeviceDeleted() {
        // After a delete the full list is fetched again; the row is not removed locally.
        presenter.loadDeviceList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        logoutController.detach();
    }
}
