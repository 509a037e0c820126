package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.result.Result;
import com.huantansheng.easyphotos.setting.Setting;

import java.util.ArrayList;

/**
 * Stands in for EasyPhotos' preview: one photo large (of an album, or of the selection when the
 * album index is -1), a tap on it steps to the next; the corner toggles its selection. Closing
 * answers request 13 with RESULT_OK so the picker redraws.
 */
public class PreviewActivity extends Activity {

    public static final int REQUEST_CODE = 13;

    public static void start(Activity activity, int albumItemIndex, int currIndex) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("albumItemIndex", albumItemIndex);
        intent.putExtra("currIndex", currIndex);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private ArrayList<Photo> photos;
    private int index;
    private ImageView image;
    private TextView selector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int album = getIntent().getIntExtra("albumItemIndex", -1);
        photos = album < 0 ? new ArrayList<>(Result.photos) : AlbumModel.getInstance().getCurrAlbumItemPhotos(album);
        index = getIntent().getIntExtra("currIndex", 0);
        FrameLayout root = new FrameLayout(this);
        image = new ImageView(this);
        root.addView(image);
        selector = new TextView(this);
        root.addView(selector, new FrameLayout.LayoutParams(160, 160, Gravity.TOP | Gravity.END));
        setContentView(root);
        // EasyPhotos' preview pages through the photos by swiping, but this stub has no pager: a
        // tap is the only way to move, and it wraps from the last photo back to the first.
        image.setOnClickListener(v -> {
            index = (index + 1) % photos.size();
            show();
        });
        selector.setOnClickListener(v -> {
            Photo photo = photos.get(index);
            if (Result.photos.contains(photo)) {
                Result.removePhoto(photo);
            } else if (Result.count() < Setting.count) {
                Result.addPhoto(photo);
            }
            show();
        });
        if (!photos.isEmpty()) {
            show();
        }
        setResult(RESULT_OK);
    }

    private void show() {
        Photo photo = photos.get(index);
        if (Setting.imageEngine != null) {
            Setting.imageEngine.loadPhoto(this, photo.uri, image);
        }
        int pos = Result.photos.indexOf(photo);
        selector.setText(pos < 0 ? "○" : String.valueOf(pos + 1));
    }
}
