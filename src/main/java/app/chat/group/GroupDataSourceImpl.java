/*
 * Concrete GroupDataSource built with free set to false; GroupScreenshotPresenter creates one per
 * presenter.
 */
package app.chat.group;

public class GroupDataSourceImpl extends GroupDataSource {
    public GroupDataSourceImpl() {
        super(false);
    }
}
