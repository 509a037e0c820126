package transfergroup;

import android.app.Activity;

import com.base.chat.feature.group.transfergroup.fragment.adapter.TransferGroupAdapter;

import app.mvp2.BaseView;

/**
 * getUserAdapter may return null, in which case the presenter requests nothing.
 */
public interface TransferGroupView extends BaseView {
    void showLoading();
    Activity getActivity();
    String getGroupId();
    TransferGroupAdapter getUserAdapter();
}
