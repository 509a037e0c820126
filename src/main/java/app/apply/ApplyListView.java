/*
 * UI callbacks the apply list presenter drives: the loading indicator, the list itself, error
 * codes, and the result of handling one entry.
 */
package app.apply;

import android.app.Activity;

import app.mvp2.BaseView;

import com.oblaria.httpclient.model.response.ApplyListResp;
import com.oblaria.httpclient.model.response.DealApplyResp;

public interface ApplyListView extends BaseView {

    Activity getActivity();

    void showLoading();

    void hideLoading();

    void showApplyList(ApplyListResp data);

    void showErrorCode(int errCode);

    void showDealResult(DealApplyResp data, int i);
}
