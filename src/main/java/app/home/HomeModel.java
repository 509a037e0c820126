/*
 * Abstract home-screen model: loads friend remarks and fetches a Boolean tab flag through a
 * callback.
 */
package app.home;

import app.mvp2.BaseModel;

public abstract class HomeModel extends BaseModel {
    public abstract void fetchRemarkFriends();

    public abstract void fetchTabFlag(Callback<Boolean> callback);
}
