/*
 * Shows a full-screen, swipeable browser over a list of image and video URLs read from a static
 * ImageBrowserConfig, and closes on a tap, the back key, the player's back button or a pull-down
 * gesture. onCreate stores a soft static handle to the live instance, copies the config into
 * fields, styles the views and builds an inner PagerAdapter that inflates one page per URL. Image
 * pages pass loading to the configured ImageEngine. Video pages request storage permission, then
 * either start a player at once or park it until that page is selected. The adapter keeps players
 * and orientation helpers in maps keyed by page position, and page selection, page destruction and
 * onDestroy pause, resume or release them.
 */
package com.oblaria.androidutils.feature.image;


import app.http2.FileDownloadCallback;
import httpcore.ApiClient;
import httpmodel.ApiResponse;
import httpmodel.UploadProgress;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.PermissionUtils;
import com.oblaria.androidutils.feature.player.VideoPlayerActivity;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;
import com.maning.imagebrowserlibrary.view.indicator.CircleIndicator;
import com.maning.imagebrowserlibrary.view.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import config.ImageBrowserConfig;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import imagebrowser.ImageEngine;
import imagebrowser.R;
import previewlistener.ImageActionListener;
import app.log.AppLogger;
import app.utils.MediaTypeUtils;
import app.toast.ToastHelper;
import transformer.DefaultTransformer;
import transformer.DepthPageTransformer;
import transformer.RotateDownTransformer;
import transformer.RotateUpTransformer;
import transformer.ZoomInTransformer;
import transformer.ZoomOutSlideTransformer;
import transformer.ZoomOutTransformer;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Static state is shared by every caller in the process, so at most one browser is tracked at a
 * time; a second launch overwrites instance and reads the same config object.
 */
