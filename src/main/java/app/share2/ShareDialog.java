/*
 * Builds a bottom grid sheet offering three share targets and routes a tap to the matching
 * ShareListener method. Each item is added with a numeric tag 0, 1 or 2, and onItemClick dismisses
 * the sheet first, then switches on that tag: 0 goes to shareToQq, 1 to shareToWechat, 2 to
 * shareToMoments. The builder is configured once in the constructor and only turned into a sheet
 * when show2 runs.
 */
package app.share2;

import android.app.Activity;
import android.view.View;

import app.common2.DisplayUtils;

import app.bootstrap.DrawableRes;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class ShareDialog {

    public final QMUIBottomSheet.BottomGridSheetBuilder dialog;

    public ShareDialog(Activity activity, ShareListener listener) {
        dialog = new QMUIBottomSheet.BottomGridSheetBuilder(activity)
                .addItem(DrawableRes.shareQq, "QQ", 0, 0)
                .addItem(DrawableRes.shareWechat, "微信", 1, 0)
                .addItem(DrawableRes.shareMoments, "朋友圈", 2, 0)
                .setAddCancelBtn(true)
                .setRadius(DisplayUtils.dpToPx(19f))
                .setAllowDrag(true)
                .setTitle("选择要分享的平台")
                .setSkinManager(QMUISkinManager.defaultInstance(activity))
                .setOnSheetItemClickListener((sheet, view) -> onItemClick(listener, sheet, view));
    }

    public static void onItemClick(ShareListener listener, QMUIBottomSheet sheet, View view) {
        sheet.dismiss();
        // Any other tag value only closes the sheet without calling the listener.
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
        // Builds a new sheet from the stored builder on each call.
        dialog.build().show();
    }

    public interface ShareListener {
        void shareToQq(QMUIBottomSheet dialog, View view);

        void shareToMoments(QMUIBottomSheet dialog, View view);

        void shareToWechat(QMUIBottomSheet dialog, View view);
    }
}
