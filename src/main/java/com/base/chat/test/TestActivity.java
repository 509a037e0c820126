/*
 * Debug screen built in code without a layout: one padded TextView inside a ScrollView. It shows
 * the app's version name, the base URL from ImageUrlResolver, and the current user's id and nick
 * from HttpSettings. The text is read once in onCreate and does not update while the screen stays
 * open.
 */
package com.base.chat.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;

import app.base.BaseActivity;
import app.http3.HttpSettings;
import app.http3.ImageUrlResolver;

/**
 * The debug screen the debug icon opens: the app's version, the server it talks to and the
 * signed-in user.
 */
public class TestActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        // A context that is not an activity has no task to start into; without
        // FLAG_ACTIVITY_NEW_TASK, startActivity throws for it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        // 16dp converted to pixels: density 2.0 gives 32 px, and 2.75 gives 44 px after the int
        // cast truncates.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        info.setPadding(pad, pad, pad, pad);
        info.setText("版本：" + AppUtils.getAppVersionName()
                + "\n服务器：" + ImageUrlResolver.resolveBaseUrl()
                + "\n用户：" + HttpSettings.getCurrUserId() + " " + HttpSettings.getCurrUserNick());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(info);
        setContentView(scroll);
    }
}
