package modifyphone;

import app.mvp2.BaseView;

/**
 * The change-phone screen that hosts the three steps.
 */
public interface ModifyPhoneView extends BaseView {

    void initPages();
}
