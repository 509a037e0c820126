package com.huantansheng.easyphotos.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.result.Result;
import com.huantansheng.easyphotos.setting.Setting;

import java.util.ArrayList;

/**
 * Stands in for EasyPhotos' photo grid: a cell per photo (with its place in the selection), the
 * camera cell (a null item) and an ad (a View item). A tap on the corner number selects or
 * unselects, a tap on the picture previews it.
 */
public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onCameraClick();

        void onPhotoClick(int position, int realPosition);

        void onSelectorChanged();

        /** null: the count limit; otherwise the code of Result.addPhoto. */
        void onSelectorOutOfMax(Integer result);
    }

    private static final int TYPE_AD = 0, TYPE_CAMERA = 1, TYPE_PHOTO = 2;

    public final Context context;
    public final ArrayList<Object> items;
    public final OnClickListener listener;
    public boolean clearAd;

    public PhotosAdapter(Context context, ArrayList<Object> items, OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /** Redraws after the selection changed elsewhere (preview, clear). */
    public void change() {
        notifyDataSetChanged();
    }

    public void clearAd() {
        clearAd = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item == null ? TYPE_CAMERA : item instanceof View ? TYPE_AD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        cell.setLayoutParams(new RecyclerView.LayoutParams(viewType == TYPE_AD ? ViewGroup.LayoutParams.MATCH_PARENT : size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView selector = new TextView(parent.getContext());
        selector.setGravity(Gravity.CENTER);
        selector.setTextColor(Color.WHITE);
        selector.setBackgroundColor(0x80000000);
        cell.addView(selector, new FrameLayout.LayoutParams(64, 64, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView selector = (TextView) cell.getChildAt(1);
        Object item = items.get(position);
        if (item == null) {
            selector.setVisibility(View.GONE);
            image.setImageResource(android.R.drawable.ic_menu_camera);
            cell.setOnClickListener(v -> listener.onCameraClick());
            return;
        }
        if (item instanceof View) {
            // As in the album list, the ad View itself is never added to the cell; only the empty
            // cell is shown or hidden, unlike EasyPhotos' grid.
            cell.setVisibility(clearAd ? View.GONE : View.VISIBLE);
            return;
        }
        final Photo photo = (Photo) item;
        if (Setting.imageEngine != null) {
            Setting.imageEngine.loadPhoto(context, photo.uri, image);
        }
        int index = Result.photos.indexOf(photo);
        selector.setVisibility(View.VISIBLE);
        // Unlike EasyPhotos' grid cells, no video length or GIF mark is drawn here.
        selector.setText(index < 0 ? "" : String.valueOf(index + 1));
        selector.setContentDescription(photo.name);
        selector.setOnClickListener(v -> toggle(photo));
        final int realPosition = position - offset();
        cell.setOnClickListener(v -> listener.onPhotoClick(position, realPosition));
    }

    /** How many cells (ad, camera) come before the first photo. */
    private int offset() {
        int n = 0;
        for (Object item : items) {
            if (item instanceof Photo) {
                break;
            }
            n++;
        }
        return n;
    }

    public void toggle(Photo photo) {
        if (Result.photos.contains(photo)) {
            Result.removePhoto(photo);
        } else if (Setting.count == 1) {
            Result.clear();
            Result.addPhoto(photo);
        } else if (Result.count() >= Setting.count) {
            listener.onSelectorOutOfMax(null);
            return;
        } else {
            int code = Result.addPhoto(photo);
            if (code != 0) {
                listener.onSelectorOutOfMax(code);
                return;
            }
        }
        notifyDataSetChanged();
        listener.onSelectorChanged();
    }
}
