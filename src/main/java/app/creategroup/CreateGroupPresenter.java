/*
 * Drives the create-group screen. setupList builds the selection adapter, binds the catalog and
 * requests the member limit, and bindButtons wires the confirm and select-all buttons. Each
 * adapter selection change flows into updateButtons, which keeps the confirm count and the
 * select-all toggle in step. Confirming joins the selected ids and asks for a group name; it then
 * creates the group and, on success, opens its session and closes this screen. searchFriends
 * reloads the adapter for a keyword and keeps only the reply for the newest keyword.
 */
package app.creategroup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.group.create.fragment.adapter.ExCreateGroupAdapter;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.chat.widget.ContactsCatalogView;
import com.oblaria.httpclient.model.response.CreateGroupLimitResp;
import com.oblaria.httpclient.model.response.CreateGroupResp;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.common2.StringUtils;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;
import chat.filemsg.InputDialog;
import app.click.SafeClickListener;
import app.dialog.LoadingDialog;

public class CreateGroupPresenter extends CreateGroupPresenterBase {

    /**
     * Both buttons stay null until bindButtons runs. updateButtons skips work while confirmButton
     * is null but uses selectAllButton without a check, so both are bound together before
     * selection changes.
     */
    public TextView confirmButton;
    public TextView selectAllButton;
    public ExCreateGroupAdapter adapter;
    /**
     * Latest keyword passed to searchFriends; the success handler compares against it to drop
     * replies for earlier keywords.
     */
    public String searchKeyword;

    public CreateGroupPresenter(CreateGroupView view) {
        super(new CreateGroupModelImpl(), view);
    }

    public void onConfirmClicked() {
        if (adapter == null) {
            return;
        }
        final String gids = StringUtils.joinWithComma(adapter.getSelectedIds());
        // A null joined id string ends here, so no name dialog opens.
        if (gids == null) {
            return;
        }
        showNameDialog(gids);
    }

    public final void fetchGroupLimit() {
        // The dialog is dismissed in onStart, which the model calls when the request completes.
        LoadingDialog.show(getView().getActivity(), "请求中...");
        getModel().loadGroupLimit(new BaseModel.Callback<CreateGroupLimitResp>() {
            @Override
            public void onError(String errMessage) {
                super.onError(errMessage);
                ToastHelper.showShort(errMessage);
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(CreateGroupLimitResp data) {
                super.onSuccess(data);
                if (data != null)
                    if (data.maxNum > 200) {
                        adapter.maxSelect = 200;
                    } else {
                        adapter.maxSelect = data.maxNum - 1;
                    }
            }
        });
    }

    public void bindButtons(TextView confirmButton, final TextView selectAllButton) {
        this.confirmButton = confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onConfirmClicked();
                }
            });
        }

        this.selectAllButton = selectAllButton;
        if (selectAllButton != null) {
            selectAllButton.setVisibility(View.VISIBLE);
            // Tag "1" means the next click selects all; updateButtons switches it to "0" once
            // everything selectable is chosen, so the next click clears.
            selectAllButton.setTag("1");
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        if (selectAllButton.getTag() == "1") {
                            adapter.fillSelection();
                        } else {
                            adapter.clearSelection();
                        }
                    }
                }
            });
        }
    }

    public void setupList(RecyclerView listView, ContactsCatalogView catalogView) {
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        // The anonymous subclass refreshes the buttons after the adapter's own selection handling.
        adapter = new ExCreateGroupAdapter() {
            @Override
            public void onSelectionChanged(LinkedList<String> selection) {
                super.onSelectionChanged(selection);
                updateButtons(selection);
            }
        };
        adapter.bindCatalog(catalogView, listView);
        listView.setAdapter(adapter);
        // Requested only after the adapter exists, because the success handler writes
        // adapter.maxSelect.
        fetchGroupLimit();
    }

    public final void updateButtons(LinkedList<String> selection) {
        // A null selection is treated as empty, which disables confirm and resets select-all to
        // its select state.
        if (selection == null) {
            selection = new LinkedList<String>();
        }
        if (confirmButton == null) {
            return;
        }
        confirmButton.setEnabled(selection.size() != 0);
        if (selection.size() != 0) {
            // The label carries the count in parentheses; for example, three selected rows show a
            // count of 3.
            confirmButton.setText(String.format(Locale.getDefault(), "确定(%d)", selection.size()));
            // Select-all becomes cancel once the count reaches either every contact or the limit;
            // for example, with maxSelect 99 and 99 chosen, the tag becomes "0".
            if (selection.size() != adapter.contactCount && selection.size() != adapter.maxSelect) {
                selectAllButton.setTag("1");
                selectAllButton.setText("全选");
            } else {
                selectAllButton.setTag("0");
                selectAllButton.setText("取消");
            }
        } else {
            confirmButton.setText("确定");
            selectAllButton.setTag("1");
            selectAllButton.setText("全选");
        }
    }

    public final void createGroup(String name, String memberList, final InputDialog dialog) {
        getModel().createGroup(name, memberList, new BaseModel.Callback<CreateGroupResp>() {

            @Override
            public void onStart() {
                super.onStart();
                // The name dialog closes when the model reports completion, before or regardless
                // of the success or error callback.
                dialog.dismiss();
            }

            @Override
            public void onError(String errMessage) {
                super.onError(errMessage);
                ToastHelper.showLong(errMessage);
            }

            @Override
            public void onSuccess(CreateGroupResp data) {
                // Navigation happens only while a view is attached: the new session opens with the
                // returned group id, then this screen closes.
                if (getView() != null) {
                    GroupSessionActivity.start(getView().getActivity(), data.getGroupId());
                    getView().close();
                }
            }
        });
    }

    public void searchFriends(final String keyword) {
        if (adapter == null) {
            return;
        }
        searchKeyword = keyword;
        getModel().loadFriendList(keyword, new BaseModel.Callback<List<MailListResp.Friend>>() {
            @Override
            public void onError(String errMessage) {
                super.onError(errMessage);
                ToastHelper.showShort(errMessage);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<MailListResp.Friend> data) {
                // A reply for an older keyword is dropped; the latest search's results stay.
                if (!TextUtils.equals(keyword, searchKeyword)) {
                    return;
                }
                adapter.setContacts(data, keyword, false);
            }
        });
    }

    public final void showNameDialog(final String memberList) {
        new InputDialog(new InputDialog.InputDialogListener() {
            @Override
            public void onConfirm(View v, String text, InputDialog inputDialog) {
                // An empty name is sent as null rather than as an empty string.
                final String name = TextUtils.isEmpty(text) ? null : text;
                createGroup(name, memberList, inputDialog);
            }
        }).show(this.getView().getActivity());
    }
}
