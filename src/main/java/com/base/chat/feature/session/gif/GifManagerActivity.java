/*
 * Shows the user's saved GIFs in a five-column pull-to-refresh grid, and lets the user add new
 * GIFs from a photo picker or delete a chosen set. Refresh and load-more gestures ask the
 * presenter for GIFs, and the presenter drives this screen back through the view methods below.
 * Tapping the add tile opens the picker, and the picked files come back through onActivityResult
 * to be handed to the presenter for upload. In manage mode, taps number the selected items in tap
 * order, and the title button turns those selections into an id list for deletion after a
 * confirmation.
 */
package com.base.chat.feature.session.gif;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseBindingActivity;
import app.binding.GifFragmentBinding;
import gif.GifManagerPresenter;
import app.gif.GifManagerView;
import photopicker.PhotoPickerBuilder;
import app.http3.HttpSettings;
import app.toast.ToastHelper;
import com.base.chat.feature.session.gif.adapter.GifManagerAdapter;
import com.oblaria.httpclient.model.response.GifListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.l3uq7.d9k33.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.click.SafeClickListener;

import imageloader.AlbumImageLoader;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialog.ConfirmDialog;

import app.dialog.LoadingDialog;

/**
 * GIF管理页
 */
public class GifManagerActivity extends BaseBindingActivity<GifFragmentBinding> implements GifManagerView {

    /**
     * Does nothing when given a null context; otherwise it launches this screen with no extras.
     */
    public static void start(Context activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, GifManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shared with the presenter through getGifAdapter; its items carry the manage flag and
     * selection number that this screen edits in place.
     */
    public GifManagerAdapter gifAdapter;
    public GifManagerPresenter presenter;

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Shows or hides a blocking loading dialog; the refresh layout itself is not touched here.
        if (enabled) LoadingDialog.show(this, "");
        else LoadingDialog.dismiss();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.gifRefreshSL;
    }

    @Override
    public GifManagerAdapter getGifAdapter() {
        return gifAdapter;
    }

