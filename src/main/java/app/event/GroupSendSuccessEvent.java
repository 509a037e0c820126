package app.event;

/**
 * Posted when a group-send message went out; refreshList asks the history list to reload.
 */
public class GroupSendSuccessEvent {
    public final boolean refreshList;

    public GroupSendSuccessEvent(boolean refreshList) {
        this.refreshList = refreshList;
    }
}
