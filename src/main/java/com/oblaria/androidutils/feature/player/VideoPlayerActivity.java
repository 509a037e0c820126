/*
 * Plays one video full screen. start() checks its arguments and launches the activity with the
 * "url" extra; onCreate hands that url and the player view to a VideoPlayerPresenter. The
 * lifecycle methods forward pause, resume, back and destroy to the presenter. saveMediaToAlbum is
 * a separate static helper that copies a file into the MediaStore video collection.
 */
package com.oblaria.androidutils.feature.player;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.base.BaseBindingActivity;
import com.chat.app.R;
import app.video.VideoPlayerPresenter;
import app.video.VideoView;
import databinding.VideoPlayerBinding;

/**
 * Plays one video full screen (a local path or a URL in the "url" extra).
 */
public class VideoPlayerActivity extends BaseBindingActivity<VideoPlayerBinding> implements VideoView {

    public static void start(Context context, String url) {
        // A null context or an empty url starts nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        // A non-activity context, such as the application context, needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Copies a downloaded video into the shared Movies collection; false when the file is missing or
     * the collection refuses it.
     */
    public static boolean saveMediaToAlbum(Context context, String path, String extension) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Only ".mov" with its dot and in lower case maps to QuickTime; any other extension, null
        // included, is saved as MP4.
        values.put(MediaStore.MediaColumns.MIME_TYPE, ".mov".equals(extension) ? "video/quicktime" : "video/mp4");
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider refuses the row; nothing has been copied at that
        // point.
        if (uri == null) {
            return false;
        }
        // Both streams are closed when the block exits, and a read or write failure propagates as
        // IOException.
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, and the > 0 test stops the loop there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        }
    }

    public VideoPlayerPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.tmd_video_player_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoPlayerPresenter(this);
        presenter.playWithPermission(binding.videoPlayer, getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The presenter sees the back press first; only when it returns false does the activity
        // handle it.
        if (presenter != null && presenter.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resumeVideo();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy, the reverse of the order in onCreate.
        presenter.detach();
        super.onDestroy();
    }
}
