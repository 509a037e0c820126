/*
 * View contract GroupJoinPresenter drives: it supplies the fragment manager for dialogs, a file
 * list refresh and the GroupView helper.
 */
package app.chat.group;

import androidx.fragment.app.FragmentManager;

import app.mvp2.BaseView;

import app.friend.list.GroupView;

public interface GroupFragmentView extends BaseView {
    FragmentManager getChatFragmentManager();
    void refreshFileList();
    GroupView getChatHelper();
}
