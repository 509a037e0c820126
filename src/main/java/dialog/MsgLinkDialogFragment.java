/*
 * Shows a list titled with the link: the first item opens it in the app's share browser, the
 * second copies it to the clipboard and confirms with a short toast.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.base.chat.feature.browser.TmdShareBrowserActivity;

import app.common2.StringUtils;
import app.share3.ShareBean;
import app.toast.ToastHelper;

/**
 * What to do with a link tapped in a message (argument "url"): open it in the app's browser or
 * copy it.
 */
public class MsgLinkDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String url = requireArguments().getString("url");
        return new AlertDialog.Builder(requireContext())
                .setTitle(url)
                .setItems(new String[]{"打开链接", "复制链接"}, (dialog, which) -> {
                    if (which == 0) {
                        String link = url.startsWith("http") ? url : "http://" + url;
                        TmdShareBrowserActivity.start(requireContext(), new ShareBean(link, null, link, null));
                    } else {
                        StringUtils.copyToClipboard(url);
                        ToastHelper.showShort("已复制");
                    }
                })
                .create();
    }
}
