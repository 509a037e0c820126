package app.callcontract;

import androidx.fragment.app.FragmentActivity;

import app.mvp2.BaseView;

/**
 * The video call screen as CallPresenter drives it.
 */
public interface CallView extends BaseView {
    void showInCall();

    void showIncoming();

    void showDuration(long totalSecond);

    void closePage();

    FragmentActivity getActivity();
}