public class MNImageBrowserActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in the finally block of exitBrowserNow, so the static helpers
     * below report no browser (null or -1) before creation and from the moment closing starts.
     */
    public static SoftReference<MNImageBrowserActivity> instance;
    /**
     * Read by every init step through getConfig; a caller fills it before starting the activity,
     * and after exitBrowserNow clears it, getConfig replaces it with a default instance.
     */
    public static ImageBrowserConfig config;
    /**
     * Assigned to this in onCreate before initViewPager; the adapter constructor and the image
     * engine both take their context from this field, so the adapter must not be built before that
     * assignment.
     */
    public Context context;

    /**
     * 当前的Activity
     */
    public static FragmentActivity getCurrentActivity() {
        // Both the reference and its referent are checked, because the runtime may clear a soft
        // reference while the static field still points to it.
        if (instance != null && instance.get() != null) {
            return instance.get();
        }
        return null;
    }

    /**
     * 当前位置
     */
    public static int getCurrentPositionStatic() {
        // Returns -1 when no browser is alive; page positions start at 0, so the adapter's
        // comparisons against this value never match once the activity has gone, and late
        // callbacks do not auto-start a player.
        if (instance != null && instance.get() != null) {
            return instance.get().currentPosition;
        }
        return -1;
    }

    /**
     * Called from initData when the config has no image list, so a browser that is just starting
     * closes itself; with no held instance it does nothing.
     */
    public static void closeIfAlive() {
        if (instance != null && instance.get() != null) {
            MNImageBrowserActivity alive = instance.get();
            alive.exitBrowserNow();
        }
    }

    /**
     * Bound by initViews from activity_mn_image_browser; every later init step and listener
     * assumes initViews has already run.
     */
    public MNViewPager viewPager;
    public MNGestureView gestureView;

    //视图相关
    public RelativeLayout rootLayout;
    /**
     * Holds the page indicators; its visibility is decided in initData and recomputed in
     * onSwipeCancel by the same rules.
     */
    public RelativeLayout toolbarLayout;
    public CircleIndicator circleIndicator;
    public TextView numberIndicator;
    public LinearLayout customViewContainer;

    //数据相关
    public ArrayList<String> imageUrls;
    /**
     * Index of the visible page. It starts from the config and is overwritten in onPageSelected
     * before setupPlayer runs, and initPlayer and the permission callback compare against it
     * through getCurrentPositionStatic.
     */
    public int currentPosition;
    /**
     * Copied from the config in initData and read while the pager is set up and pages are built.
     */
    public ImageBrowserConfig.IndicatorType indicatorType;
    public ImageEngine imageLoader;
    public ImageActionListener itemListener;
    public ImageBrowserConfig.TransformType transformType;

    public ImageBrowserConfig.ScreenOrientationType orientation;
    /**
     * Layout resources inflated into each image page's bottom and top bars; 0 means no bar, and
     * the bar is then hidden.
     */
    public int bottomLayoutRes = 0;
    public int topLayoutRes = 0;
    /**
     * Created in initViewPager; onDestroy checks it for null because onCreate can fail before it
     * is built.
     */
    public ImageBrowserAdapter adapter;


    /**
     * Back is routed through exitBrowserNow, so the exit animation and the clearing of static
     * state happen the same way as on every other close path.
     */
    @Override
    public void onBackPressed() {
        exitBrowserNow();
    }

    /**
     * Fades the root to alpha 0 and hides the toolbar and custom view before finish, then applies
     * the configured exit animation. If a view field is still null, for example because onCreate
     * failed before initViews, the exception goes to the catch and the activity only finishes. The
     * finally block always nulls instance and config, so a later launch must supply a fresh
     * config.
     */
    public final void exitBrowserNow() {
        try {
            // Bars are set transparent before finishing, replacing the colours or hidden state
            // chosen in initStatusBar.
            ImmersionBar.with(this).transparentBar().init();
            rootLayout.setAlpha(0);
            customViewContainer.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.GONE);
            finish();
            // Runs after finish: the enter side is 0, meaning no animation, and the exit side is
            // the animation resource from the config.
            overridePendingTransition(0, getConfig().getExitAnimation());
        } catch (Exception e) {
            finish();
        }finally {
            instance = null;
            config = null;
        }
    }

    /**
     * Binds every view field and hides both indicators and the custom container; initData then
     * decides which of them to show, so it must run after this.
     */
    public final void initViews() {
        viewPager = findViewById(R.id.viewPager);
        gestureView = findViewById(R.id.gestureView);
        rootLayout = findViewById(R.id.rlayout_container);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        circleIndicator = findViewById(R.id.circleIndicator);
        numberIndicator = findViewById(R.id.numberIndicator);
        customViewContainer = findViewById(R.id.customViewContainer);

        circleIndicator.setVisibility(View.GONE);
        numberIndicator.setVisibility(View.GONE);
        customViewContainer.setVisibility(View.GONE);
    }

    /**
     * Lazily creates a default config so no init step dereferences null; the new object is stored
     * in the static field and shared with later callers.
     */
    public final ImageBrowserConfig getConfig() {
        if (config == null) {
            config = new ImageBrowserConfig();
        }
        return config;
    }

    /**
     * Full-screen mode hides both the status and navigation bars; otherwise the bars stay visible
     * with configured colours and font tone. Any failure is logged and swallowed, so bar setup
     * never stops onCreate.
     */
    public final void initStatusBar() {
        try {
            if (getConfig().isFullScreenMode()) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.navigation_bar_color)
                        .navigationBarColor(R.color.navigation_bar_color)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(getConfig().isStatusBarDarkFont())
                        .statusBarColor(R.color.status_bar_color)
                        .navigationBarColor(R.color.navigation_bar_color)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(">>MNImageBrowser>>", "MNImageBrowserActivity-initBar异常：" + e.toString());
        }
    }

    /**
     * Copies config values into fields, then styles the indicator, custom view, orientation,
     * background and indicator text. It writes to toolbarLayout and both indicators, so initViews
     * must already have run.
     */
    public final void initData() {
        imageUrls = getConfig().getImageList();
        currentPosition = getConfig().getCurrentPosition();
        transformType = getConfig().getTransformType();
        imageLoader = getConfig().getImageEngine();
        itemListener = getConfig().getOnClickListener();
        getConfig().isLongClickEnable();
        indicatorType = getConfig().getIndicatorType();
        orientation = getConfig().getScreenOrientationType();
        getConfig().isNeedIntercept();
        getConfig().isOpenDownAnimate();

        // With no list, the field becomes an empty list and the browser asks itself to close. The
        // early return skips all styling below, and onCreate still goes on to initViewPager with
        // zero pages.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            closeIfAlive();
            return;
        }
        // One page or fewer hides the toolbar; with two or more it shows unless the config hides
        // indicators. Example: three URLs, number type and start index 1 give the text "2/3"; the
        // circle type shows the dot indicator instead.
        if (imageUrls.size() <= 1) {
            toolbarLayout.setVisibility(View.GONE);
        } else {
            toolbarLayout.setVisibility(View.VISIBLE);
            if (getConfig().isIndicatorHide()) {
                toolbarLayout.setVisibility(View.GONE);
            } else {
                toolbarLayout.setVisibility(View.VISIBLE);
            }
            if (indicatorType == ImageBrowserConfig.IndicatorType.Indicator_Number) {
                numberIndicator.setVisibility(View.VISIBLE);
                numberIndicator.setText((currentPosition + 1) + "/" + imageUrls.size());
            } else {
                circleIndicator.setVisibility(View.VISIBLE);
            }
        }
        // A custom view replaces the toolbar: it is put into the container after any earlier child
        // is removed, and the toolbar is hidden even if the rules above showed it.
        View customView = getConfig().getCustomView();
        if (customView != null) {
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.removeAllViews();
            customViewContainer.addView(customView);
            toolbarLayout.setVisibility(View.GONE);
        }
        // Portrait and landscape lock the activity; any other value, including null, leaves the
        // orientation to the sensor.
        if (orientation == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == ImageBrowserConfig.ScreenOrientationType.Screenorientation_Landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        bottomLayoutRes = getConfig().getBottomLayoutRes();
        topLayoutRes = getConfig().getTopLayoutRes();

        //设置背景颜色
        rootLayout.setBackgroundColor(Color.parseColor(getConfig().getBackgroundColor()));

        //设置页码指示器
        numberIndicator.setTextColor(Color.parseColor(getConfig().getIndicatorTextColor()));
        // The background and text colour strings parsed just above go through Color.parseColor,
        // which throws IllegalArgumentException on an unparseable string; that exception reaches
        // the catch in onCreate, which closes the browser.
        numberIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, getConfig().getIndicatorTextSize());
        // Gives the circle indicator its selected and unselected drawables; these apply only when
        // that indicator type is shown.
        circleIndicator.setIndicatorResources(getConfig().getIndicatorSelectedRes(), getConfig().getIndicatorUnselectedRes());
    }

    /**
     * Order matters here: set the adapter, choose the start page, apply the transformer, bind the
     * indicator, then add the page listener. Because the listener is added after setCurrentItem,
     * the first page shown does not fire onPageSelected, so a video on that page is started by its
     * permission callback and not by setupPlayer.
     */
    public final void initViewPager() {
        AppLogger.d("排查预览BUG", "---------- initViewPager START ----------");
        adapter = new ImageBrowserAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        AppLogger.d("排查预览BUG", "initViewPager setCurrentItem=" + currentPosition);
        applyPageTransformer();
        
        // 绑定viewPager到指示器
        circleIndicator.setViewPager(viewPager);
        // Registering the indicator's observer lets it redraw its dots whenever the adapter
        // reports a change in its data.
        adapter.registerDataSetObserver(circleIndicator.getDataSetObserver());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AppLogger.d("排查预览BUG", ">>>>>>> onPageSelected position=" + position + " <<<<<<<");
                // currentPosition must change before setupPlayer runs, because initPlayer reads it
                // through getCurrentPositionStatic to decide whether to auto-start.
                currentPosition = position;
                numberIndicator.setText((currentPosition + 1) + "/" + imageUrls.size());
                com.blankj.utilcode.util.LogUtils.d("Video onPageSelected ---------------------------- position " + position);
               // setupPlayer initialises any parked player for the new page, plays or resumes it,
               // and pauses the players of every other page.
               adapter.setupPlayer(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                AppLogger.d("排查预览BUG", "onPageScrollStateChanged state=" + state);
            }
        });

        AppLogger.d("排查预览BUG", "---------- initViewPager END ----------");
        gestureView.setOnGestureListener(new MNGestureView.OnGestureListener() {
            @Override
            public boolean canPullDown() {
                // On API level 26 exactly, pull-down closing is always refused, whatever the
                // config says.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    return false;
                }
                if (!getConfig().isOpenPullDownClose()) {
                    //没有打开下拉关闭
                    return false;
                }
                // currentView is the page last passed to setPrimaryItem. Pulling down is allowed
                // only while its photo is at scale 1.0, so a zoomed image pans instead of closing.
                View currentView = adapter.getCurrentView();
                PhotoView photoView = currentView.findViewById(R.id.photoView);
                //当前是默认缩放比例，可以拖动退出
                return photoView.getScale() == 1.0;
            }
        });

        gestureView.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void onSwiping(float yDistance) {
                //实时修改布局
                toolbarLayout.setVisibility(View.GONE);
                customViewContainer.setVisibility(View.GONE);
                // The alpha fades with drag distance as 1 - y/500, held to [0.3, 1]. Example: y =
                // 250 gives 0.5; y = 400 gives 0.2, raised to 0.3; y = -100 gives 1.2, cut to 1.
                float rate = 1.0f - (yDistance / 500);
                if (rate < 0.3) {
                    rate = 0.3f;
                }
                if (rate > 1) {
                    rate = 1f;
                }
                rootLayout.setAlpha(rate);
            }

            @Override
            public void onSwipeCancel() {
                //回归初始布局
                if (imageUrls.size() <= 1) {
                    toolbarLayout.setVisibility(View.GONE);
                } else {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    if (!getConfig().isIndicatorHide()) {
                        toolbarLayout.setVisibility(View.VISIBLE);
                    } else {
                        toolbarLayout.setVisibility(View.GONE);
                    }
                }
                if (getConfig().getCustomView() != null) {
                    customViewContainer.setVisibility(View.VISIBLE);
                    toolbarLayout.setVisibility(View.GONE);
                } else {
                    customViewContainer.setVisibility(View.GONE);
                }
                // Restores full opacity after onSwiping lowered it.
                rootLayout.setAlpha(1.0f);
            }

            @Override
            public void onSwipeExit() {
                //满足退出条件，退出图片浏览器
                exitBrowserNow();
            }
        });
    }

    /**
     * 应用ViewPager切换动画
     */
    public final void applyPageTransformer() {
        //设置ViewPager切换动画
        if (transformType == ImageBrowserConfig.TransformType.Transform_Default) {
            // Each transform type maps to one transformer, and true makes ViewPager draw pages in
            // reverse order. Any type not listed, including null, falls back to
            // DefaultTransformer.
            viewPager.setPageTransformer(true, new DefaultTransformer());
        } else if (transformType == ImageBrowserConfig.TransformType.Transform_DepthPage) {
            viewPager.setPageTransformer(true, new DepthPageTransformer());
        } else if (transformType == ImageBrowserConfig.TransformType.Transform_RotateDown) {
            viewPager.setPageTransformer(true, new RotateDownTransformer());
        } else if (transformType == ImageBrowserConfig.TransformType.Transform_RotateUp) {
            viewPager.setPageTransformer(true, new RotateUpTransformer());
        } else if (transformType == ImageBrowserConfig.TransformType.Transform_ZoomIn) {
            viewPager.setPageTransformer(true, new ZoomInTransformer());
        } else if (transformType == ImageBrowserConfig.TransformType.Transform_ZoomOutSlide) {
            viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
        } else if (transformType == ImageBrowserConfig.TransformType.Transform_ZoomOut) {
            viewPager.setPageTransformer(true, new ZoomOutTransformer());
        } else {
            //默认
            viewPager.setPageTransformer(true, new DefaultTransformer());
        }
    }

    /**
     * Supplies one page per URL in imageUrls and owns three maps keyed by page position: live
     * players, their orientation helpers, and players parked until their page is selected.
     * initPlayer fills the first two, setupPlayer moves entries from pending to live, and
     * releaseVideo and releaseAllVideos empty them.
     */
    public class ImageBrowserAdapter extends PagerAdapter {

        public LayoutInflater inflater;
        /**
         * The page ViewPager last reported as primary; it stays null until the first
         * setPrimaryItem call.
         */
        public View currentView;

        // 视频播放相关
        public Map<Integer, StandardGSYVideoPlayer> videoPlayerMap = new HashMap<>();
        /**
         * Filled in initPlayer right after videoPlayerMap and removed alongside it in releaseVideo
         * and in rollback, so a position has a helper only while it has a live player;
         * onFullscreenClick depends on that lookup.
         */
        public Map<Integer, OrientationUtils> orientationUtilsMap = new HashMap<>();
        // 待初始化的播放器（权限回调时不是当前页，切换到该页时再初始化）
        public Map<Integer, PendingPlayer> pendingPlayerMap = new HashMap<>();
        /**
         * Target folder for downloaded videos, under the external storage root.
         */
        public String videoSavePath;
        
        /**
         * Reads the activity's context field, so the adapter must be built only after onCreate has
         * set it.
         */
        public ImageBrowserAdapter() {
            videoSavePath = PathUtils.getExternalStoragePath() + File.separator + "GroupVideoAndPicture";
            inflater = LayoutInflater.from(MNImageBrowserActivity.this.context);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this with the page it treats as primary; the stored view is what the
            // pull-down check inspects.
            currentView = (View) object;
        }


        @Override
        public int getCount() {
            // The page count follows imageUrls; it is zero when the config had no list.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its inflated view, so identity comparison is enough.
            return view == object;
        }

        /**
         * Inflates the shared page layout, shows either the image block or the video block
         * depending on the URL type, wires that block's listeners, then adds the view to the
         * container and returns it as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppLogger.d("排查预览BUG", "========== instantiateItem START position=" + position + " ==========");
            View itemView = inflater.inflate(R.layout.view_view_pager_item_browser, container, false);
            final PhotoView photoView = itemView.findViewById(R.id.photoView);
            final RelativeLayout rlayout_show_thumb_normal = itemView.findViewById(R.id.rlayout_show_thumb_normal);
            final RelativeLayout topLayout = itemView.findViewById(R.id.topLayout);
            final RelativeLayout bottomLayout = itemView.findViewById(R.id.bottomLayout);
            final ImageView saveButton = itemView.findViewById(R.id.saveButton);

            //视频控件
            final RelativeLayout flVideo = itemView.findViewById(R.id.fl_video);
            final StandardGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.vv_video);
            final ImageView ivDownload = itemView.findViewById(R.id.iv_download);
            final TextView tvTxtProgress = itemView.findViewById(R.id.tv_pb_progress);
            final  String url = imageUrls.get(position);
            AppLogger.d("排查预览BUG", "position=" + position + " url=" + url);
            
            // GIFs count as images; every other URL goes to the video branch, whatever its form.
            boolean isImage = MediaTypeUtils.isImage(url) || MediaTypeUtils.isGif(url);
            
            if (isImage) {
                // 加载图片的逻辑
                AppLogger.d("排查预览BUG", "position=" + position + " 类型=图片");
                rlayout_show_thumb_normal.setVisibility(View.VISIBLE);
                flVideo.setVisibility(View.GONE);

                //设置监听(单击、长按、保存按钮)
                rlayout_show_thumb_normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitBrowserNow();
                    }
                });

                // The save button hands the photo view, position and URL to the listener's
                // onDownload; with no listener set, a tap does nothing.
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onDownload(MNImageBrowserActivity.this, photoView, position, url);
                        }
                    }
                });

                // A photo tap reports onSecondaryAction when a listener is set, and the browser
                // closes in both cases.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onSecondaryAction(MNImageBrowserActivity.this, photoView, position, url);
                        }
                        exitBrowserNow();
                    }
                });

                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onSecondaryAction(MNImageBrowserActivity.this, topLayout, position, url);
                        }
                        exitBrowserNow();
                    }
                });

                // Long clicks return false, so they are not consumed and can reach other handlers.
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });

                topLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });

                // The bottom layout is inflated fresh for each page, so every page gets its own
                // copy. With a null parent, LayoutInflater does not apply the root's layout
                // parameters from the XML.
                if (bottomLayoutRes != 0) {
                    View bottomView = inflater.inflate(bottomLayoutRes, null);
                    if (bottomView != null) {
                        bottomLayout.removeAllViews();
                        bottomLayout.addView(bottomView);
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                //top同理
                if (topLayoutRes != 0) {
                    // Same rule as the bottom bar: a nonzero resource is inflated into the top
                    // bar, and otherwise the bar is hidden.
                    View topView = inflater.inflate(topLayoutRes, null);
                    if (topView != null) {
                        topLayout.removeAllViews();
                        topLayout.addView(topView);
                        topLayout.setVisibility(View.VISIBLE);
                    } else {
                        topLayout.setVisibility(View.GONE);
                    }
                } else {
                    topLayout.setVisibility(View.GONE);
                }

                // The engine also receives both bars, so it can change them while the image loads.
                imageLoader.loadImage(MNImageBrowserActivity.this.context, url, photoView, bottomLayout, topLayout);
            } else {
                // 加载视频的逻辑
                AppLogger.d("排查预览BUG", "position=" + position + " 类型=视频 开始请求权限");
                rlayout_show_thumb_normal.setVisibility(View.GONE);
                flVideo.setVisibility(View.VISIBLE);
                // 请求存储权限
                AppLogger.d("排查预览BUG", "position=" + position + " 权限请求前 Thread=" + Thread.currentThread().getName());
                // Video pages request the STORAGE group. The rationale always asks again, and the
                // callback runs whatever the outcome without reading isAllGranted, so the player
                // is initialised or parked even if access was denied.
                PermissionUtils.permission("STORAGE").rationale((activity1, shouldRequest) -> {
                    AppLogger.d("排查预览BUG", "position=" + position + " rationale回调");
                    shouldRequest.again(true);
                }).callback((isAllGranted, granted, permanentlyDenied, denied) -> {
                    // When the callback fires, this page may not be current, for example an
                    // adjacent page preloaded by the pager, or one the user has swiped away from.
                    // Only the current page's player is set up now; others are parked and started
                    // by setupPlayer when their page is selected.
                    AppLogger.d("排查预览BUG", "position=" + position + " 权限回调 isAllGranted=" + isAllGranted + " granted=" + (granted != null ? granted.size() : "null") + " deniedForever=" + (permanentlyDenied != null ? permanentlyDenied.size() : "null") + " denied=" + (denied != null ? denied.size() : "null") + " Thread=" + Thread.currentThread().getName() + " currentActivity=" + (MNImageBrowserActivity.getCurrentActivity() != null) + " isFinishing=" + (MNImageBrowserActivity.getCurrentActivity() != null ? MNImageBrowserActivity.getCurrentActivity().isFinishing() : "null"));
                    // 如果是当前位置的播放器，立即初始化；否则保存为待初始化状态
                    if (position == getCurrentPositionStatic()) {
                        AppLogger.d("排查预览BUG", "position=" + position + " 是当前页，立即调用initPlayer");
                        initPlayer(videoPlayer, url, position);
                    } else {
                        AppLogger.d("排查预览BUG", "position=" + position + " 不是当前页(current=" + getCurrentPositionStatic() + ")，保存为待初始化");
                        adapter.savePendingPlayer(position, videoPlayer, url);
                    }
                }).request();
                AppLogger.d("排查预览BUG", "position=" + position + " 权限请求已发起");
                // Each tap on the download icon asks for storage permission again, then downloads
                // whatever the result, with tvTxtProgress showing the percentage.
                ivDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.permission("STORAGE").rationale((activity1, shouldRequest) -> {
                            shouldRequest.again(true);
                        }).callback((isAllGranted, granted, permanentlyDenied, denied) -> {
                            downloadVideo(tvTxtProgress, position, url);
                        }).request();
                    }
                });
            }
            // The view must be added to the container before it is returned, since
            // isViewFromObject compares that returned object with the page view.
            container.addView(itemView);
            AppLogger.d("排查预览BUG", "========== instantiateItem END position=" + position + " ==========");
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppLogger.d("排查预览BUG", "========== destroyItem position=" + position + " ==========");
            // After the view is removed, any live player at this position and its orientation
            // helper are released. ViewPager destroys pages beyond its offscreen limit, so
            // returning to such a page goes through instantiateItem and the permission flow again.
            container.removeView((View) object);
            // 释放该位置的播放器
            releaseVideo(position);
        }

        /**
         * 根据位置初始化播放器
         */
        public final void initPlayer(StandardGSYVideoPlayer player, String videoUrl, int position) {
            // Registers and configures one page's player, then auto-starts it only if that page is
            // current. It is called from the permission callback or from setupPlayer for a parked
            // entry; the two guards below make late or repeated calls do nothing.
            AppLogger.d("排查预览BUG", "########## initPlayer START position=" + position + " ##########");
            AppLogger.d("排查预览BUG", "initPlayer position=" + position + " videoUrl=" + videoUrl);
            AppLogger.d("排查预览BUG", "initPlayer position=" + position + " Thread=" + Thread.currentThread().getName());
            AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 当前videoPlayerMap.size=" + videoPlayerMap.size());
            AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 当前orientationUtilsMap.size=" + orientationUtilsMap.size());
            AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 当前pendingPlayerMap.size=" + pendingPlayerMap.size());

            // Activity不可用时终止初始化
            Activity activity = MNImageBrowserActivity.getCurrentActivity();
            AppLogger.d("排查预览BUG", "initPlayer position=" + position + " Activity=" + activity);
            // Permission callbacks can arrive after the browser has started closing; with no live,
            // unfinished, undestroyed activity, nothing is registered.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " Activity状态异常，终止初始化");
                AppLogger.d("initPlayer", "Activity is null or finishing, skip initPlayer at position=" + position);
                return;
            }

            // 重复初始化检测：防止位置已存在播放器
            if (videoPlayerMap.containsKey(position)) {
                // A position already in videoPlayerMap is skipped, so a second callback or a
                // setupPlayer call for the same page does not repeat setUp or add a second
                // OrientationUtils.
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 已存在，跳过重复初始化");
                AppLogger.w("initPlayer", "Player already exists at position=" + position + ", skip duplicate init");
                return;
            }

            try {
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 开始配置播放器");
                // 保存播放器到Map
                videoPlayerMap.put(position, player);
                // The player enters the map before any setup so the catch at the end can roll it
                // back; if any later step throws, both maps lose this position.
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " videoPlayerMap.put完成");

                // 设置播放器参数
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 设置播放器参数-禁用硬件解码");
                
                try {
                    AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 使用GSYVideoPlayer 8.4.0（已升级）");
                } catch (Exception e) {
                    AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 播放器类型配置异常: " + e.getMessage());
                }
                
                // Disables auto-rotate and landscape locking and enables lock in full screen and
                // touch gestures. The play tag is the page position as text, such as "2" for the
                // third page, giving each page's player its own tag.
                player.setRotateViewAuto(false);
                player.setLockLand(false);
                player.setPlayTag(String.valueOf(position));
                player.setShowFullAnimation(false);
                player.setNeedLockFull(true);
                player.setIsTouchWiget(true);
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 播放器参数设置完成");

                // 设置播放器数据源
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 调用setUp之前");
                // Binds the URL to the player; nothing plays until startPlayLogic below or in
                // setupPlayer.
                player.setUp(videoUrl, true, null);
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 调用setUp之后");

                // 显示返回按钮
                player.getBackButton().setVisibility(View.VISIBLE);
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 播放器基础配置完成");

                // 设置状态监听
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 设置状态监听");
                // Most callbacks only log. onPrepared schedules a state check 200 ms later, and
                // onPlayError logs the error and the player's state. releaseVideo and
                // releaseAllVideos later set this callback to null.
                player.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.VideoAllCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onPrepared position=" + position + " Thread=" + Thread.currentThread().getName());
                        AppLogger.d("排查预览BUG", "★★★ onPrepared Activity存活=" + (MNImageBrowserActivity.getCurrentActivity() != null && !MNImageBrowserActivity.getCurrentActivity().isFinishing()));
                        // 延迟检查播放器状态
                        try {
                            AppLogger.d("排查预览BUG", "★★★ onPrepared 延迟200ms后检查状态");
                            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                            // The delayed check runs on the main looper and looks the player up in
                            // the map again, so a player released in the meantime gives no state
                            // line.
                            handler.postDelayed(() -> {
                                try {
                                    AppLogger.d("排查预览BUG", "★★★ onPrepared 延迟检查 Activity存活=" + (MNImageBrowserActivity.getCurrentActivity() != null && !MNImageBrowserActivity.getCurrentActivity().isFinishing()));
                                    StandardGSYVideoPlayer playerCheck = videoPlayerMap.get(position);
                                    if (playerCheck != null) {
                                        AppLogger.d("排查预览BUG", "★★★ onPrepared 延迟检查 getCurrentState=" + playerCheck.getCurrentState());
                                    }
                                } catch (Exception e) {
                                    AppLogger.d("排查预览BUG", "★★★ onPrepared 延迟检查异常: " + e.getMessage());
                                }
                            }, 200);
                        } catch (Exception e) {
                            AppLogger.d("排查预览BUG", "★★★ onPrepared 设置延迟检查失败: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickResume position=" + position);
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickBlank position=" + position);
                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickBlankFullscreen position=" + position);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickStartIcon position=" + position);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickStopFullscreen position=" + position);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickResumeFullscreen position=" + position);
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onAutoComplete position=" + position);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onComplete position=" + position);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickStartError position=" + position);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onPlayError position=" + position + " Thread=" + Thread.currentThread().getName());
                        AppLogger.d("排查预览BUG", "★★★ onPlayError Activity存活=" + (MNImageBrowserActivity.getCurrentActivity() != null && !MNImageBrowserActivity.getCurrentActivity().isFinishing()));
                        // The varargs may be empty; only the first element is logged as the error
                        // detail.
                        if (objects != null && objects.length > 0) {
                            AppLogger.d("排查预览BUG", "★★★ onPlayError 错误信息: " + objects[0]);
                        }
                        try {
                            AppLogger.d("排查预览BUG", "★★★ onPlayError 尝试停止播放器避免进一步错误");
                            // Reads the player back from the map and logs its current state; the
                            // player itself is not changed here.
                            StandardGSYVideoPlayer playerCheck = videoPlayerMap.get(position);
                            if (playerCheck != null) {
                                AppLogger.d("排查预览BUG", "★★★ onPlayError getCurrentState=" + playerCheck.getCurrentState());
                            }
                        } catch (Exception e) {
                            AppLogger.d("排查预览BUG", "★★★ onPlayError 处理异常: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickStop position=" + position);
                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onClickStartThumb position=" + position);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onQuitFullscreen position=" + position);
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onStartPrepared position=" + position + " Thread=" + Thread.currentThread().getName());
                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onEnterFullscreen position=" + position);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onQuitSmallWidget position=" + position);
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                    }

                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {
                    }

                    @Override
                    public void onEnterSmallWidget(String url, Object... objects) {
                        AppLogger.d("排查预览BUG", "★★★ 播放器回调 onEnterSmallWidget position=" + position);
                    }
                });
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 状态监听设置完成");

                // 创建OrientationUtils
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 创建OrientationUtils之前");
                // Built with the activity confirmed alive above, and stored by position so the
                // fullscreen click and releaseVideo can find it.
                OrientationUtils orientationUtils = new OrientationUtils(activity, player);
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 创建OrientationUtils之后");
                orientationUtilsMap.put(position, orientationUtils);
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " orientationUtilsMap.put完成");

                // 全屏、返回按钮监听
                player.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(position, v));
                // Both handlers capture the position, not the helper, so the maps are read at
                // click time; a released position makes the fullscreen click only log.
                player.getBackButton().setOnClickListener(v -> onBackClick(position, v));
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 按钮监听设置完成");

                // 只有当前页的播放器才自动播放
                if (position == getCurrentPositionStatic()) {
                    AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 是当前位置，调用startPlayLogic");
                    AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic之前 Thread=" + Thread.currentThread().getName());
                    AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic之前 Activity.isFinishing=" + activity.isFinishing());
                    // Anything startPlayLogic throws, down to Throwable, is logged and swallowed,
                    // so the registration above stays in place and initPlayer still returns
                    // normally.
                    try {
                        player.startPlayLogic();
                        AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic调用完成（方法返回）");
                        AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic之后 Activity.isFinishing=" + (MNImageBrowserActivity.getCurrentActivity() != null ? MNImageBrowserActivity.getCurrentActivity().isFinishing() : "null"));
                    } catch (IllegalStateException e) {
                        AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic抛出IllegalStateException: " + e.getMessage());
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic抛出RuntimeException: " + e.getMessage());
                        e.printStackTrace();
                    } catch (Exception e) {
                        AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic抛出Exception: " + e.getMessage());
                        e.printStackTrace();
                    } catch (Throwable t) {
                        AppLogger.d("排查预览BUG", "initPlayer position=" + position + " startPlayLogic抛出Throwable: " + t.getClass().getName() + " - " + t.getMessage());
                        t.printStackTrace();
                    }
                } else {
                    AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 不是当前位置(current=" + getCurrentPositionStatic() + ")，不自动播放");
                }

                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 成功完成");
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 当前播放器状态=" + player.getCurrentState());
                AppLogger.i("initPlayer", "Successfully initialized player at position=" + position + 
                        ", total players=" + videoPlayerMap.size() + 
                        ", total orientationUtils=" + orientationUtilsMap.size());
                
                // 延迟检查播放器状态
                android.os.Handler handler100 = new android.os.Handler(android.os.Looper.getMainLooper());
                // Four state checks run at 100, 300, 500 and 1000 ms on the main looper. Each
                // reads the map when it runs and only logs.
                handler100.postDelayed(() -> checkPlayerAfter100ms(position), 100);
                
                android.os.Handler handler300 = new android.os.Handler(android.os.Looper.getMainLooper());
                handler300.postDelayed(() -> checkPlayerAfter300ms(position), 300);
                
                android.os.Handler handler500 = new android.os.Handler(android.os.Looper.getMainLooper());
                handler500.postDelayed(() -> checkPlayerAfter500ms(position), 500);
                
                android.os.Handler handler1000 = new android.os.Handler(android.os.Looper.getMainLooper());
                handler1000.postDelayed(() -> checkPlayerAfter1000ms(position), 1000);
            } catch (Exception e) {
                AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 发生异常: " + e.getClass().getName() + " - " + e.getMessage());
                AppLogger.d("initPlayer", "Exception at position=" + position + ": " + e.getMessage());
                e.printStackTrace();
                // 清理失败的播放器
                videoPlayerMap.remove(position);
                // Rollback after a failure: the player leaves the map, and any helper already
                // created has its listener released, so a later initPlayer for this position is
                // not blocked by the duplicate guard.
                OrientationUtils utils = orientationUtilsMap.remove(position);
                if (utils != null) {
                    try {
                        utils.releaseListener();
                    } catch (Exception ex) {
                        AppLogger.d("排查预览BUG", "initPlayer position=" + position + " 清理OrientationUtils时异常: " + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }
            AppLogger.d("排查预览BUG", "########## initPlayer END position=" + position + " ##########");
        }
        
        /**
         * 100ms后检查播放器状态
         */
        private void checkPlayerAfter100ms(int position) {
                try {
                    AppLogger.d("排查预览BUG", "▼▼▼ 100ms后检查 position=" + position);
                    // Unlike the later checks, this one also logs isDestroyed; none of the delayed
                    // checks change any state.
                    Activity currentActivity = MNImageBrowserActivity.getCurrentActivity();
                    AppLogger.d("排查预览BUG", "▼▼▼ Activity存活=" + (currentActivity != null && !currentActivity.isFinishing()));
                    if (currentActivity != null) {
                        AppLogger.d("排查预览BUG", "▼▼▼ Activity.isDestroyed=" + currentActivity.isDestroyed());
                    }
                    AppLogger.d("排查预览BUG", "▼▼▼ videoPlayerMap.size=" + videoPlayerMap.size());
                    StandardGSYVideoPlayer playerCheck = videoPlayerMap.get(position);
                    AppLogger.d("排查预览BUG", "▼▼▼ player存在=" + (playerCheck != null));
                    if (playerCheck != null) {
                        AppLogger.d("排查预览BUG", "▼▼▼ getCurrentState=" + playerCheck.getCurrentState());
                    }
                } catch (Exception e) {
                    AppLogger.d("排查预览BUG", "▼▼▼ 100ms检查异常: " + e.getMessage());
                }
        }
        
        /**
         * 300ms后检查播放器状态
         */
        private void checkPlayerAfter300ms(int position) {
                try {
                    AppLogger.d("排查预览BUG", "▼▼▼ 300ms后检查 position=" + position);
                    Activity currentActivity = MNImageBrowserActivity.getCurrentActivity();
                    AppLogger.d("排查预览BUG", "▼▼▼ Activity存活=" + (currentActivity != null && !currentActivity.isFinishing()));
                    // An absent entry here means the page was released or its initialisation
                    // failed and was rolled back.
                    StandardGSYVideoPlayer playerCheck = videoPlayerMap.get(position);
                    if (playerCheck != null) {
                        AppLogger.d("排查预览BUG", "▼▼▼ getCurrentState=" + playerCheck.getCurrentState());
                    }
                } catch (Exception e) {
                    AppLogger.d("排查预览BUG", "▼▼▼ 300ms检查异常: " + e.getMessage());
                }
        }
        
        /**
         * 500ms后检查播放器状态
         */
        private void checkPlayerAfter500ms(int position) {
                try {
                    AppLogger.d("排查预览BUG", "▼▼▼ 500ms后检查 position=" + position);
                    Activity currentActivity = MNImageBrowserActivity.getCurrentActivity();
                    AppLogger.d("排查预览BUG", "▼▼▼ Activity存活=" + (currentActivity != null && !currentActivity.isFinishing()));
                    // Same lookup as the 300 ms check; the player is only read.
                    StandardGSYVideoPlayer playerCheck = videoPlayerMap.get(position);
                    if (playerCheck != null) {
                        AppLogger.d("排查预览BUG", "▼▼▼ getCurrentState=" + playerCheck.getCurrentState());
                    }
                } catch (Exception e) {
                    AppLogger.d("排查预览BUG", "▼▼▼ 500ms检查异常: " + e.getMessage());
                }
        }
        
        /**
         * 1000ms后检查播放器状态
         */
        private void checkPlayerAfter1000ms(int position) {
                try {
                    AppLogger.d("排查预览BUG", "▼▼▼ 1000ms后检查 position=" + position);
                    Activity currentActivity = MNImageBrowserActivity.getCurrentActivity();
                    AppLogger.d("排查预览BUG", "▼▼▼ Activity存活=" + (currentActivity != null && !currentActivity.isFinishing()));
                    // Last of the four scheduled checks; after this nothing posted by initPlayer
                    // reads the map for this position.
                    StandardGSYVideoPlayer playerCheck = videoPlayerMap.get(position);
                    if (playerCheck != null) {
                        AppLogger.d("排查预览BUG", "▼▼▼ getCurrentState=" + playerCheck.getCurrentState());
                    }
                } catch (Exception e) {
                    AppLogger.d("排查预览BUG", "▼▼▼ 1000ms检查异常: " + e.getMessage());
                }
        }

        /**
         * 全屏按钮点击监听
         */
        private void onFullscreenClick(int position, View v) {
            AppLogger.d("排查预览BUG", "!!! 全屏按钮点击 position=" + position);
            AppLogger.d("排查预览BUG", "!!! orientationUtilsMap.size=" + orientationUtilsMap.size());
            // With no helper for the position, for example after release or failed setup, the
            // click is only logged.
            OrientationUtils utils = orientationUtilsMap.get(position);
            AppLogger.d("排查预览BUG", "!!! 获取到的OrientationUtils=" + (utils != null ? "存在" : "null"));
            if (utils != null) {
                AppLogger.d("排查预览BUG", "!!! 调用resolveByClick之前");
                // OrientationUtils decides from the player's state whether to enter or leave full
                // screen.
                utils.resolveByClick();
                AppLogger.d("排查预览BUG", "!!! 调用resolveByClick之后");
            } else {
                AppLogger.d("排查预览BUG", "!!! 全屏按钮点击 position=" + position + " 但OrientationUtils为null");
            }
        }

        /**
         * 返回按钮点击监听
         */
        private void onBackClick(int position, View v) {
            // The player's back button closes the whole browser, not only full screen.
            AppLogger.d("排查预览BUG", "!!! 返回按钮点击 position=" + position);
            // 使用统一的退出逻辑，关闭整个图片浏览器
            exitBrowserNow();
        }

        /**
         * 保存权限回调时不是当前页的播放器，切换到该页时再初始化
         */
        public void savePendingPlayer(int position, StandardGSYVideoPlayer player, String videoUrl) {
            AppLogger.d("排查预览BUG", "========== savePendingPlayer position=" + position + " ==========");
            try {
                // A later call for the same position replaces the earlier parked entry, so the
                // last permission callback for a page wins.
                pendingPlayerMap.put(position, new PendingPlayer(player, videoUrl));
                AppLogger.d("排查预览BUG", "savePendingPlayer position=" + position + " 保存成功，当前pendingPlayerMap.size=" + pendingPlayerMap.size());
                AppLogger.i("savePendingPlayer", "Saved pending player at position=" + position);
            } catch (Exception e) {
                AppLogger.d("排查预览BUG", "savePendingPlayer position=" + position + " 异常: " + e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * 切换播放器显示和状态
         */
        public void setupPlayer(int position) {
            // Runs on every page selection after currentPosition has been updated, so the current
            // page, the map and getCurrentPositionStatic agree.
            AppLogger.d("排查预览BUG", "========== setupPlayer START currentPosition=" + position + " ==========");
            try {
                AppLogger.d("排查预览BUG", "setupPlayer videoPlayerMap.size=" + videoPlayerMap.size());
                AppLogger.d("排查预览BUG", "setupPlayer pendingPlayerMap.size=" + pendingPlayerMap.size());
                AppLogger.d("排查预览BUG", "setupPlayer 当前Map中的positions: " + videoPlayerMap.keySet());
                AppLogger.d("排查预览BUG", "setupPlayer 待初始化的positions: " + pendingPlayerMap.keySet());
                AppLogger.i("setupPlayer", "Switch to position=" + position);
                
                // 检查是否有待初始化的播放器
                boolean justInitialized = false;
                if (pendingPlayerMap.containsKey(position)) {
                    AppLogger.d("排查预览BUG", "setupPlayer position=" + position + " 发现待初始化播放器，立即初始化");
                    // The parked entry is removed before initPlayer, so it is used once.
                    // initPlayer sees this position as current and starts it itself.
                    PendingPlayer pending = pendingPlayerMap.remove(position);
                    if (pending != null) {
                        AppLogger.d("排查预览BUG", "setupPlayer position=" + position + " 调用initPlayer");
                        initPlayer(pending.player, pending.videoUrl, position);
                        // Set once the parked player has been handed to initPlayer, so the loop
                        // does not start that same player a second time.
                        justInitialized = true;
                    }
                }
                
                // Example: players exist at 0 and 2 and the user selects 2, so player 0 is paused
                // and player 2 is resumed or started; image pages have no entries and are
                // untouched.
                for (Map.Entry<Integer, StandardGSYVideoPlayer> entry : videoPlayerMap.entrySet()) {
                    StandardGSYVideoPlayer player = entry.getValue();
                    int pos = entry.getKey();
                    AppLogger.d("排查预览BUG", "setupPlayer 处理position=" + pos + " player=" + (player != null ? "存在" : "null"));
                    
                    if (player == null) {
                        AppLogger.d("排查预览BUG", "setupPlayer position=" + pos + " player为null，跳过");
                        continue;
                    }
                    
                    try {
                        if (pos == position) {
                            // 当前播放器，手动触发启动播放逻辑
                            AppLogger.d("排查预览BUG", "setupPlayer position=" + pos + " 调用startPlayLogic之前");
                            // A player just started by initPlayer is skipped so startPlayLogic is
                            // not run twice.
                            if (justInitialized) {
                                continue;
                            }
                            // A paused player resumes from its position; in any other state
                            // startPlayLogic starts playback from the beginning.
                            if (player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                                player.onVideoResume();
                            } else {
                                player.startPlayLogic();
                            }
                            AppLogger.d("排查预览BUG", "setupPlayer position=" + pos + " 调用startPlayLogic之后");
                            AppLogger.i("setupPlayer", "Start play at position=" + position);
                        } else {
                            // 非当前播放器，只暂停
                            AppLogger.d("排查预览BUG", "setupPlayer position=" + pos + " 调用onVideoPause之前");
                            // Every non-current player is paused, not released, so selecting it
                            // again can resume it.
                            player.onVideoPause();
                            AppLogger.d("排查预览BUG", "setupPlayer position=" + pos + " 调用onVideoPause之后");
                        }
                    } catch (Exception e) {
                        AppLogger.d("排查预览BUG", "setupPlayer position=" + pos + " 发生异常: " + e.getClass().getName() + " - " + e.getMessage());
                        AppLogger.d("setupPlayer", "Exception at position=" + pos + ": " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                AppLogger.d("排查预览BUG", "========== setupPlayer END ==========");
            } catch (Exception e) {
                AppLogger.d("排查预览BUG", "setupPlayer 整体异常: " + e.getMessage());
                AppLogger.d("setupPlayer", "General exception: " + e.getMessage());
                e.printStackTrace();
            }
        }


        // 权限回调时不是当前页的播放器信息，切换到该页时使用
        public class PendingPlayer {
            /**
             * Keeps the page's player view and URL from instantiateItem so initPlayer can later be
             * called with the same arguments.
             */
            public StandardGSYVideoPlayer player;
            public String videoUrl;
            public PendingPlayer(StandardGSYVideoPlayer p, String u) {
                this.player = p;
                this.videoUrl = u;
            }
        }

        /**
         * Read by the pull-down check; null until ViewPager has called setPrimaryItem.
         */
        public View getCurrentView() {
            return currentView;
        }

        /**
         * 释放当前位置的视频播放器
         */
        public final void releaseVideo(int position) {
            AppLogger.d("排查预览BUG", "========== releaseVideo START position=" + position + " ==========");
            try {
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 当前videoPlayerMap.size=" + videoPlayerMap.size());
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 当前orientationUtilsMap.size=" + orientationUtilsMap.size());
                AppLogger.i("releaseVideo", "Releasing video at position=" + position);
                
                // 释放 OrientationUtils
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 准备释放OrientationUtils");
                // Entries are removed before their release calls, so a failing release still
                // leaves the maps clean; a position with no entries is a no-op.
                OrientationUtils orientationUtils = orientationUtilsMap.remove(position);
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " OrientationUtils=" + (orientationUtils != null ? "存在" : "null"));
                if (orientationUtils != null) {
                    try {
                        AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 调用releaseListener之前");
                        orientationUtils.releaseListener();
                        AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 调用releaseListener之后");
                        AppLogger.i("releaseVideo", "Released OrientationUtils at position=" + position);
                    } catch (Exception e) {
                        AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " releaseListener异常: " + e.getClass().getName() + " - " + e.getMessage());
                        AppLogger.d("releaseVideo", "Failed to release OrientationUtils at position=" + position + ": " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                
                // 释放播放器
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 准备释放播放器");
                StandardGSYVideoPlayer player = videoPlayerMap.remove(position);
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " player=" + (player != null ? "存在" : "null"));
                if (player != null) {
                    try {
                        // 取消状态监听
                        AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 调用setVideoAllCallBack之前");
                        // Only the callback is cleared here, so no further events arrive for this
                        // position; the library-wide release runs in onDestroy.
                        player.setVideoAllCallBack(null);
                        AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 调用setVideoAllCallBack之后");
                        AppLogger.i("releaseVideo", "Released player at position=" + position);
                    } catch (Exception e) {
                        AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " setVideoAllCallBack异常: " + e.getClass().getName() + " - " + e.getMessage());
                        AppLogger.d("releaseVideo", "Failed to release player at position=" + position + ": " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 释放后videoPlayerMap.size=" + videoPlayerMap.size());
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 释放后orientationUtilsMap.size=" + orientationUtilsMap.size());
                AppLogger.i("releaseVideo", "Release complete. Remaining players=" + videoPlayerMap.size() + 
                        ", orientationUtils=" + orientationUtilsMap.size());
            } catch (Exception e) {
                AppLogger.d("排查预览BUG", "releaseVideo position=" + position + " 整体异常: " + e.getClass().getName() + " - " + e.getMessage());
                AppLogger.d("releaseVideo", "General exception at position=" + position + ": " + e.getMessage());
                e.printStackTrace();
            }
            AppLogger.d("排查预览BUG", "========== releaseVideo END position=" + position + " ==========");
        }

        /**
         * 释放所有视频播放器
         */
        public void releaseAllVideos() {
            AppLogger.d("排查预览BUG", "========================================");
            AppLogger.d("排查预览BUG", "releaseAllVideos START");
            AppLogger.d("排查预览BUG", "========================================");
            try {
                AppLogger.d("排查预览BUG", "releaseAllVideos Players=" + videoPlayerMap.size() + ", OrientationUtils=" + orientationUtilsMap.size() + ", PendingPlayers=" + pendingPlayerMap.size());
                AppLogger.i("releaseAllVideos", "Releasing all videos. Players=" + videoPlayerMap.size() + 
                        ", OrientationUtils=" + orientationUtilsMap.size() +
                        ", PendingPlayers=" + pendingPlayerMap.size());
                
                // 清理待初始化的播放器
                AppLogger.d("排查预览BUG", "releaseAllVideos 清理待初始化播放器");
                // Parked entries are dropped first so nothing can be initialised from them after
                // teardown.
                pendingPlayerMap.clear();
                
                // 释放所有 OrientationUtils
                AppLogger.d("排查预览BUG", "releaseAllVideos 开始释放所有OrientationUtils");
                // The map is not changed while being iterated; it is cleared in one step after the
                // loop, and a failing entry does not stop the others.
                for (Map.Entry<Integer, OrientationUtils> entry : orientationUtilsMap.entrySet()) {
                    try {
                        AppLogger.d("排查预览BUG", "releaseAllVideos 释放position=" + entry.getKey() + " 的OrientationUtils");
                        if (entry.getValue() != null) {
                            entry.getValue().releaseListener();
                        }
                    } catch (Exception e) {
                        AppLogger.d("排查预览BUG", "releaseAllVideos OrientationUtils异常 position=" + entry.getKey() + ": " + e.getMessage());
                        AppLogger.d("releaseAllVideos", "Failed to release OrientationUtils at position=" + entry.getKey() + ": " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                orientationUtilsMap.clear();
                AppLogger.d("排查预览BUG", "releaseAllVideos OrientationUtils全部释放完成");
                
                // 释放所有播放器
                AppLogger.d("排查预览BUG", "releaseAllVideos 开始释放所有播放器");
                // Same pattern as above: callbacks are cleared entry by entry, then the whole map
                // is emptied.
                for (Map.Entry<Integer, StandardGSYVideoPlayer> entry : videoPlayerMap.entrySet()) {
                    try {
                        AppLogger.d("排查预览BUG", "releaseAllVideos 释放position=" + entry.getKey() + " 的播放器");
                        if (entry.getValue() != null) {
                            entry.getValue().setVideoAllCallBack(null);
                        }
                    } catch (Exception e) {
                        AppLogger.d("排查预览BUG", "releaseAllVideos 播放器异常 position=" + entry.getKey() + ": " + e.getMessage());
                        AppLogger.d("releaseAllVideos", "Failed to release player at position=" + entry.getKey() + ": " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                videoPlayerMap.clear();
                AppLogger.d("排查预览BUG", "releaseAllVideos 播放器全部释放完成");
                
                AppLogger.d("排查预览BUG", "releaseAllVideos 成功完成");
                AppLogger.i("releaseAllVideos", "All videos released successfully");
            } catch (Exception e) {
                AppLogger.d("排查预览BUG", "releaseAllVideos 整体异常: " + e.getMessage());
                AppLogger.d("releaseAllVideos", "General exception: " + e.getMessage());
                e.printStackTrace();
            }
            AppLogger.d("排查预览BUG", "========================================");
            AppLogger.d("排查预览BUG", "releaseAllVideos END");
            AppLogger.d("排查预览BUG", "========================================");
        }

        /**
         * 下载视频到本地
         */
        public final void downloadVideo(TextView vProgress, int position, String mVideoUrl) {
            // Shows a toast, names the target from the MD5 of the current time plus an extension
            // guessed from the URL, then downloads asynchronously through ApiClient and saves the
            // result to the album on success.
            AppLogger.i("VideoPlayerActivity", mVideoUrl);
            ToastHelper.showShort("视频正在下载中...");
            String fileName = EncryptUtils.encryptMD5ToString(System.currentTimeMillis() + "");
            // 后缀名
            File file = new File(videoSavePath, fileName + getFileExtension(mVideoUrl));
            // If a file with that name already exists, the method returns without downloading.
            if(file.exists()) {
                // 如果已经下载好了
                AppLogger.log("------文件已下载");
                return;
            }else {
                file = new File(videoSavePath, fileName);
                if (file.exists()) {
                    file.length();
                }
                // The request runs asynchronously; the callbacks below report progress into
                // vProgress and save the finished file.
                ApiClient.get(mVideoUrl).enqueue(new FileDownloadCallback(null, null){
                    @Override
                    public void onFailure(ApiResponse<File> response) {
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(ApiResponse<File> response) {
                        // 下载完成
                        // 需要保存到相册
                        try {
                            File file1 = response.getBody();
                            // The album copy gets .mp4 or .mov from getVideoExtension; a success
                            // toast appears only when saving returns true, and an IOException is
                            // only printed.
                            boolean res = VideoPlayerActivity.saveMediaToAlbum(com.blankj.utilcode.util.Utils.getApp(), file1.getPath(), getVideoExtension(mVideoUrl));
                            if (res) {
                                ToastHelper.showShort("视频已保存到本地相册");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onDownloadProgress(UploadProgress progress) {
                        super.onDownloadProgress(progress);
                        try {
                            if (vProgress != null){
                                if (vProgress.getVisibility() == View.GONE) {
                                    vProgress.setVisibility(View.VISIBLE);
                                }
                                // Example: 512 of 2048 units gives 512 * 1.0 / 2048 * 100 = 25,
                                // shown as "25%".
                                String text = (int)(progress.uploaded * 1.0f / progress.total * 100) + "%";
                                // The text is set through post, so the update runs on the view's
                                // UI thread.
                                vProgress.post(() -> vProgress.setText(text));
                                // The label is hidden once uploaded divided by total equals 1, the
                                // completed state.
                                if (progress.uploaded / progress.total == 1) {
                                    vProgress.setVisibility(View.GONE);
                                }
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        private String getVideoExtension(String url) {
            // The query or fragment is cut off first, and only .mp4 or .mov survive. Example:
            // "a.MOV?t=1" gives ".mov"; "a.avi" maps to ".jpg" in getFileExtension and so becomes
            // ".mp4".
            String ext = getFileExtension(url.split("[?#]", 2)[0]);
            return (".mp4".equals(ext) || ".mov".equals(ext)) ? ext : ".mp4";
        }

        /**
         * 获取文件后缀名
         */
        public final String getFileExtension(String url) {
            // 根据URL确定扩展名
            String lowerUrl = url.toLowerCase();
            // Matches lowercased suffixes only, with ".jpeg" mapped to ".jpg" and anything else
            // defaulting to ".jpg". A query string is not stripped here, so "a.mp4?x" gives
            // ".jpg".
            if (lowerUrl.endsWith(".png")) return ".png";
            if (lowerUrl.endsWith(".jpg") || lowerUrl.endsWith(".jpeg")) return ".jpg";
            if (lowerUrl.endsWith(".webp")) return ".webp";
            if (lowerUrl.endsWith(".gif")) return ".gif";
            if (lowerUrl.endsWith(".mp4")) return ".mp4";
            if (lowerUrl.endsWith(".mov")) return ".mov";
            return ".jpg"; // 默认jpg
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order is required: the layout before initViews, instance before initData (whose
        // closeIfAlive needs it), context before initViewPager builds the adapter, and initViews
        // before initData writes to views.
        super.onCreate(savedInstanceState);
        AppLogger.d("排查预览BUG", "========================================");
        AppLogger.d("排查预览BUG", "MNImageBrowserActivity onCreate START");
        AppLogger.d("排查预览BUG", "========================================");
        try {
            setContentView(R.layout.activity_mn_image_browser);

            instance = new SoftReference<>(this);
            context = this;
            getConfig();
            initStatusBar();
            initViews();
            initData();
            AppLogger.d("排查预览BUG", "imageUrlList.size=" + (imageUrls == null ? "null" : imageUrls.size()));
            AppLogger.d("排查预览BUG", "currentPosition=" + currentPosition);
            if (imageUrls != null) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    String url = imageUrls.get(i);
                    // Uses the same image-or-video rule as instantiateItem, so this log matches
                    // how each page will be built.
                    boolean isVideo = !MediaTypeUtils.isImage(url) && !MediaTypeUtils.isGif(url);
                    AppLogger.d("排查预览BUG", "列表[" + i + "] " + (isVideo ? "视频" : "图片") + " url=" + url);
                }
            }
            initViewPager();
            AppLogger.d("排查预览BUG", "MNImageBrowserActivity onCreate END");
        } catch (Exception e) {
            AppLogger.d("排查预览BUG", "onCreate异常: " + e.getMessage());
            e.printStackTrace();
            Log.e(">>MNImageBrowser>>", "MNImageBrowserActivity-onCreate异常：" + e.toString());
            // Any exception from the steps above, including a bad colour string, closes the
            // browser through exitBrowserNow.
            exitBrowserNow();
        }
    }

    @Override
    public void onPause() {
        // Logs thread, finishing state and up to 15 frames of the current stack; players are not
        // paused here.
        super.onPause();
        AppLogger.d("排查预览BUG", ">>>>>> MNImageBrowserActivity onPause <<<<<<");
        AppLogger.d("排查预览BUG", "onPause Thread=" + Thread.currentThread().getName());
        AppLogger.d("排查预览BUG", "onPause isFinishing=" + isFinishing());
        AppLogger.d("排查预览BUG", "onPause 调用栈:");
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 0; i < Math.min(15, stack.length); i++) {
            AppLogger.d("排查预览BUG", "  [" + i + "] " + stack[i].toString());
        }
    }

    @Override
    public void onResume() {
        // Only logs; playback is not resumed here.
        super.onResume();
        AppLogger.d("排查预览BUG", ">>>>>> MNImageBrowserActivity onResume <<<<<<");
        AppLogger.d("排查预览BUG", "onResume Thread=" + Thread.currentThread().getName());
        AppLogger.d("排查预览BUG", "onResume isFinishing=" + isFinishing());
    }

    @Override
    public void onDestroy() {
        // Logs up to 15 stack frames, then releases the adapter's maps and the library's global
        // playback. The adapter is null if onCreate failed before initViewPager.
        super.onDestroy();
        AppLogger.d("排查预览BUG", "========================================");
        AppLogger.d("排查预览BUG", "MNImageBrowserActivity onDestroy START");
        AppLogger.d("排查预览BUG", "========================================");
        AppLogger.d("排查预览BUG", "onDestroy Thread=" + Thread.currentThread().getName());
        AppLogger.d("排查预览BUG", "onDestroy isFinishing=" + isFinishing());
        AppLogger.d("排查预览BUG", "onDestroy 调用栈:");
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 0; i < Math.min(15, stack.length); i++) {
            AppLogger.d("排查预览BUG", "  [" + i + "] " + stack[i].toString());
        }
        try {
            // 使用adapter的releaseAllVideos方法释放所有播放器
            if (adapter != null) {
                AppLogger.d("排查预览BUG", "onDestroy 调用releaseAllVideos");
                adapter.releaseAllVideos();
            } else {
                AppLogger.d("排查预览BUG", "onDestroy imageBrowserAdapter为null");
            }
            // 释放GSYVideoPlayer内部管理的所有视频
            AppLogger.d("排查预览BUG", "onDestroy 调用GSYVideoManager.releaseAllVideos之前");
            // GSYVideoManager.releaseAllVideos releases playback the library holds globally,
            // beyond the per-page cleanup done just above.
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
            AppLogger.d("排查预览BUG", "onDestroy 调用GSYVideoManager.releaseAllVideos之后");
            AppLogger.d("排查预览BUG", "MNImageBrowserActivity onDestroy END");
        } catch (Exception e) {
            AppLogger.d("排查预览BUG", "onDestroy异常: " + e.getMessage());
            AppLogger.d("onDestroy", "Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
