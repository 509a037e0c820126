/*
 * Abstract data source for the user-info screen: it resolves a uid from an activity, then fetches
 * that user's details for a view.
 */
package call.userinfo;

import androidx.fragment.app.FragmentActivity;

import app.galvetra.IntPairData;
import app.mvp2.BaseModel;

//数据
public abstract class UserInfoSource extends BaseModel {
    public abstract int getUid(FragmentActivity activity);

    public abstract IntPairData getCallController(FragmentActivity activity);

    public abstract void fetchUserInfo(int uid, UserInfoView view);
}
