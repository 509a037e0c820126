/*
 * Concrete upload model that adds nothing beyond passing the shared-prefs flag.
 */
package app.upload;

public class UploadModel extends UploadModelBase {

    public UploadModel(boolean isSharePrefs) {
        super(isSharePrefs);
    }
}
