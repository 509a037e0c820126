/*
 * Collects the browser's settings in an ImageBrowserConfig through chained setters, then show
 * starts MNImageBrowserActivity. The tap listener is wrapped so that secondary actions always
 * reach it while download taps reach it only when setShowDownload(true) was called.
 */
package imagepreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.oblaria.androidutils.feature.image.MNImageBrowserActivity;

import java.util.ArrayList;

import config.ImageBrowserConfig;
import imagebrowser.ImageEngine;
import previewlistener.ImageActionListener;

/**
 * Opens the image browser (MNImageBrowserActivity) on one picture or a list: the loader, the extra
 * bottom layout, the first picture, and the listener of taps and of the save button, which works
 * only while downloads are shown.
 */
public class ImagePreviewBuilder {

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();
    /**
     * False by default, so download taps are dropped unless it is set.
     */
    private boolean showDownload;
    private ImageActionListener listener;

    private ImagePreviewBuilder(Context context) {
        this.context = context;
    }

    public static ImagePreviewBuilder with(Context context) {
        return new ImagePreviewBuilder(context);
    }

    public ImagePreviewBuilder setImageLoader(ImageEngine engine) {
        config.setImageEngine(engine);
        return this;
    }

    public ImagePreviewBuilder setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    public ImagePreviewBuilder setLayoutId(int layoutId) {
        config.setBottomLayoutRes(layoutId);
        return this;
    }

    public ImagePreviewBuilder setIndex(int index) {
        config.setCurrentPosition(index);
        return this;
    }

    public ImagePreviewBuilder setOnActionListener(ImageActionListener listener) {
        this.listener = listener;
        return this;
    }

    public ImagePreviewBuilder setUrl(String url) {
        // Replaces any list set before with a one-item list.
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        return setUrls(list);
    }

    public ImagePreviewBuilder setUrls(ArrayList<String> urls) {
        config.setImageList(urls);
        return this;
    }

    public void show(View view) {
        final ImageActionListener actions = listener;
        // Without a listener the config gets no click listener at all.
        config.setOnClickListener(actions == null ? null : new ImageActionListener() {
            @Override
            public void onSecondaryAction(FragmentActivity activity, View v, int position, String url) {
                actions.onSecondaryAction(activity, v, position, url);
            }

            @Override
            public void onDownload(FragmentActivity activity, View v, int position, String url) {
                // showDownload is read when the tap happens, not when show is called.
                if (showDownload) {
                    actions.onDownload(activity, v, position, url);
                }
            }
        });
        // The config is handed over through the activity's static field, not through the intent.
        MNImageBrowserActivity.config = config;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
