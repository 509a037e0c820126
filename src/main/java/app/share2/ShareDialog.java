package app.share2;

import android.app.Activity;
import android.view.View;

import app.common2.DisplayUtils;

import app.bootstrap.DrawableRes;

import sheet.BottomSheet;

import skin.SkinManager;

public class ShareDialog {

    public final BottomSheet.GridBuilder dialog;

    public ShareDialog(Activity activity, ShareListener listener) {
        // The numbers 0, 1 and 2 here must match the tags that onItemClick switches on: QQ, WeChat
        // and Moments.
        dialog = new BottomSheet.GridBuilder(activity)
                .addItem(DrawableRes.shareQq, "QQ", 0, 0)
                .addItem(DrawableRes.shareWechat, "微信", 1, 0)
                .addItem(DrawableRes.shareMoments, "朋友圈", 2, 0)
                .setAddCancelBtn(true)
                .setRadius(DisplayUtils.dpToPx(19f))
                .setAllowDrag(true)
                .setTitle("选择要分享的平台")
                .setSkinManager(SkinManager.defaultInstance(activity))
                .setOnSheetItemClickListener((sheet, view) -> onItemClick(listener, sheet, view));
    }

    public static void onItemClick(ShareListener listener, BottomSheet sheet, View view) {
        // The sheet is dismissed before any listener runs, even for an unmatched tag.
        sheet.dismiss();
        // The tag must be an Integer. A null tag or a tag of another type throws before any
        // callback runs.
        switch ((int) view.getTag()) {
            case 0:
                listener.shareToQq(sheet, view);
                break;
            case 1:
                listener.shareToWechat(sheet, view);
                break;
            case 2:
                listener.shareToMoments(sheet, view);
                break;
        }
    }

    public void show2() {
        // Each call builds a new sheet from the same builder.
        dialog.build().show();
    }

    public interface ShareListener {
        void shareToQq(BottomSheet dialog, View view);

        void shareToMoments(BottomSheet dialog, View view);

        void shareToWechat(BottomSheet dialog, View view);
    }
}