    @Override
    public void init() {
        if (binding == null) return;

        //init
        binding.gifRefreshSL.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                presenter.loadGifs(true);
            }
        });
        binding.gifRefreshSL.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                presenter.loadGifs(false);
            }
        });

        binding.gifRv.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        gifAdapter = new GifManagerAdapter();
        gifAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GifListResp.GifInfo gifInfo = (GifListResp.GifInfo) adapter.getItem(position);
                if (gifInfo == null) return;

                // An item with a resource id and no cover url is the add tile, so it opens the
                // picker and never takes part in selection.
                if (gifInfo.resId > 0 && TextUtils.isEmpty(gifInfo.coverurl)) {
                    // The room left is the configured limit minus the adapter count less one
                    // entry; e.g. with a limit of 20 and 18 items, 20 - 17 = 3 picks are allowed,
                    // while at 21 items the result is 0 and the toast blocks the picker.
                    int maxAddCount = HttpSettings.getMaxGifCount() - (gifAdapter.getItemCount() - 1);
                    if (maxAddCount <= 0) {
                        ToastHelper.showLong("GIF表情个数已达到上限，请删除后再添加");
                        return;
                    }
                    // The picker is never asked for more than 9 at once, even when more room is
                    // left.
                    if (maxAddCount > 9) maxAddCount = 9;

                    // Request code 1333 ties this launch to the branch in onActivityResult; GIFs
                    // are allowed, compression is off and videos are hidden.
                    PhotoPickerBuilder.albumFromActivity(GifManagerActivity.this, false, false, AlbumImageLoader.getInstance()).setFileProviderAuthority("com.wxakt.kd20.fileprovider")
                            .setShowVideo(false)
                            .setCompress(false)
                            .setMaxCount(maxAddCount)
                            .setRotate(false)
                            .setGif(true)
                            .start(1333);
                } else if (gifInfo.isManage) {
                    // Unselecting renumbers the rest: each other item with a higher number moves
                    // down one, so numbers stay 1..n; e.g. deselecting 2 out of 1,2,3 turns 3 into
                    // 2. A full redraw is needed because several badges change.
                    if (gifInfo.number > 0) {
                        for (GifListResp.GifInfo item : gifAdapter.getData()) {
                            if (item != null && item.number > 0) {
                                if (gifInfo.id != item.id && item.number > gifInfo.number) {
                                    item.number--;
                                }
                            }
                        }
                        gifInfo.number = 0;
                        gifAdapter.decrementSelected();
                        adapter.notifyDataSetChanged();
                    } else {
                        // Selecting takes the next value from the adapter's counter, so numbers
                        // follow tap order; only this cell needs redrawing.
                        gifInfo.number = gifAdapter.incrementSelected();
                        adapter.notifyItemChanged(position);
                    }
                    // The delete button shows how many items are currently selected.
                    binding.gifTitleTv.setText("删除 (" + gifAdapter.getSelectedCount() + ")");
                }
            }

        });
        binding.gifRv.setAdapter(gifAdapter);

        //设置监听器
        binding.gifBackIv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                GifManagerActivity.this.finish();
            }
        });
        binding.gifDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the mode: when it reads the manage text, enter
                // manage mode, otherwise leave it.
                if (Objects.equals(binding.gifDeleteTv.getText().toString(), "管理")) {
                    binding.gifDeleteTv.setText("取消");

                    if (gifAdapter != null) {
                        for (GifListResp.GifInfo item : gifAdapter.getData()) {
                            if (item != null) item.isManage = true;
                        }
                    }
                    binding.gifTitleTv.setVisibility(View.VISIBLE);
                } else {
                    // Leaving manage mode drops every item's selection number and resets the
                    // counter, so the next session starts numbering from 1.
                    binding.gifDeleteTv.setText("管理");
                    if (gifAdapter != null) {
                        for (GifListResp.GifInfo item : gifAdapter.getData()) {
                            if (item != null) {
                                item.isManage = false;
                                item.number = 0;
                            }
                        }
                        gifAdapter.clearSelected();
                    }
                    binding.gifTitleTv.setVisibility(View.GONE);
                    binding.gifTitleTv.setText("删除");
                }
                gifAdapter.notifyDataSetChanged();
            }
        });
        binding.gifTitleTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                confirmDeleteGifs();
            }
        });

        //load data
        binding.gifRefreshSL.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gif_manager_activity;
    }

    /**
     * 上传选择到的图片
     */
    public final void uploadSelectedPhotos(ArrayList<Photo> resultPhotos) {
        // Turns each picked photo's path into a File and passes the whole list to the presenter in
        // one call; a null or empty result, or a missing presenter, sends nothing.
        List<File> fileList = new ArrayList<>();

        if (resultPhotos != null && resultPhotos.size() > 0) {
            for (Photo photo : resultPhotos) {
                File file = new File(photo.path);
                fileList.add(file);

                Log.e("uploadGifList", "onActivityResult : photo : " + photo.path + "size : " + resultPhotos.size());
            }
            if (presenter != null) presenter.uploadGifs(fileList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result of the picker launched with 1333 is handled, and a pick that returns no
        // data exits early.
        if (requestCode == 1333) {
            if (data == null) return;
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);

            uploadSelectedPhotos(resultPhotos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is built here and started right away; the listeners set up in init call
        // into it.
        presenter = new GifManagerPresenter(this);
        presenter.start();
    }

    @Override
    public void reset() {
        // Restores the header to its non-manage look and zeroes the counter; the items' own manage
        // flags and numbers are left as they are.
        if (binding == null) return;

        binding.gifDeleteTv.setText("管理");
        binding.gifTitleTv.setVisibility(View.GONE);
        binding.gifTitleTv.setText("删除");
        if (gifAdapter != null) gifAdapter.clearSelected();
    }

    @Override
    public void setEmptyState(int count) {
        if (binding == null) return;
        // The shown count is one less than the given count; e.g. 5 shows (4), and 0 shows only the
        // plain title.
        binding.managerTv.setText(count == 0 ? "GIF管理" : "GIF管理 (" + (count - 1) + ")");
    }

    /**
     * Collects the ids of items that have a selection number, in list order rather than tap order,
     * joins them with commas and drops the trailing comma, e.g. ids 7 and 12 give "7,12". With
     * none selected it shows a toast and returns; otherwise the ids reach the presenter only if
     * the user confirms.
     */
    public final void confirmDeleteGifs() {
        String selectedIds = "";
        if (gifAdapter != null) {
            for (GifListResp.GifInfo item : gifAdapter.getData()) {
                if (item != null && item.number > 0) {
                    selectedIds += item.id + ",";
                }
            }
            if (!TextUtils.isEmpty(selectedIds)) {
                selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
            }
        }
        if (TextUtils.isEmpty(selectedIds)) {
            ToastHelper.showShort("请选择需要删除的GIF");
            return;
        }

        final String ids = selectedIds;
        String title = "删除GIF";
        String describe = "GIF删除后不可恢复，是否确定删除？";
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(title)
                .setMessage(describe)
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm(View v, ConfirmDialog dialog) {
                        // The dialog closes whether or not a presenter exists to take the delete.
                        if (presenter != null) presenter.deleteGifs(ids);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(View v, ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
        builder.build().show(getActivity());
    }
}
