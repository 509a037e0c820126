/*
 * Contract the call screen implements for its presenter: the incoming notification or outgoing
 * request to act on, the binding holding the fragment container, the activity, and fragment
 * display.
 */
package app.call3;

import app.base.BaseActivity;
import app.base.BaseBindingActivityFragment;
import app.binding.CallBinding;
import app.galvetra.IntPair;
import app.galvetra.IntPairData;
import app.mvp2.BaseView;

public interface CallView extends BaseView {

    IntPair getIncomingNotify();

    IntPairData getCallRequest();

    void showFragment(BaseBindingActivityFragment fragment);

    CallBinding getCallBinding();

    BaseActivity getActivity();
}
