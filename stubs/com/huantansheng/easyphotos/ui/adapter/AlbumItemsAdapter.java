package com.huantansheng.easyphotos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.AlbumItem;

import java.util.ArrayList;

/**
 * Stands in for EasyPhotos' album list: a row per album (name and count), an ad as a View item;
 * the chosen album is marked.
 */
public class AlbumItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        /** realPosition leaves out the ad. */
        void onAlbumItemClick(int position, int realPosition);
    }

    public final Context context;
    public final ArrayList<Object> items;
    public final OnClickListener listener;
    public int selectedPosition;
    public boolean clearAd;

    public AlbumItemsAdapter(Context context, ArrayList<Object> items, int selectedPosition, OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearAd() {
        clearAd = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 32, 32, 32);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        Object item = items.get(position);
        if (!(item instanceof AlbumItem)) {
            // Unlike EasyPhotos' adapter, which puts the ad view into its row, this stub never
            // adds the ad View; it only shows or hides an empty row.
            row.setVisibility(clearAd ? View.GONE : View.VISIBLE);
            return;
        }
        AlbumItem album = (AlbumItem) item;
        // Only name and count are drawn; the album cover that EasyPhotos shows is left out.
        row.setText(album.name + " (" + album.photos.size() + ")");
        row.setSelected(position == selectedPosition);
        int realPosition = position;
        for (int i = 0; i < position; i++) {
            if (!(items.get(i) instanceof AlbumItem)) {
                realPosition--;
            }
        }
        final int real = realPosition;
        row.setOnClickListener(v -> {
            setSelectedPosition(position);
            listener.onAlbumItemClick(position, real);
        });
    }
}
