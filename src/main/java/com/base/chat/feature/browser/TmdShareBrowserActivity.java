/*
 * Browser screen with a share action added to the base browser. start puts the share bean and its
 * URL into the intent. A safe-click handler on the right-side control opens the share panel. The
 * ShareHelper is built once from the bean, and activity results go to it after it exists.
 */
package com.base.chat.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;

import app.share3.ShareBean;
import app.click.SafeClickListener;
import app.log.AppLogger;
import share.ShareHelper;

public class TmdShareBrowserActivity extends TmdBrowserActivity {

    public static void start(Context context, ShareBean shareBean) {
        // shareBean must be non-null, since getUrl is called on it.
        AppLogger.log(String.valueOf(shareBean));

        Intent intent = new Intent(context, TmdShareBrowserActivity.class);
        intent.putExtra("KEY_SHARE_BEAN", shareBean);
        intent.putExtra("KEY_URL", shareBean.getUrl());
        context.startActivity(intent);
    }

    public ShareBean getShareBean() {
        // Returns null if the activity was started without the share extra.
        return (ShareBean) getIntent().getSerializableExtra("KEY_SHARE_BEAN");
    }

    public ShareHelper shareHelper;

    @Override
    public View.OnClickListener getRightClickListener() {
        return new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showShare();
            }
        };
    }

    public final void showShare() {
        // The helper is created on the first tap and reused afterwards. Its ShareInfo reads the
        // bean's fields each time they are asked for.
        if (shareHelper == null) {
            ShareBean shareBean = getShareBean();
            shareHelper = new ShareHelper(this, new ShareHelper.ShareInfo() {
                @Override
                public String getImageUrl() {
                    return shareBean.getImg();
                }

                @Override
                public String getSubtitle() {
                    return shareBean.getSubtitle();
                }

                @Override
                public String getUrl() {
                    return shareBean.getUrl();
                }

                @Override
                public String getTitle() {
                    return shareBean.getTitle();
                }
            });
        }
        shareHelper.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive before the share panel was ever opened, when no helper exists yet.
        if (shareHelper != null ) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
