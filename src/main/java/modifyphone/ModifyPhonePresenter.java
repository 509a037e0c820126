package modifyphone;

/**
 * Sets up the change-phone screen's steps when it attaches.
 */
public class ModifyPhonePresenter {

    public ModifyPhoneView view;

    public ModifyPhonePresenter(ModifyPhoneView view) {
        this.view = view;
    }

    public void attach() {
        if (view != null) {
            view.initPages();
        }
    }

    public void detach() {
        view = null;
    }
}
