/*
 * Edits one text value and saves it when the title bar's right button is tapped; the value's kind,
 * target id and starting text come in as intent extras. The presenter is given editView, an
 * anonymous view object. At save time, editView reads the id and the type back from the intent and
 * the trimmed text from the input. It reports results with a toast and by dismissing the loading
 * dialog.
 */
package com.base.chat.feature.curr.modify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.base.social.R;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

import app.base.BaseActivity;
import app.dialog.LoadingDialog;
import app.group.GroupInfoEditPresenter;
import app.group.GroupInfoView;
import app.modify.ModifyResult;
import app.modify.ModifyType;
import app.toast.ToastHelper;

/**
 * Edits one text field (group name, intro, notice, my group nick, my nick or sign, a friend's
 * remark, advice) and saves it through GroupInfoEditPresenter, which sees the screen as editView.
 */
public class ModifyActivity extends BaseActivity {

    public static void start(Context context, ModifyType type, String value) {
        // The id extra is then null, so both getGroupId and getUserId give the presenter null.
        start(context, type, null, value);
    }

    /**
     * id is the group's id for the group fields and the friend's uid for USER_REMARK_NAME.
     */
    public static void start(Context context, ModifyType type, String id, String value) {
        Intent intent = new Intent(context, ModifyActivity.class);
        // ModifyType is stored as a Serializable extra, and getEditType casts it back.
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    public WtTitleBar titleBar;
    public EditText input;
    public GroupInfoEditPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.chat.app.R.layout.tmd_modify_activity);
        titleBar = findViewById(R.id.titleBar);
        input = findViewById(R.id.et_input);
        // editView is a field set when the instance is constructed, so it already exists before
        // onCreate runs.
        presenter = new GroupInfoEditPresenter(editView);

        ModifyType type = getEditType();
        // A missing type gives an empty title instead of failing on type.title. The same null type
        // also gets the 保存 label below.
        titleBar.setTitle(type == null ? "" : type.title);
        String value = getIntent().getStringExtra("value");
        input.setText(value == null ? "" : value);
        // Places the cursor after the last character of the prefilled text.
        input.setSelection(input.getText().length());
        titleBar.getTvRight().setText(type == ModifyType.ADVISE ? "提交" : "保存");
        // The presenter receives only the tapped view. Everything it saves is read through
        // editView at that moment.
        titleBar.getTvRight().setOnClickListener(v -> presenter.onSaveClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public ModifyType getEditType() {
        // Null when the type passed to start was null.
        return (ModifyType) getIntent().getSerializableExtra("type");
    }

    /** The screen as the presenter sees it (an activity's own getUserId means something else). */
    public final GroupInfoView editView = new GroupInfoView() {
        @Override
        public String getGroupId() {
            // getGroupId and getUserId both return the same id extra; the edit type decides which
            // meaning applies.
            return getIntent().getStringExtra("id");
        }

        @Override
        public String getUserId() {
            return getIntent().getStringExtra("id");
        }

        @Override
        public ModifyType getEditType() {
            return ModifyActivity.this.getEditType();
        }

        @Override
        public String getEditValue() {
            // Trimmed, so leading and trailing spaces are never saved and input made only of
            // spaces arrives as an empty string.
            return input.getText().toString().trim();
        }

        @Override
        public void showUpdateResult(ModifyResult result) {
            // Only the result's message is used here.
            ToastHelper.showShort(result.message);
        }

        @Override
        public void hideLoading() {
            LoadingDialog.dismiss();
        }

        @Override
        public Activity getActivity() {
            // Gives the presenter the enclosing activity itself, not the anonymous object.
            return ModifyActivity.this;
        }
    };
}
