package app.update;

import androidx.fragment.app.FragmentActivity;

import app.mvp2.BaseView;

/**
 * 版本更新宿主页面接口
 */
public interface ActivityHost extends BaseView {

    /**
     * 获取宿主 Activity
     *
     * @return 宿主 Activity
     */
    FragmentActivity getActivity();
}
