package previewlistener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * What the image browser reports on a picture: a tap (onSecondaryAction) and its save button
 * (onDownload).
 */
public interface ImageActionListener {
    void onSecondaryAction(FragmentActivity activity, View view, int position, String url);

    void onDownload(FragmentActivity activity, View view, int position, String url);
}
