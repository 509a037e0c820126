/*
 * Concrete GroupDataSourceBase built with free set to false; GroupJoinPresenter creates one per
 * presenter.
 */
package app.chat.group;

public class GroupDataSourceDefault extends GroupDataSourceBase {
    public GroupDataSourceDefault() {
        super(false);
    }
}
