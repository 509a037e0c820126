/*
 * Runs a dialog-styled picker that lets the user choose media from MediaStore albums or take a
 * photo, and hands the choice back to the caller through setResult, together with optional chat
 * text. onCreate either starts the camera at once or asks for storage permissions and calls
 * checkPermissions. That method queries AlbumModel under a version-dependent timeout, falls back
 * to a direct MediaStore.Files query, and renders through onAlbumsLoaded and setupMainView; the
 * flag fallbackRendered keeps the two loaders from rendering twice. Selection state lives in the
 * static Result and Setting classes, which the adapters, the done button and finishWithResult all
 * read. Camera captures go through launchCamera, a permission request and startAndroidCamera, and
 * come back in onActivityResult, where photoUri (scoped storage) or tempImageFile (older versions)
 * must still name the output, so both are written to the saved instance state.
 */
package com.huantansheng.easyphotos.ui;

import photopicker.PhotoPickerBuilder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.base.chat.widget.emotion.EmoticonPickerView;
import com.base.social.R;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.BarUtils;
import com.huantansheng.easyphotos.models.ad.AdListener;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.AlbumItem;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.widget.PressedTextView;

import com.huantansheng.easyphotos.ui.adapter.PhotosAdapter;
import com.huantansheng.easyphotos.ui.adapter.AlbumItemsAdapter;
import com.huantansheng.easyphotos.ui.dialog.LoadingDialog;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.result.Result;
import com.huantansheng.easyphotos.utils.MediaUtils;
import com.huantansheng.easyphotos.utils.PermissionUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import permission.PermissionRequest;
import android.Manifest;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ThreadUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import app.common2.EmojiManager;
import app.emoji.page.EmojiClickListener;

/**
 * 弹窗式的图片选择器，配合 dialog_activity_easy_photos.xml 使用
 */
public class EasyPhotosDialogActivity
        extends AppCompatActivity
        implements AlbumItemsAdapter.OnClickListener, PhotosAdapter.OnClickListener, AdListener, View.OnClickListener {

    /**
     * Grid contents for adapter PhotosAdapter: the current album's photos, preceded by Setting.photosAdView at index 0
     * when Setting.hasPhotosAd() is true, and by a null entry when Setting.isShowCamera is set and Setting.isBottomRightCamera() is false.
     * showAlbumPhotos and setupMainView must build it the same way.
     */
    public ArrayList<Object> photoGridItems = new ArrayList<>();
    /**
     * Rows for AlbumItemsAdapter: the items from albumModel.getAlbumItems(), plus
     * Setting.albumItemsAdView when Setting.hasAlbumItemsAd() is true. The ad goes at index 2, or
     * before the last album when there are fewer than three albums. setupAlbumList and
     * addCapturedPhoto rebuild it in the same way.
     */
    public ArrayList<Object> albumGridItems = new ArrayList<>();
    /**
     * Filled only just before a result is returned. finishWithResult copies Result.photos into it,
     * and the two camera handlers add the single captured photo. This is the list sent under
     * keyOfEasyPhotosResult.
     */
    public ArrayList<Photo> resultPhotos = new ArrayList<>();
    /**
     * Index into albumModel.getAlbumItems() of the album shown in the grid. showAlbumPhotos sets
     * it and onPhotoClick passes it to PreviewActivity.start.
     */
    public int currentAlbumIndex = 0;

    public boolean isAndroidQ = false;
    /**
     * True from API 29 upward. It picks the camera path: a MediaStore row held in photoUri when
     * true, a temporary file in tempImageFile when false. It also decides whether addCapturedPhoto
     * scans the file itself.
     */
    public boolean isScopedStorage = false;
    /**
     * Set only when Setting.imageEngine is null and Setting.onlyStartCamera is true. checkPermissions and onAlbumsLoaded
     * then return early, so no album UI is built.
     */
    public boolean onlyStartCameraMode = false;
    /**
     * Mirrors mergeCheckBox and starts true. It is sent as key_is_msg_merge. When false, the typed
     * text is left out of the result and the emoji button and input area are hidden.
     */
    public boolean mergeMessage = true;
    /**
     * Read from the launch Intent extra isChat, which defaults to true. When false, onCreate hides
     * the input field, the emoji button, the merge box and its label, and relabels the send
     * button.
     */
    public boolean isChat = true;

    /**
     * Created in onCreate and set to null in onDestroy. Code that runs after a worker thread
     * finishes checks it for null before dismissing it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Null until checkPermissions assigns AlbumModel.getInstance(), so onBackPressed, onDestroy,
     * recoverWithFallbackQuery and the partial-access dialog guard against null. In the
     * camera-only flow it is never assigned.
     */
    public AlbumModel albumModel;
    /**
     * Output file for the camera below API 29, created by createTempImageFile. Its path is kept in
     * the saved state so onActivityResult can still find it after the activity is recreated.
     */
    public File tempImageFile;
    /**
     * Folder and album under which addCapturedPhoto files a new capture. Below API 29 they come
     * from the file's parent directory. On scoped storage getPhotoInfo sets both to the same
     * bucket_display_name value.
     */
    public String capturedFolderPath;
    public String capturedAlbumName;

    /**
     * Assigned only in setupMainView. toggleSecondMenu reaches it only after that method has also
     * assigned secondLevelMenu.
     */
    public ImageView cameraFab;
    public EditText inputEditText;
    public CheckBox mergeCheckBox;
    public View emojiButton;
    public TextView sendButton;
    public FrameLayout contentLayout;
    /**
     * Bound in initViews. hideEmoticonPicker checks it for null, because initViews runs before the
     * picker is ever shown.
     */
    public EmoticonPickerView emoticonPicker;

    /**
     * Posted with a 200 ms delay by showInputKeyboard. hideKeyboard removes it, so a hide that
     * arrives within the delay cancels the pending show instead of racing it.
     */
    public final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            KeyboardUtils.showSoftInput(inputEditText);
        }
    };
    /**
     * Posted with a 200 ms delay by showEmoticonPicker and removed by hideEmoticonPicker. Each run
     * attaches emoticonInputListener again before the picker is shown.
     */
    public final Runnable showEmoticonRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPicker.setVisibility(View.VISIBLE);
            emoticonPicker.setListener(emoticonInputListener);
        }
    };

    /**
     * Edits the input field in place. The "/DEL" token becomes a synthetic delete key press, so
     * the EditText removes text the way a hardware backspace would. Any other token replaces the
     * current selection.
     */
    public final EmojiClickListener emoticonInputListener = new EmojiClickListener() {
        @Override
        public void onEmojiClick(String emoticon) {
            Editable editable = inputEditText.getText();
            if (emoticon.equals("/DEL")) {
                inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                int curIdx = inputEditText.getSelectionStart();
                int endIdx = inputEditText.getSelectionEnd();

                // A negative selection start (no cursor) is clamped to 0. With a cursor at 5 and
                // no selection, replace(5, 5, token) inserts at 5. With 2..7 selected, those five
                // characters are replaced by the token.
                int start = (curIdx >= 0 ? curIdx : 0);
                editable.replace(start, endIdx, emoticon);
            }
        }
    };

    /**
     * One listener shared by the emoji button and the send button. It tells them apart by identity
     * and ignores any other view.
     */
    public final View.OnClickListener emojiSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == emojiButton) {
                toggleEmoticonPicker();
            } else if (v == sendButton) {
                onDoneClicked();
            }
        }
    };

    /**
     * Only View.GONE counts as hidden here. A picker that is VISIBLE or INVISIBLE goes to
     * hideEmoticonPicker, which sets it back to GONE.
     */
    public final void toggleEmoticonPicker() {
        if (emoticonPicker.getVisibility() == View.GONE) {
            showEmoticonPicker();
        } else {
            hideEmoticonPicker();
        }
    }

    /**
     * Closes the emoticon panel first so the keyboard and the panel are never requested together.
     * Focus is taken before the delayed show, because KeyboardUtils.showSoftInput works on the
     * focused field.
     */
    public final void showInputKeyboard() {
        hideEmoticonPicker();

        inputEditText.requestFocus();
        // The caret moves to the end only when KeyboardUtils.isSoftInputVisible(this) is false. Otherwise the current
        // selection is kept.
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            inputEditText.setSelection(inputEditText.getText().length());
        }
        // The delay lets the panel collapse before the keyboard opens. hideKeyboard can still
        // cancel it during those 200 ms.
        ThreadUtils.getMainHandler().postDelayed(showKeyboardRunnable, 200);
    }

    /**
     * Removes any pending delayed show first. Otherwise a show queued by showInputKeyboard could
     * reopen the keyboard after this hide.
     */
    public final void hideKeyboard() {
        ThreadUtils.getMainHandler().removeCallbacks(showKeyboardRunnable);
        KeyboardUtils.hideSoftInput(inputEditText);
        inputEditText.clearFocus();
    }

    /**
     * Focus goes to the input so inserted emoticons land in it. The button shows its selected
     * state at once, while the panel appears after 200 ms through showEmoticonRunnable.
     */
    public final void showEmoticonPicker() {
        inputEditText.requestFocus();
        ThreadUtils.getMainHandler().postDelayed(showEmoticonRunnable, 200);

        emojiButton.setSelected(true);
    }

    /**
     * Undoes showEmoticonPicker: it cancels the queued show, hides the panel, clears the button
     * state and drops focus from the input.
     */
    public final void hideEmoticonPicker() {
        ThreadUtils.getMainHandler().removeCallbacks(showEmoticonRunnable);
        if (emoticonPicker != null) {
            emoticonPicker.setVisibility(View.GONE);
        }

        emojiButton.setSelected(false);
        inputEditText.clearFocus();
    }

    /**
     * Guards onDoneClicked against a second tap while a result is being built. This class only
     * ever sets it to true, because both paths that follow end in finish().
     */
    public boolean doneInProgress = false;

    /**
     * 发送按钮点击：有选中图片时返回结果，否则提示选择图片
     */
    public final void onDoneClicked() {
        // Result.photos is static state shared with the adapters and PreviewActivity, so it
        // already holds whatever was selected on those screens.
        ArrayList<Photo> selectedPhotos = Result.photos;
        // A null or empty selection shows the toast message and returns no result.
        if (selectedPhotos != null && selectedPhotos.size() != 0) {
            if (doneInProgress) {
                return;
            }
            doneInProgress = true;
            // When Setting.useWidth is set, sizes are completed on a worker thread first. That path
            // finishes the activity itself.
            if (Setting.useWidth) {
                fixPhotoSizesAndFinish();
                return;
            }
            // The keyboard is closed before finish() on this path. The Setting.useWidth path
            // finishes from its worker callback instead.
            hideKeyboard();
            finishWithResult();
            return;
        }
        ToastUtils.showShort("请求选择图片");
    }

    /**
     * 子线程中补全选中图片的宽高（必要时交换宽高），完成后返回结果
     */
    public final void fixPhotoSizesAndFinish() {
        // The dialog stays up until the worker posts back. The list Result.photos is read from the
        // worker thread while this runs.
        loadingDialog.show();
        // A plain thread does the size work off the UI thread. The activity is finished only from
        // the runOnUiThread block at the end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The size is read once, so the loop expects Result.photos not to change length
                // while the worker runs.
                int size = Result.photos.size();
                for (int i = 0; i < size; i++) {
                    try {
                        Photo photo = Result.photos.get(i);
                        // A width or height of 0 means the size was never read, so MediaUtils.readSize is
                        // asked to fill it in first.
                        if (photo.width == 0 || photo.height == 0) {
                            MediaUtils.readSize(photo);
                        }
                        // When MediaUtils.isTurned reports true, width and height are swapped. For example,
                        // 4000x3000 becomes 3000x4000.
                        if (MediaUtils.isTurned(photo)) {
                            int width = photo.width;
                            photo.width = photo.height;
                            photo.height = width;
                        }
                    } catch (IOException e) {
                        // An IOException stops the loop, leaving later photos unchecked, but the
                        // code below still returns the result.
                        e.printStackTrace();
                        break;
                    }
                }
                // Posts back to the UI thread, because the dialog and finishWithResult must run
                // there. loadingDialog may already be null if onDestroy ran first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        finishWithResult();
                    }
                });
            }
        }).start();
    }

    /**
     * 将选中的图片（content URI 转为路径）及输入的消息文本作为结果返回
     */
    public final void finishWithResult() {
        // Builds the result Intent from Result.photos after Result.processOriginal has run. Each
        // entry whose path begins with "content:/" is turned into a file path where possible, and
        // the typed message is added only when mergeMessage is true.
        Intent resultIntent = new Intent();
        // Runs before the loop so that any change it makes to the photos is included in what gets
        // copied into resultPhotos.
        Result.processOriginal();
        for (int i = 0; i < Result.photos.size(); i++) {
            Photo photo = Result.photos.get(i);
            if (!TextUtils.isEmpty(photo.path) && photo.path.startsWith("content:/")) {
                try {
                    // If uri2File throws, for example because it returns null, the catch below
                    // logs the error and the photo keeps its content URI string as its path.
                    String realPath = com.blankj.utilcode.util.UriUtils.uri2File(Uri.parse(photo.path)).getAbsolutePath();
                    if (!TextUtils.isEmpty(realPath)) {
                        photo.path = realPath;
                        Log.d("EasyPhotos", "Content URI 已转换: " + photo.path);
                    }
                } catch (Exception e) {
                    Log.e("EasyPhotos", "Content URI 转换失败: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        // resultPhotos may already hold entries from an earlier call, because the list is only
        // ever appended to.
        resultPhotos.addAll(Result.photos);
        resultIntent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
        resultIntent.putExtra("keyOfEasyPhotosResultSelectedOriginal", Setting.selectedOriginal);
        resultIntent.putExtra("key_is_msg_merge", mergeMessage);
        Editable text = inputEditText.getText();
        // The text is sent under key_msg_text only when merging. The merge flag itself is always
        // sent as key_is_msg_merge, so the caller can tell the two cases apart.
        if (text != null && mergeMessage) {
            resultIntent.putExtra("key_msg_text", text.toString());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    // 相册加载超时任务
    public Runnable loadTimeoutRunnable = null;
    public boolean fallbackRendered = false; // 相册已渲染或兜底查询已启动时，忽略后续 onAlbumWorkedCallBack 回调

    // 拍照输出 URI（分区存储模式），保存在 Activity 字段中
    public Uri photoUri = null;
    public boolean pendingRequest = false;


    // ========================= 覆写方法块 =========================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the window and layout, then picks one of three routes. Without
        // Setting.imageEngine it either finishes or, in camera-only mode, opens the camera. With
        // an engine it opens the camera for Setting.onlyStartCamera. Otherwise it requests storage
        // permissions, whose callback leads to checkPermissions.
        Log.d("排查拍照BUG", "========== onCreate ==========");
        Log.d("排查拍照BUG", "savedInstanceState: " + (savedInstanceState == null ? "null" : "not null"));
        Log.d("排查拍照BUG", "onCreate时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));

        // 记录启动参数
        Log.d("排查崩溃问题", "========== onCreate 开始 ==========");
        Log.d("排查崩溃问题", "Setting.onlyStartCamera: " + Setting.onlyStartCamera);
        Log.d("排查崩溃问题", "Setting.imageEngine: " + (Setting.imageEngine == null ? "❌ null" : "✅ not null"));
        Log.d("排查崩溃问题", "isChat: " + getIntent().getBooleanExtra("isChat", true));

        // 从Intent中获取isChat参数
        Intent intent = getIntent();
        // A missing extra counts as chat mode. The launch helpers always set the extra.
        isChat = intent.getBooleanExtra("isChat", true);
        Window window = getWindow();
        // Padding is removed and the width set to MATCH_PARENT before super.onCreate, so the
        // dialog-styled window spans the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        super.onCreate(savedInstanceState);

        // The layout comes from the com.app.chat resource package. Later IDs come from both that
        // package and com.base.social.R, so both must resolve in the same layout.
        setContentView(com.app.chat.R.layout.dialog_activity_easy_photos);
        hideActionBar();
        applyStatusBarStyle();

        // Created before any branch that may call launchCamera or checkPermissions, since both
        // later paths show or dismiss it.
        loadingDialog = LoadingDialog.get(this);
        // isAndroidQ is true only on API 29 itself, while isScopedStorage covers API 29 and
        // everything above it.
        isAndroidQ = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
        isScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

        // Without Setting.imageEngine the album grid cannot be built. Only the camera-only flow Setting.onlyStartCamera can
        // continue.
        if (Setting.imageEngine == null) {
            Log.d("排查拍照BUG", "Setting.imageEngine 为 null");
            Log.d("排查崩溃问题", "❌ imageEngine为null，开始判断处理方式");
            Log.d("排查崩溃问题", "  Setting.onlyStartCamera: " + Setting.onlyStartCamera);
            if (!Setting.onlyStartCamera) {
                // 需要相册但没有图片加载引擎，直接退出
                Log.e("排查拍照BUG", "需要相册模式但imageEngine为null，Activity退出");
                Log.e("排查崩溃问题", "❌ 需要相册但imageEngine为null，准备finish");
                Toast.makeText(this, "图片加载引擎未初始化", Toast.LENGTH_SHORT).show();
                finish();
                Log.d("排查崩溃问题", "✅ 已finish");
                return;
            } else {
                // 仅拍照模式：不需要相册，直接启动相机即可
                Log.d("排查拍照BUG", "只拍照模式且无imageEngine，跳过相册初始化，直接启动相机");
                // 设置标志位，后续流程跳过相册加载
                Log.d("排查崩溃问题", "✅ 只拍照模式，跳过相册初始化");
                onlyStartCameraMode = true; // 标记：只拍照模式
                Log.d("排查崩溃问题", "✅ 已设置标志位 mOnlyStartCameraMode = true");
                // Views are bound even in camera-only mode, because launchCamera touches
                // permissionsView and onCameraPermissionResult may show it.
                initViews();
                if (!isChat) {
                    inputEditText.setVisibility(View.INVISIBLE);
                    emojiButton.setVisibility(View.INVISIBLE);
                    mergeCheckBox.setVisibility(View.INVISIBLE);
                    mergeView.setVisibility(View.INVISIBLE);
                    sendButton.setText("确定");
                }
                // 打印权限和 Android 版本信息
                logPermissionInfo();
                // On recreation the camera is not launched again. Its pending result arrives in
                // onActivityResult, using the photoUri or tempImageFile restored in
                // onRestoreInstanceState.
                if (savedInstanceState == null) {
                    launchCamera(11);
                }
                Log.d("排查崩溃问题", "✅ 已启动相机，return");
                return; // 提前返回，不进入权限申请流程
            }
        }

        Log.d("排查拍照BUG", "Setting.imageEngine 不为null，正常初始化");
        Log.d("排查崩溃问题", "✅ imageEngine不为null，继续正常流程");
        // Same binding and non-chat hiding as in the camera-only branch. The grid itself is built
        // later, by setupMainView.
        initViews();
        if (!isChat) {
            inputEditText.setVisibility(View.INVISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
            mergeCheckBox.setVisibility(View.INVISIBLE);
            mergeView.setVisibility(View.INVISIBLE);
            sendButton.setText("确定");
        }

        // 打印权限和 Android 版本信息
        logPermissionInfo();

        Log.d("排查崩溃问题", "========== 准备进入分支判断 ==========");
        Log.d("排查崩溃问题", "Setting.onlyStartCamera: " + Setting.onlyStartCamera);
        // With an engine present, Setting.onlyStartCamera still starts the camera directly. In that case
        // onlyStartCameraMode stays false.
        if (Setting.onlyStartCamera) {
            // 仅拍照模式：直接启动相机
            Log.d("排查崩溃问题", "✅ onlyStartCamera=true，直接启动相机");
            if (savedInstanceState == null) {
                launchCamera(11);
            }
        } else {
            // 申请权限后加载相册
            Log.d("排查崩溃问题", "⚠️ onlyStartCamera=false，准备申请权限并加载相册");
            Log.d("排查崩溃问题", "⚠️ 注意：这会加载相册列表，需要imageEngine！");
            // All three storage permissions are requested together, whatever the API level.
            // onStoragePermissionResult calls checkPermissions whether or not any of them are
            // denied.
            PermissionRequest.with(this)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.READ_MEDIA_VIDEO)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request((granted, denied) -> onStoragePermissionResult(granted, denied));
        }
    }

    /**
     * The picker draws its own top bar, so the support action bar is hidden if the theme supplies
     * one.
     */
    public final void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Only from API 23 upward, where light status bars are available. Dark icons are switched on
     * only when the effective bar colour is light.
     */
    public final void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarColor = getWindow().getStatusBarColor();
            // A status bar colour of 0 is replaced by colorPrimaryDark before ColorUtils.isLightColor is asked
            // about it.
            if (ColorUtils.isLightColor(statusBarColor == 0 ? ContextCompat.getColor(this, R.color.colorPrimaryDark) : statusBarColor)) {
                BarUtils.setStatusBarLightMode(this, true);
            }
        }
    }


    /**
     * Clears the static result copy and its consumed flag. The launch helpers call it first, so a
     * new picker session never returns photos from an earlier one.
     */
    public static void resetStaticState() {
        boolean hadStatic = staticPhotos != null;
        staticPhotos = null;
        staticSelectedOriginal = false;
        staticConsumed = false;
        if (hadStatic) {
            Log.d("排查拍照BUG", "✅ 已清理静态变量（准备开始新的拍照任务）");
        }
    }

    /**
     * resetStaticState runs before the repeat check, so even a launch rejected as a rapid repeat
     * still clears the static result.
     */
    public static void launchFromActivity(Activity act, int requestCode, boolean isChat) {
        resetStaticState();
        if (isRapidRepeat()) return;
        Intent intent = new Intent(act, EasyPhotosDialogActivity.class);
        intent.putExtra("isChat", isChat);
        act.startActivityForResult(intent, requestCode);
    }

    public static void launchFromFragment(Fragment fragment, int requestCode, boolean isChat) {
        resetStaticState();
        if (isRapidRepeat()) return;
        Intent intent = new Intent(fragment.getActivity(), EasyPhotosDialogActivity.class);
        intent.putExtra("isChat", isChat);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launchFromSupportFragment(androidx.fragment.app.Fragment fragment, int requestCode, boolean isChat) {
        resetStaticState();
        if (isRapidRepeat()) return;
        Intent intent = new Intent(fragment.getContext(), EasyPhotosDialogActivity.class);
        intent.putExtra("isChat", isChat);
        fragment.startActivityForResult(intent, requestCode);
    }

    // 防重复启动
    public static long lastLaunchTime = 0;

    /** 防连点 600ms 内不重复处理 */
    public static boolean isRapidRepeat() {
        // lastLaunchTime starts at 0, so the first call always passes. With launches at t=1000 and
        // t=1400 ms, the second returns true and leaves lastLaunchTime at 1000, so a third at 1650
        // passes.
        long now = System.currentTimeMillis();
        if (now - lastLaunchTime < 600) {
            return true;
        }
        lastLaunchTime = now;
        return false;
    }

    // 静态变量存储结果
    public static ArrayList<Photo> staticPhotos = null;
    /**
     * staticPhotos and this flag form a second copy of a scoped-storage camera result, alongside
     * the result Intent. Only backupStaticResult fills them.
     */
    public static boolean staticSelectedOriginal = false;

    // 获取静态结果
    public static ArrayList<Photo> getStaticPhotos() {
        // Once markStaticConsumed has run, this returns null until backupStaticResult or
        // resetStaticState clears the flag, so the copy is handed out to one consumer.
        if (staticConsumed) {
            Log.d("排查拍照BUG", "⚠️ 静态变量已被消费，不再提供");
            return null;
        }
        Log.d("排查拍照BUG", "从静态变量获取结果: " + (staticPhotos != null ? staticPhotos.size() + "张照片" : "null"));
        return staticPhotos;
    }

    public static boolean getStaticSelectedOriginal() {
        return staticSelectedOriginal;
    }

    /**
     * Set by markStaticConsumed and cleared by backupStaticResult and resetStaticState.
     */
    public static boolean staticConsumed = false;

    @Override
    public void onCameraClick(){
        // Callbacks from the adapters. onCameraClick opens the camera with request code 11, the same code
        // onActivityResult treats as a camera result.
        launchCamera(11);
    }

    @Override
    public void onPhotoClick(int bucketId, int position) {
        // bucketId is not used. The position is passed on with currentAlbumIndex so the preview
        // opens in the album shown in the grid.
        PreviewActivity.start(this, currentAlbumIndex, position);
    }

    @Override
    public void onSelectorChanged() {
        // Every selection change from the adapter refreshes the done button, the preview button
        // and the count in the title.
        updateDoneButton();
    }

    @Override
    public void onSelectorOutOfMax(Integer errorCode) {
        // A null code means the count limit was reached. The message uses Setting.count, worded for
        // video, mixed or image selection.
        if (errorCode == null) {
            if (Setting.isOnlyVideo()) {
                Toast.makeText(getApplicationContext(), getString(R.string.selector_reach_max_video_hint_easy_photos, Setting.count), Toast.LENGTH_SHORT).show();
            } else {
                if (Setting.showVideo) {
                    Toast.makeText(getApplicationContext(), getString(R.string.selector_reach_max_hint_easy_photos), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.selector_reach_max_image_hint_easy_photos, Setting.count), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // -1 is the image limit Setting.pictureCount, -2 the video limit Setting.videoCount, and -3 the single-type
            // rule. Any other code shows nothing.
            int code = errorCode;
            switch (code) {
                case -1:
                    Toast.makeText(getApplicationContext(), getString(R.string.selector_reach_max_image_hint_easy_photos, Setting.pictureCount), Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(getApplicationContext(), getString(R.string.selector_reach_max_video_hint_easy_photos, Setting.videoCount), Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    Toast.makeText(getApplicationContext(), getString(R.string.selector_single_type_hint_easy_photos), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onAlbumItemClick(int bucketId, int position) {
        // The same position is used both for showAlbumPhotos and as the index into
        // albumModel.getAlbumItems() for the album name.
        showAlbumPhotos(position);
        toggleAlbumList(false);
        albumNameText.setText(((AlbumItem)albumModel.getAlbumItems().get(position)).name);
    }

    /**
     * 点击事件由 setClickListenerByIds() / setClickListenerViews() 统一注册
     */
    @Override
    public void onClick(View view) {
        // The value 8 is View.GONE, so a tap opens the album list when it is hidden and closes it
        // otherwise.
        if (R.id.tv_album_items == view.getId() || R.id.iv_album_items == view.getId()) {
            toggleAlbumList(8 == albumItemsRoot.getVisibility());
        } else if (R.id.root_view_album_items == view.getId()) {
            toggleAlbumList(false);
        } else if (R.id.iv_back == view.getId()) {
            // The back arrow uses the same path as the system back key, so open panels close first
            // and a cancelled result is set only after that.
            onBackPressed();
        } else if (R.id.tv_done == view.getId()) {
            handleDoneTap();
        } else if (R.id.tv_clear == view.getId()) {
            // When Result.isEmpty() is true, only the menu closes. Otherwise the selection is cleared
            // and the grid and done button are refreshed.
            if (Result.isEmpty()) {
                toggleSecondMenu();
            } else {
                // 清空选择并刷新
                Result.clear();
                photosAdapter.change();
                updateDoneButton();
                toggleSecondMenu();
            }
        } else if (R.id.tv_original == view.getId()) {
            // Setting.selectedOriginal flips only when Setting.originalMenuUsable allows it. Otherwise Setting.originalMenuUnusableHint is shown as a toast.
            if (Setting.originalMenuUsable) {
                Setting.selectedOriginal = !Setting.selectedOriginal;
                updateOriginalTextColor();
                toggleSecondMenu();
            } else {
                Toast.makeText(getApplicationContext(), Setting.originalMenuUnusableHint, Toast.LENGTH_SHORT).show();
            }
        } else if (R.id.tv_preview == view.getId()) {
            PreviewActivity.start(this, -1, 0);
        } else if (R.id.fab_camera == view.getId()) {
            launchCamera(11);
        } else if (R.id.iv_second_menu == view.getId()) {
            toggleSecondMenu();
        } else if (R.id.tv_puzzle == view.getId()) {
            toggleSecondMenu();
            PuzzleSelectorActivity.start(this);
        }
    }

    // 完成按钮点击（无操作）
    public final void handleDoneTap() {
    }

    @Override
    public void onDestroy() {
        Log.d("排查拍照BUG", "========== onDestroy ==========");
        Log.d("排查拍照BUG", "onDestroy时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));
        // The pending timeout is removed so recoverWithFallbackQuery cannot fire after
        // destruction. The AlbumModel query is stopped before super.onDestroy.
        if (loadTimeoutRunnable != null) {
            ThreadUtils.getMainHandler().removeCallbacks(loadTimeoutRunnable);
            loadTimeoutRunnable = null;
        }
        if (albumModel != null) {
            albumModel.stopQuery();
        }
        super.onDestroy();
        // Worker threads started by fixPhotoSizesAndFinish and handleScopedCameraResult call
        // loadingDialog.dismiss() when they post back, only while it is not null.
        loadingDialog = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("排查拍照BUG", "========== onStart ==========");
        Log.d("排查拍照BUG", "onStart时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("排查拍照BUG", "========== onResume ==========");
        Log.d("排查拍照BUG", "onResume时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("排查拍照BUG", "========== onPause ==========");
        Log.d("排查拍照BUG", "onPause时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("排查拍照BUG", "========== onStop ==========");
        Log.d("排查拍照BUG", "onStop时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));
    }

    @Override
    public void onAlbumItemsAdLoaded() {
        // Ad callbacks may arrive off the main thread, and adapters may only be notified on it, so
        // both post through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                albumAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPhotosAdLoaded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photosAdapter.change();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // onPermissionResult routes to one of three outcomes. Full success reloads the albums.
        // onDeniedForever points the permission panel at the app's settings. onDenied makes a tap on
        // the panel ask again and reload when checkAndRequestPermissionsInActivity returns true.
        PermissionUtil.onPermissionResult(this, permissions, grantResults, new PermissionUtil.PermissionCallBack() {
            @Override
            public void onSuccess() {
                checkPermissions();
            }

            @Override
            public void onDeniedForever() {
                permissionTextView.setText(R.string.permissions_die_easy_photos);
                permissionsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings(getPackageName());
                    }
                });
            }

            @Override
            public void onDenied() {
                permissionTextView.setText(R.string.permissions_again_easy_photos);
                permissionsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PermissionUtil.checkAndRequestPermissionsInActivity(EasyPhotosDialogActivity.this, getRequiredPermissions())) {
                            checkPermissions();
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes photoUri and tempImageFile as strings under saved_photo_uri and
     * saved_temp_image_file. onRestoreInstanceState reads the same keys back after the process is
     * recreated while the camera is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("排查拍照BUG", "========== onSaveInstanceState ==========");
        Log.d("排查拍照BUG", "保存状态时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));

        // 以字符串形式保存 photoUri
        if (photoUri != null) {
            outState.putString("saved_photo_uri", photoUri.toString());
            Log.d("排查拍照BUG", "已保存photoUri到Bundle: " + photoUri.toString());
        }
        if (tempImageFile != null) {
            outState.putString("saved_temp_image_file", tempImageFile.getAbsolutePath());
        }
    }

    /**
     * Restores whichever of photoUri and tempImageFile was saved. A missing key leaves the current
     * value, normally null on a fresh instance.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("排查拍照BUG", "========== onRestoreInstanceState ==========");
        Log.d("排查拍照BUG", "恢复前photoUri: " + (photoUri != null ? photoUri.toString() : "null"));

        // 从 Bundle 恢复 photoUri
        String savedUriString = savedInstanceState.getString("saved_photo_uri");
        if (savedUriString != null) {
            Uri oldUri = photoUri;
            photoUri = Uri.parse(savedUriString);
            Log.d("排查拍照BUG", "从Bundle恢复photoUri: " + photoUri.toString());
            logPhotoUriChange("onRestoreInstanceState", oldUri, photoUri);
        } else {
            Log.d("排查拍照BUG", "Bundle中没有保存的photoUri");
        }
        String savedTempPath = savedInstanceState.getString("saved_temp_image_file");
        if (savedTempPath != null) {
            tempImageFile = new File(savedTempPath);
        }
    }

    /**
     * Dispatches on requestCode and resultCode. Code 14 rechecks permissions. Code 11 handles the
     * camera on OK and cleans up on cancel. Code 13 refreshes the grid on OK and the
     * original-button colour on either outcome. Code 16 files a returned Photo into the albums.
     * Other combinations only log.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("排查拍照BUG", "========== onActivityResult ==========");
        Log.d("排查拍照BUG", "requestCode: " + requestCode + " (REQUEST_CAMERA=11)");
        Log.d("排查拍照BUG", "resultCode: " + resultCode + " (RESULT_OK=-1, RESULT_CANCELED=0)");
        Log.d("排查拍照BUG", "data: " + (data == null ? "null" : "not null"));
        Log.d("排查拍照BUG", "进入onActivityResult时photoUri: " + (photoUri == null ? "❌ null" : "✅ " + photoUri.toString()));
        Log.d("排查拍照BUG", "isScopedStorage: " + isScopedStorage);

        // 打印调用堆栈
        Log.d("排查拍照BUG", "onActivityResult 调用堆栈:");
        // Logs at most the first ten frames of the current stack.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 0; i < Math.min(stack.length, 10); i++) {
            Log.d("排查拍照BUG", "  at " + stack[i].toString());
        }

        // For code 14 the result code is ignored. The permissions are checked and requested again,
        // and the permission panel is shown if they are still missing.
        if (requestCode == 14) {
            if (PermissionUtil.checkAndRequestPermissionsInActivity(this, getRequiredPermissions())) {
                checkPermissions();
            } else {
                permissionsView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            switch (resultCode) {
                case RESULT_OK:
                    Log.d("排查拍照BUG", "resultCode = RESULT_OK");
                    if (11 == requestCode) {
                        //从相机回调
                        Log.d("排查拍照BUG", "这是相机请求的结果");
                        Log.d("排查拍照BUG", "准备调用onCameraResultForQ前，再次检查photoUri: " + (photoUri == null ? "❌ null" : "✅ " + photoUri.toString()));
                        // On scoped storage the photo was written to the MediaStore row behind
                        // photoUri. Below API 29 it was written to tempImageFile, which must exist
                        // as a file.
                        if (isScopedStorage) {//从相机回调，处理
                            Log.d("排查拍照BUG", "调用onCameraResultForQ处理拍照结果");
                            Log.d("排查拍照BUG", "传入onCameraResultForQ的photoUri: " + (photoUri != null ? "✅ " + photoUri.toString() : "❌ null"));
                            if (photoUri == null) {
                                Log.e("排查拍照BUG", "❌❌❌ 严重问题：photoUri在RESULT_OK时为null！");
                                Log.e("排查拍照BUG", "这不应该发生，photoUri应该在toAndroidCamera中被创建");
                                Log.e("排查拍照BUG", "可能原因：");
                                Log.e("排查拍照BUG", "  1. Activity被系统重建（内存不足）");
                                Log.e("排查拍照BUG", "  2. photoUri在两次回调之间被清空");
                                Log.e("排查拍照BUG", "  3. 多个Activity实例");

                                // 记录photoUri的最终状态
                                logPhotoUriChange("onActivityResult-RESULT_OK时发现null", null, null);
                            }
                            handleScopedCameraResult();
                        } else {//照相运行在低于Android Q版本，
                            // A missing or non-file tempImageFile throws instead of returning, so
                            // the activity ends with an exception rather than an empty result.
                            if (tempImageFile != null && tempImageFile.isFile()) {
                                Log.d("排查拍照BUG", "调用onCameraResult处理拍照结果(传统模式)");
                                handleLegacyCameraResult();
                            } else {
                                Log.e("排查拍照BUG", "❌ mTempImageFile异常！");
                                throw new RuntimeException("EasyPhotos拍照保存的图片不存在");
                            }
                        }
                        return;
                    } else if (13 == requestCode) {
                        // After that screen returns, the selection in Result may have changed, so
                        // the grid, the original button and the done button are all refreshed.
                        photosAdapter.change();
                        updateOriginalTextColor();
                        updateDoneButton();
                        return;
                    } else if (16 == requestCode) {
                        // Code 16 carries a single Photo under keyOfEasyPhotosResult rather than a
                        // list. addCapturedPhoto files it into the albums and tries to select it.
                        Photo photo = data.getParcelableExtra("keyOfEasyPhotosResult");
                        addCapturedPhoto(photo);
                        return;
                    }
                    break;
                case RESULT_CANCELED:
                    Log.d("排查拍照BUG", "resultCode = RESULT_CANCELED (用户取消)");
                    Log.d("排查拍照BUG", "CANCELED时photoUri状态: " + (photoUri != null ? photoUri.toString() : "null"));
                    // For a cancelled capture the temporary file is deleted, and in camera-only
                    // mode the empty MediaStore row is deleted and the activity closes. In album
                    // mode the user stays in the picker.
                    if (11 == requestCode) {
                        //拍照界面取消回调
                        Log.d("排查拍照BUG", "用户取消了拍照");
                        // On cancel the MediaStore row behind photoUri is kept, unless camera-only
                        // mode finishes below. startAndroidCamera deletes it before creating the next one.
                        if (isScopedStorage && photoUri != null) {
                            Log.d("排查拍照BUG", "检测到CANCELED，但不清理photoUri(等待可能的后续OK回调): " + photoUri);
                            Log.d("排查拍照BUG", "photoUri将在下次启动相机时清理，或在Activity销毁时自动释放");
                            // 不清理 photoUri，下次启动相机时再清理
                        } else if (isScopedStorage && photoUri == null) {
                            Log.w("排查拍照BUG", "CANCELED时photoUri已经是null，这可能是正常的（用户未拍照直接返回）");
                        }
                        // Below API 29 createTempImageFile already created an empty file before
                        // the camera opened, so it is removed here and the field cleared.
                        if (null != tempImageFile && tempImageFile.exists()) {
                            tempImageFile.delete();
                            tempImageFile = null;
                            Log.d("排查拍照BUG", "已删除临时文件");
                        }
                        // In camera-only mode there is no picker to return to, so a cancel ends
                        // the activity. The result stays whatever was last set.
                        if (Setting.onlyStartCamera) {
                            //仅拍照模式下取消拍照，finish当前Activity
                            if (isScopedStorage && photoUri != null) {
                                try {
                                    getContentResolver().delete(photoUri, null, null);
                                } catch (Exception e) {
                                    Log.e("排查拍照BUG", "删除旧photoUri失败", e);
                                }
                                photoUri = null;
                            }
                            finish();
                        }
                        return;
                    } else if (13 == requestCode) {
                        updateOriginalTextColor();
                        return;
                    }
                    break;
                default:
                    Log.d("排查拍照BUG", "其他resultCode: " + resultCode);
                    break;
            }
        }
        Log.d("排查拍照BUG", "========== onActivityResult 结束 ==========");
    }

    /**
     * Legacy-storage capture. On a worker thread it renames tempImageFile to a timestamped name,
     * reads the bounds and optionally the EXIF orientation, runs a media scan and builds a Photo.
     * It then returns that single photo and finishes on the UI thread.
     */
    public final void handleLegacyCameraResult() {
        // LoadingDialog.get(this) is called here without show(), unlike the scoped path.
        LoadingDialog.get(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The new name follows IMG_yyyyMMdd_HH_mm_ss.jpg in the device locale, so two
                // captures within the same second produce the same name.
                String mPicName = String.format("IMG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date()));
                File newFile = new File(tempImageFile.getParentFile(), mPicName);
                // The rename happens only if no file with that name exists. If the rename fails,
                // tempImageFile keeps its temporary name and is used as it is.
                if (!newFile.exists()) {
                    boolean success = tempImageFile.renameTo(newFile);
                    if (success) {
                        tempImageFile = newFile;
                    }
                }

                // inJustDecodeBounds fills outWidth, outHeight and outMimeType without decoding
                // pixels. The MIME type is used below even when Setting.useWidth is off.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(tempImageFile.getAbsolutePath(), options);

                // The scan makes the new file visible in MediaStore, so it shows up in album
                // queries later.
                MediaUtils.scanFile(EasyPhotosDialogActivity.this, tempImageFile);

                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(tempImageFile);
                } else {
                    uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", tempImageFile);
                }

                int width = 0;
                int height = 0;
                int orientation = 0;

                // Width, height and orientation are filled only when Setting.useWidth is set. Otherwise
                // they stay 0.
                if (Setting.useWidth) {
                    width = options.outWidth;
                    height = options.outHeight;
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(tempImageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (exifInterface != null) {
                        // The EXIF tag is read with -1 as the default when it is absent. Values 6
                        // and 8 are the EXIF codes for a 90° and a 270° rotation, so for example
                        // 4000x3000 becomes 3000x4000.
                        orientation = exifInterface.getAttributeInt("Orientation", -1);
                        if (orientation == 6 || orientation == 8) {
                            int w = width;
                            width = height;
                            height = w;
                        }
                    }

                }
                // lastModified is in milliseconds and is divided by 1000 to give the seconds value
                // passed as the photo's time. The orientation stays 0 when Setting.useWidth is
                // off.
                final Photo photo = new Photo(tempImageFile.getName(), uri, tempImageFile.getAbsolutePath(), tempImageFile.lastModified() / 1000, width, height, orientation, tempImageFile.length(), MediaUtils.getDuration(tempImageFile.getAbsolutePath()), options.outMimeType);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike finishWithResult, this path sends no merge flag and no message
                        // text, only the photo list and the original-image flag.
                        Intent resultIntent = new Intent();
                        photo.selectedOriginal = Setting.selectedOriginal;
                        resultPhotos.add(photo);
                        resultIntent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
                        resultIntent.putExtra("keyOfEasyPhotosResultSelectedOriginal", Setting.selectedOriginal);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Scoped-storage capture. On a worker thread it reads the MediaStore row behind photoUri
     * through getPhotoInfo. On success it returns that photo and finishes; on failure it shows a
     * toast and leaves the picker open.
     */
    public final void handleScopedCameraResult() {
        Log.d("排查拍照BUG", "========== onCameraResultForQ 开始 ==========");
        Log.d("排查拍照BUG", "进入onCameraResultForQ时photoUri: " + (photoUri == null ? "❌ null" : "✅ " + photoUri.toString()));
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("排查拍照BUG", "子线程开始处理拍照结果");
                Log.d("排查拍照BUG", "子线程中photoUri: " + (photoUri == null ? "❌ null" : "✅ " + photoUri.toString()));

                // photoUri is read from a worker thread. If it is still null, the thread waits 500
                // ms once and reads it again, in case onRestoreInstanceState has not yet run.
                if (photoUri == null) {
                    Log.w("排查拍照BUG", "photoUri为null，等待500ms后重试");
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Log.e("排查拍照BUG", "线程sleep被中断", e);
                        throw new RuntimeException(e);
                    }
                    Log.d("排查拍照BUG", "等待后photoUri: " + (photoUri == null ? "❌ 仍然为null" : "✅ " + photoUri.toString()));
                }

                Log.d("排查拍照BUG", "准备调用getPhoto，传入photoUri: " + (photoUri != null ? "✅ " + photoUri.toString() : "❌ null"));

                // getPhotoInfo also sets capturedAlbumName and capturedFolderPath as a side
                // effect, although this path returns without using them.
                final Photo photo = getPhotoInfo(photoUri);

                // On failure the loading dialog is closed and the URI is shown in a toast. No
                // result is set and the activity stays open.
                if (photo == null) {
                    Log.e("排查拍照BUG", "❌❌❌ getPhoto返回null！问题原因：");
                    Log.e("排查拍照BUG", "  1. photoUri本身为null");
                    Log.e("排查拍照BUG", "  2. ContentResolver查询失败");
                    Log.e("排查拍照BUG", "  3. Cursor为空或无数据");
                    Log.e("easyPhotos", "onCameraResultForQ() -》photo = null");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(EasyPhotosDialogActivity.this, "获取拍照图片失败，photoUri=" + (photoUri == null ? "null" : photoUri.toString()), Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }

                Log.d("排查拍照BUG", "✅ getPhoto成功返回Photo对象");
                Log.d("排查拍照BUG", "Photo详细信息:");
                Log.d("排查拍照BUG", "  name: " + photo.name);
                Log.d("排查拍照BUG", "  uri: " + photo.uri);
                Log.d("排查拍照BUG", "  path: " + photo.path);
                Log.d("排查拍照BUG", "  size: " + photo.size);
                Log.d("排查拍照BUG", "  width: " + photo.width);
                Log.d("排查拍照BUG", "  height: " + photo.height);

                // Everything below touches views and the activity result, so it runs on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("排查拍照BUG", "========== 准备返回结果 ==========");
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Log.d("排查拍照BUG", "拍照成功，直接返回结果并finish");
                        Log.d("排查拍照BUG", "resultList初始大小: " + resultPhotos.size());
                        Log.d("排查拍照BUG", "resultList内容: " + resultPhotos);

                        Intent resultIntent = new Intent();
                        // The captured photo takes the current original-image choice Setting.selectedOriginal.
                        photo.selectedOriginal = Setting.selectedOriginal;
                        Log.d("排查拍照BUG", "Setting.selectedOriginal: " + Setting.selectedOriginal);
                        Log.d("排查拍照BUG", "photo.selectedOriginal: " + photo.selectedOriginal);

                        // 添加 photo 到结果列表
                        resultPhotos.add(photo);
                        Log.d("排查拍照BUG", "resultList添加photo后大小: " + resultPhotos.size());
                        Log.d("排查拍照BUG", "resultList内容: " + resultPhotos);

                        // The Intent extras and the static backup below hold the same list.
                        // backupStaticResult stores its own copy of it.
                        resultIntent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
                        Log.d("排查拍照BUG", "已putParcelableArrayListExtra，key: keyOfEasyPhotosResult");

                        resultIntent.putExtra("keyOfEasyPhotosResultSelectedOriginal", Setting.selectedOriginal);
                        Log.d("排查拍照BUG", "已putExtra，key: keyOfEasyPhotosResultSelectedOriginal, value: " + Setting.selectedOriginal);

                        // 验证 Intent 中的数据
                        ArrayList<Photo> verifyPhotos = resultIntent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        // Reads the extra straight back as a logging check. It does not change
                        // what is returned.
                        Log.d("排查拍照BUG", "验证Intent数据 - RESULT_PHOTOS size: " + (verifyPhotos == null ? "null" : verifyPhotos.size()));
                        if (verifyPhotos != null && !verifyPhotos.isEmpty()) {
                            Log.d("排查拍照BUG", "验证Intent数据 - 第一张照片: " + verifyPhotos.get(0).name);
                        }

                        // 同时备份到静态变量
                        backupStaticResult(resultPhotos, Setting.selectedOriginal);

                        // setResult must come before finish(), or the caller receives the default
                        // result instead.
                        Log.d("排查拍照BUG", "准备调用setResult(RESULT_OK, data)");
                        Log.d("排查拍照BUG", "Intent extras: " + resultIntent.getExtras());
                        setResult(RESULT_OK, resultIntent);
                        Log.d("排查拍照BUG", "✅ 已调用setResult(RESULT_OK)");

                        Log.d("排查拍照BUG", "准备调用finish()");
                        finish();
                        Log.d("排查拍照BUG", "✅ 已调用finish()");
                        Log.d("排查拍照BUG", "====================================");
                    }
                });
            }
        }).start();
        Log.d("排查拍照BUG", "========== onCameraResultForQ 子线程已启动 ==========");
    }

    /**
     * 将拍摄的照片加入“全部”相册及其所在相册，并尝试选中
     */
    public final void addCapturedPhoto(Photo photo) {
        // Files a captured photo at the top of both the all-media album and its own album,
        // rebuilds the album rows, and then selects the photo according to the count limit.
        photo.selectedOriginal = Setting.selectedOriginal;
        // Below API 29 the file has not been indexed yet, so it is scanned here and its parent
        // folder supplies the album name. On scoped storage the values set by getPhotoInfo are
        // used.
        if (!isScopedStorage) {
            MediaUtils.scanFile(this, photo.path);
            capturedAlbumName = MediaUtils.getFolderName(capturedFolderPath = new File(photo.path).getParentFile().getAbsolutePath());
        }
        // Position 0 puts the new photo first in both albums. addAlbumItem is called before
        // getAlbumItem for the captured album, so that album exists when the photo is added.
        String allAlbumName = albumModel.getAllAlbumName(this);
        albumModel.album.getAlbumItem(allAlbumName).addImageItem(0, photo);
        albumModel.album.addAlbumItem(capturedAlbumName, capturedFolderPath, photo.path, photo.uri);
        albumModel.album.getAlbumItem(capturedAlbumName).addImageItem(0, photo);
        // albumGridItems is rebuilt as in setupAlbumList, including the ad slot, so the adapter
        // sees the newly created album.
        albumGridItems.clear();
        albumGridItems.addAll(albumModel.getAlbumItems());
        if (Setting.hasAlbumItemsAd()) {
            int nativeAdAlbumIndex = albumGridItems.size() < 3 ? albumGridItems.size() - 1 : 2;
            albumGridItems.add(nativeAdAlbumIndex, Setting.albumItemsAdView);
        }
        albumAdapter.notifyDataSetChanged();
        // With a limit of 1, Result.clear() runs first and the new photo takes the single slot. At the
        // limit, onSelectorOutOfMax(null) shows the limit toast and the photo is not added.
        if (Setting.count == 1) {
            Result.clear();
            onSelectorOutOfMax(Result.addPhoto(photo));
        } else if (Result.count() >= Setting.count) {
            onSelectorOutOfMax(null);
        } else {
            onSelectorOutOfMax(Result.addPhoto(photo));
        }
        // The album list scrolls to its first row, which becomes the selected one. The photo grid
        // itself is not refreshed here.
        albumRecycler.scrollToPosition(0);
        albumAdapter.setSelectedPosition(0);
        updateDoneButton();
    }

    /**
     * The list is copied, so later changes to resultPhotos do not reach staticPhotos. Saving also
     * clears the consumed flag so getStaticPhotos will hand the copy out.
     */
    public static void backupStaticResult(ArrayList<Photo> photos, boolean selectedOriginal) {
        staticPhotos = photos != null ? new ArrayList<>(photos) : null;
        staticSelectedOriginal = selectedOriginal;
        staticConsumed = false;
        Log.d("排查拍照BUG", "========== 保存到静态变量备份 ==========");
        Log.d("排查拍照BUG", "照片数量: " + (photos != null ? photos.size() : 0));
        Log.d("排查拍照BUG", "selectedOriginal: " + selectedOriginal);
        Log.d("排查拍照BUG", "==========================================");
    }

    /**
     * After this call getStaticPhotos returns null until the next backup or reset.
     */
    public static void markStaticConsumed() {
        staticConsumed = true;
        Log.d("排查拍照BUG", "✅ 已标记静态变量为已消费");
    }

    /**
     * Toggles the second-level menu between VISIBLE and INVISIBLE. The bottom-right camera button
     * takes the opposite visibility so the two never overlap. It does nothing before setupMainView
     * has bound the menu.
     */
    public void toggleSecondMenu() {
        if (secondLevelMenu == null) {
            return;
        }
        if (secondLevelMenu.getVisibility() == View.VISIBLE) {
            secondLevelMenu.setVisibility(View.INVISIBLE);
            if (Setting.isShowCamera && Setting.isBottomRightCamera()) {
                cameraFab.setVisibility(View.VISIBLE);
            }
        } else {
            secondLevelMenu.setVisibility(View.VISIBLE);
            if (Setting.isShowCamera && Setting.isBottomRightCamera()) {
                cameraFab.setVisibility(View.INVISIBLE);
            }
        }
    }


    // 相机权限请求结果
    private void onCameraPermissionResult(int requestCode, List<String> granted, List<String> denied) {
        // Starts the camera only when nothing was denied. Otherwise the permission panel is shown,
        // and a tap on it opens the app's system settings page with request code 9999.
        boolean allGranted = denied.isEmpty();
        Log.d("排查拍照BUG", "相机权限检查结果 - 全部授予: " + allGranted);

        if (!allGranted) {
            Log.w("排查拍照BUG", "相机权限被拒绝，拒绝列表: " + denied);
            permissionsView.setVisibility(View.VISIBLE);
            permissionTextView.setText(R.string.permissions_die_easy_photos);
            // The listener is replaced on each denial, so a tap always uses the newest handler.
            permissionsView.setOnClickListener(v -> {
                // 引导用户到设置页面手动授权
                android.net.Uri uri = android.net.Uri.fromParts("package", getPackageName(), null);
                android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 9999);
            });
        } else {
            Log.d("排查拍照BUG", "相机权限已授予，准备启动相机");
            startAndroidCamera(requestCode);
        }
    }

    /**
     * 启动系统相机
     */
    public final void startAndroidCamera(int requestCode) {
        // Opens the system camera with an output location set up in advance. On API 29 and above
        // that is a new MediaStore row in photoUri, created after the previous row is deleted.
        // Below that it is a new temp file exposed through a file or FileProvider URI.
        Log.d("排查拍照BUG", "========== toAndroidCamera 开始 ==========");
        Log.d("排查拍照BUG", "requestCode: " + requestCode);
        Log.d("排查拍照BUG", "isScopedStorage: " + isScopedStorage);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera counts as available if an activity handles ACTION_IMAGE_CAPTURE or if the
        // device reports any camera feature. Either one is enough.
        if (null != takePictureIntent.resolveActivity(getPackageManager()) || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Log.d("排查拍照BUG", "相机可用，准备创建URI");

            if (isScopedStorage) { //Android 10
                Log.d("排查拍照BUG", "使用分区存储模式(Android 10+)");
                Log.d("排查拍照BUG", "调用createImageUri前，photoUri: " + (photoUri == null ? "null" : photoUri.toString()));

                // 删除旧的URI并创建新的
                if (photoUri != null) {
                    // Deleting the row left by an earlier cancelled capture keeps empty entries
                    // from building up in MediaStore. A failure here is logged and the new row is
                    // still created.
                    try {
                        Log.d("排查拍照BUG", "检测到旧的photoUri，尝试清理: " + photoUri.toString());
                        getContentResolver().delete(photoUri, null, null);
                        Log.d("排查拍照BUG", "旧的photoUri已删除");
                    } catch (Exception e) {
                        Log.e("排查拍照BUG", "删除旧photoUri失败", e);
                    }
                }

                // 创建新的 URI
                Uri oldPhotoUri = photoUri;
                photoUri = createImageUri();
                logPhotoUriChange("toAndroidCamera - createImageUri", oldPhotoUri, photoUri);

                Log.d("排查拍照BUG", "调用createImageUri后，photoUri: " + (photoUri == null ? "null" : photoUri.toString()));
                // Without a row there is nowhere for the camera to write, so the activity stays
                // open with a toast and no camera is started.
                if (photoUri == null) {
                    Log.e("排查拍照BUG", "❌ createImageUri返回null！这是问题所在！");
                    Toast.makeText(getApplicationContext(), "创建图片URI失败，请检查存储权限", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both grant flags let the camera app write to the URI this app owns.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // 添加必要的 flags
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Log.d("排查拍照BUG", "准备启动相机Activity，photoUri: " + photoUri.toString());
                startActivityForResult(takePictureIntent, requestCode);
                Log.d("排查拍照BUG", "已调用startActivityForResult");
                return;
            } else {
                Log.d("排查拍照BUG", "使用传统存储模式(Android 9及以下)");
                // 运行在Android Q以下版本，使用传统方法
                createTempImageFile();
                // The URI is built only when createTempImageFile actually produced a file.
                // Otherwise a toast is shown and the camera is not opened.
                Uri uri = null;
                if (null != tempImageFile && tempImageFile.isFile()) {
                    Log.d("排查拍照BUG", "临时文件创建成功: " + tempImageFile.getAbsolutePath());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(tempImageFile);
                    } else {
                        uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", tempImageFile);
                    }
                    Log.d("排查拍照BUG", "临时文件URI: " + uri.toString());

                    // 添加必要的 flags
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, requestCode);
                    Log.d("排查拍照BUG", "已调用startActivityForResult(传统模式)");
                } else {
                    Log.e("排查拍照BUG", "❌ 临时文件创建失败！mTempImageFile: " + tempImageFile);
                    Toast.makeText(getApplicationContext(), R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.e("排查拍照BUG", "❌ 相机不可用");
            Toast.makeText(getApplicationContext(), R.string.msg_no_camera_easy_photos, Toast.LENGTH_SHORT).show();
        }
        Log.d("排查拍照BUG", "========== toAndroidCamera 结束 ==========");
    }

    /**
     * Builds the album UI once albums are loaded. It finishes if albumModel is null. An empty
     * album list leads to the partial-access dialog, the camera or finish(). Otherwise it fills
     * the photo grid from album 0, binds the buttons and builds the album list.
     */
    public final void setupMainView() {
        Log.d("EasyPhotos", "========== initView 开始 ==========");
        Log.d("排查崩溃问题", "========== initView 开始 ==========");
        Log.d("排查崩溃问题", "Setting.imageEngine: " + (Setting.imageEngine == null ? "❌ null" : "✅ not null"));
        Log.d("排查崩溃问题", "即将初始化PhotosAdapter，需要imageEngine！");

        // 检查 albumModel 是否为 null
        if (albumModel == null) {
            Log.e("EasyPhotos", "❌ albumModel 为 null");
            Toast.makeText(getApplicationContext(), "相册数据加载失败", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Log.d("EasyPhotos", "albumModel 实例: " + albumModel);
        Log.d("EasyPhotos", "相册数量: " + (albumModel.getAlbumItems() != null ? albumModel.getAlbumItems().size() : "null"));

        // Not being able to read any album is handled before any view that reads album 0 is built,
        // because getAlbumItems().get(0) below needs at least one album.
        if (albumModel.getAlbumItems().isEmpty()) {
            Log.e("EasyPhotos", "❌ 相册列表为空");
            Log.e("EasyPhotos", "可能原因：");
            Log.e("EasyPhotos", "1. 权限未正确授予");
            Log.e("EasyPhotos", "2. MediaStore 查询失败");
            Log.e("EasyPhotos", "3. 设备确实没有图片");
            Log.e("EasyPhotos", "4. 过滤条件过于严格");
            Log.e("EasyPhotos", "5. Android 14+ 部分照片访问模式");

            // 检查 Setting 配置
            Log.e("EasyPhotos", "Setting.showVideo: " + Setting.showVideo);
            Log.e("EasyPhotos", "Setting.showGif: " + Setting.showGif);
            Log.e("EasyPhotos", "Setting.isOnlyVideo(): " + Setting.isOnlyVideo());

            // 检查是否是 Android 14+ 部分访问
            if (isPartialPhotoAccess()) {
                Log.e("EasyPhotos", "⚠️ 检测到部分照片访问模式");
                showPartialAccessDialog();
                return;
            }

            // A video-only picker has no camera fallback. For photos, the camera opens when
            // Setting.isShowCamera is set, and the picker closes otherwise.
            if (Setting.isOnlyVideo()) {
                Toast.makeText(getApplicationContext(), R.string.no_videos_easy_photos, Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), R.string.no_photos_easy_photos, Toast.LENGTH_LONG).show();
                if (Setting.isShowCamera) {
                    launchCamera(11);
                } else {
                    finish();
                }
            }
            return;
        }

        Log.d("EasyPhotos", "✅ 相册数据加载成功，开始初始化界面");
        Log.d("EasyPhotos", "====================================");

        // Registers this activity so onPhotosAdLoaded and onAlbumItemsAdLoaded can refresh the
        // adapters when ads arrive.
        PhotoPickerBuilder.setAdListener(this);

        if (Setting.hasPhotosAd()) {
            findViewById(R.id.m_tool_bar_bottom_line).setVisibility(View.GONE);
        }

        // The camera button is found here whatever the mode, because setClickListenerViews below
        // attaches a listener to it even when it stays hidden.
        cameraFab = (ImageView) findViewById(R.id.fab_camera);
        // 显示相机入口且以悬浮按钮形式显示时，显示拍照按钮
        if (Setting.isShowCamera && Setting.isBottomRightCamera()) {
            cameraFab.setVisibility(View.VISIBLE);
        }

        if (!Setting.showPuzzleMenu) {
            findViewById(R.id.tv_puzzle).setVisibility(View.GONE);
        }
        // secondLevelMenu is bound only here, which is why toggleSecondMenu and onBackPressed
        // check it for null.
        secondLevelMenu = (LinearLayout) findViewById(R.id.m_second_level_menu);

        // The column count comes from an integer resource, so it can differ by configuration. The
        // span lookup below uses the same count for the ad row.
        int photoColumns = getResources().getInteger(R.integer.photos_columns_easy_photos);
        albumNameText = (PressedTextView) findViewById(R.id.tv_album_items);
        albumNameText.setText(((AlbumItem)albumModel.getAlbumItems().get(0)).name);
        doneText = (PressedTextView) findViewById(R.id.tv_done);
        photoRecycler = (RecyclerView) findViewById(R.id.rv_photos);
        // Change animations are turned off so selection updates through photosAdapter.change() do
        // not flash.
        SimpleItemAnimator photoAnimator = (SimpleItemAnimator) photoRecycler.getItemAnimator();
        photoAnimator.setSupportsChangeAnimations(false);
        // Same layout rules as showAlbumPhotos, applied to album 0.
        photoGridItems.clear();
        photoGridItems.addAll(albumModel.getCurrAlbumItemPhotos(0));
        // Setting.photosAdView goes at index 0. The span lookup below makes that cell take a full row.
        if (Setting.hasPhotosAd()) {
            photoGridItems.add(0, Setting.photosAdView);
        }
        if (Setting.isShowCamera && !Setting.isBottomRightCamera()) {
            // The null entry sits after Setting.photosAdView when present. With both added, the first photo is
            // at index 2.
            int cameraIndex = Setting.hasPhotosAd() ? 1 : 0;
            photoGridItems.add(cameraIndex, null);
        }
        // The adapter holds this same list, which is why showAlbumPhotos rebuilds it in place and
        // then calls change() instead of creating a new adapter.
        photosAdapter = new PhotosAdapter(this, photoGridItems, this);
        gridLayoutManager = new GridLayoutManager(this, photoColumns);
        if (Setting.hasPhotosAd()) {
            // Installed only when a photos ad exists. Then position 0, the ad, spans every column
            // and each other cell takes one.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
        photoRecycler.setLayoutManager(gridLayoutManager);
        photoRecycler.setAdapter(photosAdapter);


        originalText = (TextView) findViewById(R.id.tv_original);
        // updateOriginalTextColor reads originalText, so the view is bound before this call.
        if (Setting.showOriginalMenu) {
            updateOriginalTextColor();
        } else {
            originalText.setVisibility(View.GONE);
        }
        previewText = (PressedTextView) findViewById(R.id.tv_preview);

        // Builds albumGridItems and albumAdapter from the loaded albums. addCapturedPhoto and the
        // ad callbacks later depend on the adapter existing.
        setupAlbumList();
        updateDoneButton();

        // setClickListenerByIds looks up views by ID, while setClickListenerViews uses views
        // already bound above. Both route every tap to onClick.
        setClickListenerByIds(R.id.iv_album_items, R.id.tv_clear, R.id.iv_second_menu, R.id.tv_puzzle);
        setClickListenerViews(albumNameText, albumItemsRoot, doneText, originalText, previewText, cameraFab);
    }

    /**
     * 检测是否是部分照片访问模式 (Android 14+)
     */
    public final boolean isPartialPhotoAccess() {
        // Partial access means READ_MEDIA_VISUAL_USER_SELECTED is granted but not both full media
        // permissions. For example, the user-selected permission plus images without video counts
        // as partial. Below API 34 the result is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // 检查是否有 READ_MEDIA_VISUAL_USER_SELECTED 权限但没有完整权限
                boolean hasVisualSelected = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
                boolean hasImages = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
                boolean hasVideo = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;

                // Video is required as well, so an image-only grant with the user-selected
                // permission also counts as partial.
                boolean isPartial = hasVisualSelected && !(hasImages && hasVideo);

                Log.d("EasyPhotos", "部分访问检测:");
                Log.d("EasyPhotos", "  READ_MEDIA_VISUAL_USER_SELECTED: " + hasVisualSelected);
                Log.d("EasyPhotos", "  READ_MEDIA_IMAGES: " + hasImages);
                Log.d("EasyPhotos", "  READ_MEDIA_VIDEO: " + hasVideo);
                Log.d("EasyPhotos", "  是否部分访问: " + isPartial);

                return isPartial;
            } catch (Exception e) {
                Log.e("EasyPhotos", "检测部分访问模式失败", e);
                return false;
            }
        }
        return false;
    }

    /**
     * 显示部分访问模式提示对话框
     */
    public final void showPartialAccessDialog() {
        // It cannot be dismissed by tapping outside. One button opens settings, one finishes the
        // activity if there are still no albums, and one asks for the media permissions again.
        new AlertDialog.Builder(this)
                .setTitle("需要访问更多照片")
                .setMessage("当前只能访问您选择的部分照片。\n\n为了正常使用相册功能，建议授予 允许访问所有照片 权限。\n\n是否前往设置？")
                .setPositiveButton("前往设置", (dialog, which) -> {
                    // 打开应用设置页面
                    openAppSettings();
                })
                .setNegativeButton("继续使用", (dialog, which) -> {
                    // albumModel is checked for null because this dialog may outlive the album
                    // load. With albums present it only closes.
                    dialog.dismiss();
                    // 相册为空时直接退出
                    if (albumModel != null && albumModel.getAlbumItems().isEmpty()) {
                        finish();
                    }
                })
                .setNeutralButton("重新选择照片", (dialog, which) -> {
                    // 重新请求媒体权限
                    requestMediaPermissions();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 打开应用设置页面
     */
    public final void openAppSettings() {
        // Request code 9999 is also used by onCameraPermissionResult. onActivityResult has no
        // branch of its own for it, so it falls through to the generic handling.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 9999);
        } catch (Exception e) {
            Log.e("EasyPhotos", "打开设置页面失败", e);
            Toast.makeText(this, "无法打开设置页面", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重新请求媒体权限
     */
    public final void requestMediaPermissions() {
        // Asks again for the three Android 14 media permissions. Below API 34 it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            String[] permissions = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
            // The answer reaches onRequestPermissionsResult, which does not look at the request
            // code and hands every result to PermissionUtil.
            ActivityCompat.requestPermissions(this, permissions, 8888);
        }
    }

    /**
     * The views must already be bound, since a null entry would throw here.
     */
    public final void setClickListenerViews(View ...views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Every ID must exist in the current layout, because the looked-up view is used without a null
     * check.
     */
    public final void setClickListenerByIds(int...ids) {
        for (int id : ids) {
            View viewById = findViewById(id);
            viewById.setOnClickListener(this);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写方法块（属于该类的生命周期方法）
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The activity handles configuration changes here instead of being recreated, so photoUri
        // and the loaded albums stay in memory.
        super.onConfigurationChanged(newConfig);
        Log.d("排查拍照BUG", "========== onConfigurationChanged ==========");
        Log.d("排查拍照BUG", "配置改变时photoUri: " + (photoUri != null ? photoUri.toString() : "null"));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义方法块
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取所需权限数组
     */
    public String[] getRequiredPermissions() {
        String[] permissions;
        // CAMERA is included only when Setting.isShowCamera is set. Video-only pickers (Setting.isOnlyVideo()) leave out
        // READ_MEDIA_IMAGES. For example, API 33 with the camera and photos gives CAMERA,
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+ (API 34+)
            if (Setting.isShowCamera) {
                // 需要拍照：申请相机和媒体权限
                if (Setting.isOnlyVideo()) {
                    permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                } else {
                    permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                }
            } else {
                // 不需要拍照：申请媒体权限 + 部分照片访问
                if (Setting.isOnlyVideo()) {
                    permissions = new String[]{android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                } else {
                    permissions = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33)
            if (Setting.isShowCamera) {
                if (Setting.isOnlyVideo()) {
                    permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO};
                }
            } else {
                if (Setting.isOnlyVideo()) {
                    permissions = new String[]{android.Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    permissions = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO};
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 - 12 (API 23-32)
            if (Setting.isShowCamera) {
                permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
            } else {
                permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
            }
        } else {
            // Android 5.1 及以下
            if (Setting.isShowCamera) {
                permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            } else {
                permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
        }
        // The same array feeds checkPermissions, logPermissionInfo and the re-requests in onDenied
        // and in onActivityResult for code 14.
        return permissions;
    }

    /**
     * 检查权限并获取相册信息
     */
    public final void checkPermissions() {
        // Loads the albums. It returns at once in camera-only mode and finishes without an image
        // engine. Otherwise it logs the permission state, shows the loading dialog, arms a timeout
        // that calls recoverWithFallbackQuery, and starts the AlbumModel query, whose callback
        // renders through onAlbumsLoaded.
        Log.d("排查崩溃问题", "========== hasPermissions 开始 ==========");
        Log.d("排查崩溃问题", "Setting.imageEngine: " + (Setting.imageEngine == null ? "❌ null" : "✅ not null"));
        Log.d("排查崩溃问题", "Setting.onlyStartCamera: " + Setting.onlyStartCamera);
        Log.d("排查崩溃问题", "mOnlyStartCameraMode: " + onlyStartCameraMode);

        // 如果是仅拍照模式，不需要加载相册
        if (onlyStartCameraMode) {
            // Camera-only mode must not build the grid, because Setting.imageEngine may be null there.
            Log.d("排查崩溃问题", "✅✅✅ 检测到只拍照模式标志位，跳过hasPermissions");
            Log.d("排查崩溃问题", "不加载相册，直接返回");
            return;
        }

        // 检查ImageEngine是否为null
        if (Setting.imageEngine == null) {
            Log.e("排查崩溃问题", "❌❌❌ hasPermissions中检测到imageEngine为null！");
            Log.e("排查崩溃问题", "这会导致PhotosAdapter崩溃，必须立即finish");
            Log.e("排查崩溃问题", "可能原因：Setting.onlyStartCamera设置错误或被修改");

            Toast.makeText(this, "图片加载引擎未初始化，无法继续", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Log.d("排查崩溃问题", "✅ imageEngine检查通过，继续加载相册");
        // Hiding the permission panel here means a later retry through onSuccess or onDenied also
        // clears any earlier prompt.
        permissionsView.setVisibility(View.GONE);

        // 获取相册信息
        Log.d("EasyPhotos", "========== 权限检查开始 ==========");
        Log.d("EasyPhotos", "Android 版本: " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")");
        Log.d("EasyPhotos", "设备型号: " + Build.MODEL);
        Log.d("EasyPhotos", "设备厂商: " + Build.MANUFACTURER);

        // 检查所有必需权限
        String[] requiredPermissions = getRequiredPermissions();
        Log.d("EasyPhotos", "需要的权限数量: " + requiredPermissions.length);

        // The result is only logged. Loading goes on even with missing permissions, and an empty
        // outcome is handled later in setupMainView.
        boolean allGranted = true;
        for (String permission : requiredPermissions) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            Log.d("EasyPhotos", "权限 [" + permission + "]: " + (granted ? "✅ 已授予" : "❌ 未授予"));
            if (!granted) {
                allGranted = false;
            }
        }

        if (!allGranted) {
            Log.e("EasyPhotos", "❌ 存在未授予的权限，相册可能无法加载");
        } else {
            Log.d("EasyPhotos", "✅ 所有权限已授予");
        }

        // Android 14+ 特殊检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (isPartialPhotoAccess()) {
                Log.w("EasyPhotos", "⚠️ 检测到 Android 14+ 部分照片访问模式");
                Log.w("EasyPhotos", "⚠️ 这可能导致相册为空或只显示部分照片");
            }
        }

        Log.d("EasyPhotos", "====================================");
        Log.d("EasyPhotos", "hasPermissions: 开始加载相册");

        // The AlbumModel callback may arrive on a worker thread, so everything runs through
        // runOnUiThread. First it cancels the timeout, then it drops out if fallbackRendered is
        // already set, and otherwise it claims rendering for itself.
        AlbumModel.CallBack callback = new AlbumModel.CallBack() {
            @Override
            public void onAlbumWorkedCallBack() {
                Log.d("EasyPhotos", "onAlbumWorkedCallBack: 相册数据加载完成");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadTimeoutRunnable != null) {
                            ThreadUtils.getMainHandler().removeCallbacks(loadTimeoutRunnable);
                            loadTimeoutRunnable = null;
                        }
                        // fallbackRendered is set either by an earlier render or by
                        // recoverWithFallbackQuery starting. In both cases this late callback must
                        // not build the UI a second time.
                        if (fallbackRendered) {
                            Log.d("EasyPhotos", "onAlbumWorkedCallBack: 相册已由兜底渲染，忽略本次回调");
                            return;
                        }
                        fallbackRendered = true;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On API 33 and above an empty AlbumModel result triggers the direct
                        // MediaStore query before rendering. If that query also finds nothing,
                        // setupMainView handles the empty case.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && albumModel != null && albumModel.getAlbumItems().isEmpty()) {
                            Log.w("EasyPhotos", "⚠️ AlbumModel 返回空，尝试手动加载相册数据");
                            try {
                                queryAlbumsManually();
                            } catch (Exception e) {
                                Log.e("EasyPhotos", "手动加载相册失败", e);
                            }
                        }
                        onAlbumsLoaded();
                    }
                });
            }
        };

        // Resetting the flag lets a retry from the timeout dialog or the permission panel render
        // again.
        fallbackRendered = false; // 每次进入视为新一轮尝试
        loadingDialog.show();
        Log.d("EasyPhotos", "hasPermissions: LoadingDialog已显示");

        // The timeout grows with the API level: 15 s from API 33, 10 s from API 29, and 5 s below
        // that.
        int timeoutMs = getAlbumLoadTimeoutMs();
        Log.d("EasyPhotos", "hasPermissions: 设置超时时间为 " + timeoutMs + "ms");
        loadTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("EasyPhotos", "hasPermissions: 加载相册超时 (Android " + Build.VERSION.SDK_INT + ", 超时时间: " + timeoutMs + "ms)");
                recoverWithFallbackQuery();
            }
        };
        // The timer is posted before the query starts, so a query that hangs or never calls back
        // still ends in the fallback or the timeout dialog.
        ThreadUtils.getMainHandler().postDelayed(loadTimeoutRunnable, timeoutMs);

        try {
            // Android 13+ 先进行诊断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                runMediaStoreDiagnostics();
            }

            // albumModel is assigned only here. Until this line runs, recoverWithFallbackQuery's
            // worker sees null and reports no albums.
            albumModel = AlbumModel.getInstance();
            Log.d("EasyPhotos", "hasPermissions: AlbumModel实例获取成功");
            albumModel.query(this, callback);
            Log.d("EasyPhotos", "hasPermissions: 开始查询相册数据");
        } catch (Exception e) {
            Log.e("EasyPhotos", "hasPermissions: 加载相册异常", e);
            e.printStackTrace();
            // If the query throws synchronously, the timer and dialog are cleared before finish(),
            // so the timeout cannot fire on a finishing activity.
            if (loadTimeoutRunnable != null) {
                ThreadUtils.getMainHandler().removeCallbacks(loadTimeoutRunnable);
                loadTimeoutRunnable = null;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // 显示错误提示
            ToastUtils.showShort("加载相册失败：" + e.getMessage());
            finish();
        }
    }

    /**
     * 超时后的处理：先用 MediaStore.Files 兜底重试一次，失败再弹用户对话框。
     */
    public final void recoverWithFallbackQuery() {
        // Called when the album load times out. Below API 29 it shows the timeout dialog at once.
        // From API 29 it stops the AlbumModel query and runs queryAlbumsManually on an IO thread,
        // then renders or shows the dialog depending on whether any album was found.
        if (fallbackRendered) return; // 相册已渲染或兜底已启动，避免重入
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 低版本直接弹用户对话框
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            showLoadTimeoutDialog();
            return;
        }
        // The flag is set before the background work starts, so an AlbumModel callback arriving in
        // the meantime is ignored.
        fallbackRendered = true;
        Log.w("EasyPhotos", "recoverWithFallbackQuery: 库查询超时，启用 MediaStore.Files 兜底查询");
        // 停止原始 AlbumModel 的查询
        if (albumModel != null) {
            try {
                // Stopping the original query keeps it from filling albumModel while the manual
                // query writes to the same album.
                albumModel.stopQuery();
            } catch (Exception e) {
                Log.w("EasyPhotos", "recoverWithFallbackQuery: stopQuery 异常", e);
            }
        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // Success here means at least one album exists after the manual query, not that
                // every row was added.
                if (albumModel == null) return false;
                queryAlbumsManually();
                return !albumModel.getAlbumItems().isEmpty();
            }

            @Override
            public void onSuccess(Boolean hasAlbums) {
                // The IO task can finish after the user has left, so nothing is shown on a
                // finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) return;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (Boolean.TRUE.equals(hasAlbums)) {
                    Log.d("EasyPhotos", "recoverWithFallbackQuery: 兜底查询成功，渲染相册");
                    onAlbumsLoaded();
                } else {
                    Log.w("EasyPhotos", "recoverWithFallbackQuery: 兜底查询无数据，提示重试");
                    // Clearing the flag before the dialog lets a retry call
                    // recoverWithFallbackQuery again instead of returning at its first check.
                    fallbackRendered = false;
                    showLoadTimeoutDialog();
                }
            }

            @Override
            public void onFail(Throwable e) {
                Log.e("EasyPhotos", "recoverWithFallbackQuery: 兜底查询失败", e);
                if (isFinishing() || isDestroyed()) return;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                fallbackRendered = false;
                showLoadTimeoutDialog();
            }
        });
    }

    /**
     * 加载相册超时后的用户提示：重试 / 取消（退出）。
     */
    public final void showLoadTimeoutDialog() {
        // Offers retry or exit. From API 29 a retry reshows the loading dialog and runs the
        // fallback query again; below that it restarts the full checkPermissions flow.
        new AlertDialog.Builder(this)
                .setTitle("加载超时")
                .setMessage("相册加载时间较长，可能是因为图片数量过多。\n\n是否重试？")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
                            recoverWithFallbackQuery();
                        } else {
                            checkPermissions();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 相册加载超时时长——按 Android 版本调节。
     */
    public final int getAlbumLoadTimeoutMs() {
        // With equal-or-greater checks, API 33 and later gets 15000 ms, API 29 to 32 gets 10000
        // ms, and anything older 5000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return 15_000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return 10_000;
        return 5_000;
    }

    /**
     * 存储权限申请回调：无论是否全部授予，都调用 checkPermissions()
     */
    private void onStoragePermissionResult(List<String> granted, List<String> denied) {
        // Both branches lead to checkPermissions. A partial denial only adds a toast, and
        // setupMainView later deals with an empty result.
        boolean allGranted = denied.isEmpty();
        Log.d("排查崩溃问题", "权限申请回调 - allGranted: " + allGranted);
        if (!allGranted) {
            ToastUtils.showShort("部分权限被拒绝");
            Log.d("排查崩溃问题", "⚠️ 部分权限被拒绝，仍然调用hasPermissions");
            checkPermissions();
        } else {
            Log.d("排查崩溃问题", "✅ 权限全部授予，调用hasPermissions");
            checkPermissions();
        }
    }

    /**
     * 调试：逐条打印权限状态 + SDK 版本
     */
    public final void logPermissionInfo() {
        // Diagnostic only. It logs the device, the required permissions from
        // getRequiredPermissions and whether each is granted, and changes no state.
        Log.d("EasyPhotos", "=== 权限和版本信息 ===");
        Log.d("EasyPhotos", "Android 版本: " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")");
        Log.d("EasyPhotos", "设备型号: " + Build.MODEL);
        Log.d("EasyPhotos", "设备厂商: " + Build.MANUFACTURER);
        String[] permissions = getRequiredPermissions();
        Log.d("EasyPhotos", "需要的权限数量: " + permissions.length);
        for (String p : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED;
            Log.d("EasyPhotos", "权限 " + p + ": " + (granted ? "已授予" : "未授予"));
        }
        Log.d("EasyPhotos", "分区存储模式: " + isScopedStorage);
        Log.d("EasyPhotos", "========================");
    }

    /**
     * 调试：记录photoUri变化及调用堆栈
     */
    public final void logPhotoUriChange(String action, Uri oldUri, Uri newUri) {
        // Diagnostic only. Frames 3 to 14 of the current stack are logged, skipping the frames for
        // the stack lookup and this method itself.
        Log.d("排查拍照BUG", "========== photoUri 变化 ==========");
        Log.d("排查拍照BUG", "位置: " + action);
        Log.d("排查拍照BUG", "旧值: " + (oldUri == null ? "null" : oldUri.toString()));
        Log.d("排查拍照BUG", "新值: " + (newUri == null ? "null" : newUri.toString()));

        // 打印调用堆栈
        Log.d("排查拍照BUG", "堆栈信息:");
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 3; i < Math.min(stack.length, 15); i++) {
            Log.d("排查拍照BUG", "  at " + stack[i].toString());
        }
        Log.d("排查拍照BUG", "====================================");
    }

    /**
     * 打开相机
     */
    public final void launchCamera(final int requestCode) {
        Log.d("排查拍照BUG", "========== launchCamera 开始 ==========");
        Log.d("排查拍照BUG", "requestCode: " + requestCode);
        Log.d("排查拍照BUG", "当前photoUri状态: " + (photoUri == null ? "null" : photoUri.toString()));
        Log.d("排查拍照BUG", "isScopedStorage: " + isScopedStorage);
        Log.d("排查拍照BUG", "Android版本: " + Build.VERSION.SDK_INT);

        // The panel is hidden before the permission request, so a denial in
        // onCameraPermissionResult can show it again with fresh text.
        permissionsView.setVisibility(View.GONE);

        // 校验是否配置FileProvider
        if (TextUtils.isEmpty(Setting.fileProviderAuthority)) {
            // An empty Setting.fileProviderAuthority throws before any permission request.
            throw new RuntimeException("AlbumBuilder : 请执行 setFileProviderAuthority()方法");
        }

        // The camera itself starts only from onCameraPermissionResult, once every permission in
        // Manifest.permission.CAMERA is granted.
        PermissionRequest.with(this).permission(Manifest.permission.CAMERA).request((granted, denied) -> onCameraPermissionResult(requestCode, granted, denied));
    }

    /**
     * 此为兼容Android Q以下版本的创建临时图片文件的方法
     */
    public final void createTempImageFile() {
        // Chooses a folder for the temp file in order: the public Pictures folder, DCIM/Camera on
        // external storage, the app's external files folder, its internal files folder, and
        // finally a cache path under /data/data built from the package name.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (null == dir) {
            dir = new File(Environment.getExternalStorageDirectory(), File.separator + "DCIM" + File.separator + "Camera" + File.separator);
        }

        if (!dir.isDirectory()) {
            boolean mk = dir.mkdirs();
            if (!mk) {
                // Reached only when the chosen public folder could not be created.
                dir = this.getExternalFilesDir(null);// 获取 外部文件目录
                if (null == dir || !dir.exists()) { // 外部目录不可用，则获取内部目录
                    dir = this.getFilesDir();
                    if (null == dir || !dir.exists()) {
                        dir = this.getFilesDir();// 获取 内部目录
                        if (null == dir || !dir.exists()) {
                            //创建 内部缓存目录
                            String cacheDirPath = File.separator + "data" + File.separator + "data" + File.separator + this.getPackageName() + File.separator + "cache" + File.separator;
                            dir = new File(cacheDirPath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                        }
                    }
                }
            }
        }

        try {
            // createTempFile gives a unique name such as IMG followed by a number and .jpg in the
            // chosen folder. On failure tempImageFile becomes null, which startAndroidCamera
            // checks.
            this.tempImageFile = File.createTempFile("IMG", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            this.tempImageFile = null;
        }
    }

    /**
     * 在 MediaStore 中创建新的图片URI（用于Android 10+）
     */
    public final Uri createImageUri() {
        // Inserts a new, empty image row into external MediaStore and returns its URI, or null
        // when the insert fails or throws. The camera later writes the picture into this row.
        Log.d("排查拍照BUG", "========== createImageUri 开始 ==========");
        ContentValues values = new ContentValues();
        // The display name is the current time in milliseconds as a string, so rows created in the
        // same millisecond would share a name.
        String displayName = String.valueOf(System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        Log.d("排查拍照BUG", "文件名: " + displayName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Log.d("排查拍照BUG", "设置RELATIVE_PATH: " + Environment.DIRECTORY_PICTURES);
        }

        // Since startAndroidCamera runs this only on API 29 and above, the Pictures relative path
        // above is always set, so captures land under Pictures.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
        Log.d("排查拍照BUG", "设置MIME_TYPE: image/JPEG");

        try {
            // VOLUME_EXTERNAL targets the primary external volume. An unmounted volume or a
            // refused insert shows up as a null return, which the block below logs.
            Uri insertedUri = getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values);
            Log.d("排查拍照BUG", "ContentResolver.insert返回: " + (insertedUri == null ? "null" : insertedUri.toString()));

            if (insertedUri == null) {
                Log.e("排查拍照BUG", "❌ insert返回null！可能原因：");
                Log.e("排查拍照BUG", "  1. 没有存储权限");
                Log.e("排查拍照BUG", "  2. MediaStore异常");
                Log.e("排查拍照BUG", "  3. 外部存储不可用");

                // 检查外部存储状态
                String extState = Environment.getExternalStorageState();
                Log.e("排查拍照BUG", "外部存储状态: " + extState);
                Log.e("排查拍照BUG", "是否已挂载: " + Environment.MEDIA_MOUNTED.equals(extState));
            }

            Log.d("排查拍照BUG", "========== createImageUri 结束 ==========");
            return insertedUri;
        } catch (Exception e) {
            Log.e("排查拍照BUG", "❌ createImageUri发生异常！", e);
            Log.e("排查拍照BUG", "异常类型: " + e.getClass().getName());
            Log.e("排查拍照BUG", "异常信息: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据拍照 URI 查询照片信息，失败时返回 null
     */
    public final Photo getPhotoInfo(Uri uri) {
        // Reads one row for the URI using AlbumModel's projection and builds a Photo from it. Null
        // is returned for a null URI, a null cursor, an empty cursor or any exception, and the
        // cursor is always closed in finally.
        Log.d("排查拍照BUG", "========== getPhoto 开始 ==========");
        Log.d("排查拍照BUG", "传入的uri: " + (uri == null ? "❌ null" : "✅ " + uri.toString()));
        if (uri == null) {
            Log.e("排查拍照BUG", "❌ uri为null，无法查询照片信息");
            ToastUtils.showLong("传入的图片URI为空，请重新尝试");
            return null;
        }
        // The same projection is used that AlbumModel uses for its own queries, so the column
        // positions read below are those of that projection.
        String[] projections = AlbumModel.getInstance().getProjections();
        // Width, height and orientation are read only when the projection has more than 8 columns.
        // Otherwise they stay 0.
        boolean shouldReadWidth = projections.length > 8;
        Log.d("排查拍照BUG", "projections长度: " + projections.length);
        Log.d("排查拍照BUG", "shouldReadWidth: " + shouldReadWidth);
        Log.d("排查拍照BUG", "准备查询ContentResolver...");

        Photo photo = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projections, null, null, null);
            Log.d("排查拍照BUG", "ContentResolver.query返回cursor: " + (cursor != null ? "✅ not null" : "❌ null"));
            if (cursor == null) {
                Log.e("排查拍照BUG", "❌ cursor为null！可能原因：");
                Log.e("排查拍照BUG", "  1. URI无效或已被删除");
                Log.e("排查拍照BUG", "  2. 没有读取权限");
                Log.e("排查拍照BUG", "  3. MediaStore异常");
                return null;
            }
            Log.d("排查拍照BUG", "cursor.getCount(): " + cursor.getCount());
            // The bucket column is looked up by name because its position in the projection is not
            // fixed.
            int albumNameCol = cursor.getColumnIndex("bucket_display_name");
            Log.d("排查拍照BUG", "albumNameCol索引: " + albumNameCol);
            if (cursor.moveToFirst()) {
                Log.d("排查拍照BUG", "✅ cursor.moveToFirst()成功，开始读取数据");
                // These reads use fixed positions 1 to 5 of the projection, in the order path,
                // name, time, type and size.
                String path = cursor.getString(1);
                String name = cursor.getString(2);
                long dateTime = cursor.getLong(3);
                String type = cursor.getString(4);
                long size = cursor.getLong(5);
                Log.d("排查拍照BUG", "基本信息读取成功:");
                Log.d("排查拍照BUG", "  path: " + path);
                Log.d("排查拍照BUG", "  name: " + name);
                Log.d("排查拍照BUG", "  dateTime: " + dateTime);
                Log.d("排查拍照BUG", "  type: " + type);
                Log.d("排查拍照BUG", "  size: " + size);

                int width = 0;
                int height = 0;
                int orientation = 0;
                if (shouldReadWidth) {
                    width = cursor.getInt(cursor.getColumnIndex("width"));
                    height = cursor.getInt(cursor.getColumnIndex("height"));
                    orientation = cursor.getInt(cursor.getColumnIndex("orientation"));
                    Log.d("排查拍照BUG", "尺寸信息:");
                    Log.d("排查拍照BUG", "  width: " + width);
                    Log.d("排查拍照BUG", "  height: " + height);
                    Log.d("排查拍照BUG", "  orientation: " + orientation);
                    // MediaStore stores orientation in degrees, so 90 and 270 swap the values. For
                    // example 4000x3000 at 90 becomes 3000x4000, while the orientation field
                    // itself is kept as read.
                    if (90 == orientation || 270 == orientation) {
                        Log.d("排查拍照BUG", "  旋转后 width: " + height + ", height: " + width);
                        int temp = width;
                        width = height;
                        height = temp;
                    }
                }
                // The bucket name is taken only when the column index is above 0. Otherwise
                // capturedAlbumName and capturedFolderPath keep their earlier values.
                if (albumNameCol > 0) {
                    capturedFolderPath = capturedAlbumName = cursor.getString(albumNameCol);
                    Log.d("排查拍照BUG", "  albumName: " + capturedAlbumName);
                }
                // The duration is always 0 here, as the capture flow produces still images.
                photo = new Photo(name, uri, path, dateTime, width, height, orientation, size, 0L, type);
                Log.d("排查拍照BUG", "✅ Photo对象创建成功");
            } else {
                Log.e("排查拍照BUG", "❌ cursor.moveToFirst()失败！cursor为空或无数据");
            }
        } catch (Exception e) {
            Log.e("排查拍照BUG", "❌ 查询过程发生异常", e);
            Log.e("排查拍照BUG", "异常类型: " + e.getClass().getName());
            Log.e("排查拍照BUG", "异常信息: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                Log.d("排查拍照BUG", "cursor已关闭");
            }
        }
        Log.d("排查拍照BUG", "========== getPhoto 结束，返回: " + (photo == null ? "null" : "Photo对象") + " ==========");
        return photo;
    }

    /**
     * 相册加载完成后的处理 - 渲染相册界面
     */
    public final void onAlbumsLoaded() {
        // Runs on the UI thread after a load or the fallback query. It skips rendering in
        // camera-only mode, finishes without an image engine, and otherwise builds the main view.
        Log.d("排查崩溃问题", "========== onAlbumWorkedDo 开始 ==========");
        Log.d("排查崩溃问题", "Setting.imageEngine: " + (Setting.imageEngine == null ? "❌ null" : "✅ not null"));
        Log.d("排查崩溃问题", "mOnlyStartCameraMode: " + onlyStartCameraMode);

        // 如果是仅拍照模式，不初始化View，因为没有相册
        if (onlyStartCameraMode) {
            Log.d("排查崩溃问题", "✅✅✅ 检测到只拍照模式标志位，跳过onAlbumWorkedDo");
            Log.d("排查崩溃问题", "不初始化View，直接返回");
            return;
        }

        // 检查ImageEngine是否为null
        if (Setting.imageEngine == null) {
            Log.e("排查崩溃问题", "❌❌❌ onAlbumWorkedDo中检测到imageEngine为null！");
            Log.e("排查崩溃问题", "不能调用initView，会导致PhotosAdapter崩溃");

            Toast.makeText(this, "图片加载引擎未初始化，无法显示相册", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Log.d("排查崩溃问题", "✅ imageEngine检查通过，调用initView");
        setupMainView();
    }

    /**
     * 返回键：先收起相册列表或二级菜单，否则取消选择并关闭
     */
    @Override
    public void onBackPressed() {
        // Back first closes the album list, then the second-level menu. Only when neither is open
        // does it stop the query, clear the ads and return a cancelled result.
        if (albumItemsRoot != null && albumItemsRoot.getVisibility() == View.VISIBLE) {
            toggleAlbumList(false);
            return;
        }
        if (secondLevelMenu != null && secondLevelMenu.getVisibility() == View.VISIBLE) {
            toggleSecondMenu();
            return;
        }
        if (albumModel != null) {
            albumModel.stopQuery();
        }
        // photosAdapter and albumAdapter exist only after setupMainView. These calls rely on the
        // ad settings being enabled only when that view was built.
        if (Setting.hasPhotosAd()) {
            photosAdapter.clearAd();
        }
        if (Setting.hasAlbumItemsAd()) {
            albumAdapter.clearAd();
        }

        // A cancelled result carries no Intent, so the caller gets null data.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 根据原图选项状态设置原图按钮文字颜色
     */
    public final void updateOriginalTextColor() {
        // Returns at once when the menu is hidden, because originalText is then GONE and its
        // colour does not matter.
        if (!Setting.showOriginalMenu) {
            return;
        }
        // Accent when original is chosen. Primary when it can be chosen. Dark primary when
        // Setting.originalMenuUsable forbids it.
        if (Setting.selectedOriginal) {
            originalText.setTextColor(ContextCompat.getColor(this, R.color.easy_photos_fg_accent));
        } else {
            if (Setting.originalMenuUsable) {
                originalText.setTextColor(ContextCompat.getColor(this, R.color.easy_photos_fg_primary));
            } else {
                originalText.setTextColor(ContextCompat.getColor(this, R.color.easy_photos_fg_primary_dark));
            }
        }
    }

    // 更新完成按钮与标题中的选择计数
    public final void updateDoneButton() {
        // Shows or hides the done and preview buttons with a 200 ms scale animation, and writes
        // the selected count over the limit into both the done button and the title. An empty
        // selection leaves the old texts in place.
        if (Result.isEmpty()) {
            // The hide animation plays only when the button was visible, so repeated empty updates
            // do not replay it.
            if (doneText.getVisibility() == View.VISIBLE) {
                // 播放缩放隐藏动画，并将其 visibility 设为 invisible
                Animation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
                scaleAnim.setDuration(200);
                doneText.startAnimation(scaleAnim);
            }
            // Visibility is set right after starting the animation. Because it is a view
            // animation, it still plays while the view is marked INVISIBLE.
            doneText.setVisibility(View.INVISIBLE);
            previewText.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == doneText.getVisibility()) {
                // 创建显示缩放动画
                ScaleAnimation showAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                showAnim.setDuration(200);
                doneText.startAnimation(showAnim);
            }
            doneText.setVisibility(View.VISIBLE);
            previewText.setVisibility(View.VISIBLE);
        }
        // The title and done label are left alone when nothing is selected, since the buttons are
        // hidden anyway.
        if (Result.isEmpty()) {
            return;
        }
        // When both Setting.complexSelector and Setting.complexSingleType are set, the limit shown follows the first selected
        // item. That is Setting.videoCount if its Result.getPhotoType(0) value contains "video", and Setting.pictureCount
        // otherwise.
        if (Setting.complexSelector && Setting.complexSingleType) {
            // 视频张数和照片张数都限制
            if (Result.getPhotoType(0).contains("video")) {
                doneText.setText(getString(R.string.selector_action_done_easy_photos, Result.count(), Setting.videoCount));
                titleText.setText(getString(com.app.chat.R.string.selector_action_done_photos, Result.count(), Setting.videoCount));
            } else {
                doneText.setText(getString(R.string.selector_action_done_easy_photos, Result.count(), Setting.pictureCount));
                titleText.setText(getString(com.app.chat.R.string.selector_action_done_photos, Result.count(), Setting.pictureCount));
            }
        } else {
            doneText.setText(getString(R.string.selector_action_done_easy_photos, Result.count(), Setting.count));
            titleText.setText(getString(com.app.chat.R.string.selector_action_done_photos, Result.count(), Setting.count));
        }
    }

    /**
     * View fields bound by initViews or setupMainView. They remain null in camera-only mode, where
     * setupMainView never runs.
     */
    public View bottomBar;
    public LinearLayout secondLevelMenu;
    public TextView titleText;
    public RelativeLayout albumItemsRoot; //相册列表根布局
    public RecyclerView albumRecycler; //相册列表
    public RelativeLayout permissionsView; //没有权限时显示的布局
    public TextView permissionTextView; //没有权限的提示内容

    /**
     * Kept as a field so the span lookup in setupMainView can read its span count when the ad
     * spans a full row.
     */
    public GridLayoutManager gridLayoutManager;
    public RecyclerView photoRecycler; //相册图片列表
    public PressedTextView albumNameText;
    public PressedTextView doneText;
    public PressedTextView previewText;
    public TextView originalText;

    /**
     * Built lazily by prepareAlbumAnimations on the first toggleAlbumList call. The slide distance
     * is read from bottomBar.getTop() at that moment and then fixed.
     */
    public AnimatorSet openAnimator;
    public AnimatorSet closeAnimator;

    /**
     * Both adapters are created in setupMainView and setupAlbumList. The ad callbacks and
     * onBackPressed use them without null checks.
     */
    public PhotosAdapter photosAdapter;
    public AlbumItemsAdapter albumAdapter;


    /**
     * Label next to the merge checkbox. Like the checkbox it is hidden outside chat mode.
     */
    public View mergeView;
    /**
     * Binds the shared chrome and the chat input row, and wires the back button, the emoji and
     * send buttons and the merge checkbox. It runs in both camera-only and album mode, before any
     * album data exists.
     */
    public final void initViews() {
        // bottomBar is read later for the slide distance of the album list animations.
        bottomBar = findViewById(R.id.m_bottom_bar);
        permissionsView = (RelativeLayout) findViewById(R.id.rl_permissions_view);
        permissionTextView = (TextView) findViewById(R.id.tv_permission);
        albumItemsRoot = (RelativeLayout) findViewById(R.id.root_view_album_items);

        titleText = findViewById(R.id.tv_title);
        // The label comes from the com.app.chat resources while the permission views come from
        // com.base.social.R, so both packages must resolve in this layout.
        mergeView = findViewById(com.app.chat.R.id.tvHebing);

        if (Setting.isOnlyVideo()) {
            titleText.setText(R.string.video_selection_easy_photos);
        }

        // The menu button appears only when the puzzle, Setting.showCleanMenu or the original option is
        // enabled.
        findViewById(R.id.iv_second_menu).setVisibility(Setting.showPuzzleMenu || Setting.showCleanMenu || Setting.showOriginalMenu ? View.VISIBLE : View.GONE);

        // Only the back button is wired here. Album, done and menu buttons are wired in
        // setupMainView, after the albums load.
        setClickListenerByIds(R.id.iv_back);


        //拓展
        emoticonPicker = findViewById(com.app.chat.R.id.emoticon_picker_view);
        inputEditText = findViewById(com.app.chat.R.id.editTextMessage);
        // The field must be bound first, as setupInputEditText attaches its listeners to it.
        setupInputEditText();
        emojiButton = findViewById(com.app.chat.R.id.emoji_button);
        emojiButton.setOnClickListener(emojiSendClickListener);
        sendButton = findViewById(com.app.chat.R.id.buttonSendMessage);
        sendButton.setOnClickListener(emojiSendClickListener);
        // Press scale and alpha feedback from ClickUtils, on top of emojiSendClickListener.
        ClickUtils.applyPressedViewScale(sendButton);
        ClickUtils.applyPressedViewAlpha(sendButton);
        contentLayout = findViewById(com.app.chat.R.id.contentLayout);
        mergeCheckBox = findViewById(com.app.chat.R.id.mergeCheckBox);

        // The send button stays visible whatever the merge state. Only the emoji button and the
        // input area follow the checkbox.
        mergeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mergeMessage = isChecked;

                // 只控制emoji按钮和输入区域的显示/隐藏，发送按钮始终可见
                emojiButton.setVisibility(mergeMessage ? View.VISIBLE : View.INVISIBLE);
                contentLayout.setVisibility(mergeMessage ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 初始化消息输入框：点击时弹出键盘，限制输入长度
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupInputEditText() {
        // Multi-line text input. Touch opens the custom keyboard flow, and each edit runs emoticon
        // replacement and a 1500-character cap.
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN triggers showInputKeyboard, so one tap schedules the keyboard
                // once rather than once per move or up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showInputKeyboard();
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor.
                return false;
            }
        });
        // onTextChanged records where the last change started and how long it was, so
        // afterTextChanged can pass only that range to EmojiManager.replaceEmoticons.
        inputEditText.addTextChangedListener(new TextWatcher() {
            // Fields of this anonymous watcher, overwritten on each change. They shadow the
            // activity's own state without sharing it.
            public int start;
            public int count;

            @Override
            public void afterTextChanged(Editable editable) {
                EmojiManager.replaceEmoticons(getApplicationContext(), editable, start, count);
                int selectionEnd = inputEditText.getSelectionEnd();
                // The watcher is removed while trimming, so the deletions below do not re-enter
                // afterTextChanged.
                inputEditText.removeTextChangedListener(this);
                // 超出长度限制时从光标处向前删除
                for (; com.blankj.utilcode.util.StringUtils.length(editable.toString()) > 1500 && selectionEnd > 0; selectionEnd--) {
                    editable.delete(selectionEnd - 1, selectionEnd);
                }
                // The cursor ends where trimming stopped. For example, 1503 characters with the
                // cursor at 1000 lose the three characters before it, leaving the cursor at 997.
                inputEditText.setSelection(selectionEnd);
                inputEditText.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }
        });
    }

    /**
     * 初始化相册列表
     */
    public final void setupAlbumList() {
        // Builds albumGridItems from the loaded albums plus the optional ad row, and attaches a
        // vertical list adapter with album 0 selected.
        albumRecycler = (RecyclerView) findViewById(R.id.rv_album_items);
        albumGridItems.clear();
        albumGridItems.addAll(albumModel.getAlbumItems());
        if (Setting.hasAlbumItemsAd()) {
            // With two albums the ad goes to index 1, between them. With one album it goes to
            // index 0, before it. With five albums it goes to index 2.
            int nativeAdAlbumIndex = albumGridItems.size() < 3 ? albumGridItems.size() - 1 : 2;
            albumGridItems.add(nativeAdAlbumIndex, Setting.albumItemsAdView);
        }
        // Album 0 starts selected, matching the grid filled from album 0 in setupMainView.
        albumAdapter = new AlbumItemsAdapter(this, albumGridItems, 0, this);
        albumRecycler.setLayoutManager(new LinearLayoutManager(this));
        albumRecycler.setAdapter(albumAdapter);
    }

    /**
     * Both animators are built together, so toggleAlbumList can check only openAnimator for null
     * before starting either one.
     */
    public final void prepareAlbumAnimations() {
        buildCloseAlbumAnimation();
        buildOpenAlbumAnimation();
    }

    /**
     * Slides the album list down by bottomBar.getTop() while fading the whole overlay out.
     */
    public final void buildCloseAlbumAnimation() {
        // 动画效果为向下滑动隐藏
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(albumRecycler, "translationY", new float[]{0.0F, (float) bottomBar.getTop()});
        // 动画（渐变）改变根布局的透明度
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(albumItemsRoot, "alpha", new float[]{1.0F, 0.0F});
        // Only the slide gets a 200 ms duration. The fade keeps the ObjectAnimator default.
        translationYAnimator.setDuration(200);
        closeAnimator = new AnimatorSet();
        // The root is set to GONE only when the whole set ends, so it stays on screen while the
        // animation plays.
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 此处需要放在动画结束后执行，否则动画还没结束就把布局隐藏也不会有动画效果
                albumItemsRoot.setVisibility(View.GONE);
            }
        });
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.play(translationYAnimator).with(alphaAnimator);
    }

    /**
     * The reverse of the close animation: the list slides up from bottomBar.getTop() to 0 while
     * the overlay fades in, over 300 ms for the slide.
     */
    public final void buildOpenAlbumAnimation() {
        // 动画效果为向上滑动显示
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(albumRecycler, "translationY", new float[]{(float) bottomBar.getTop(), 0.0F});
        // 动画（渐变）改变根布局的透明度
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(albumItemsRoot, "alpha", new float[]{0.0F, 1.0F});
        translationYAnimator.setDuration(300);
        openAnimator = new AnimatorSet();
        openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        openAnimator.play(translationYAnimator).with(alphaAnimator);
    }

    /**
     * Opening makes the root visible before the animation starts, so the fade-in can be seen.
     * Closing only starts the animation, whose end listener hides the root.
     */
    public final void toggleAlbumList(boolean show) {
        if (openAnimator == null) {
            prepareAlbumAnimations();
        }
        if (show) {
            albumItemsRoot.setVisibility(View.VISIBLE);
            openAnimator.start();
        } else {
            closeAnimator.start();
        }
    }

    /**
     * 显示指定相册的全部图片 - 这方法向Adapter添加数据
     */
    public final void showAlbumPhotos(int albumIndex) {
        // Same layout rules as in setupMainView. For example, with an ad and an in-grid camera the
        // list reads ad, null, then the album's photos from index 2.
        currentAlbumIndex = albumIndex;
        photoGridItems.clear();
        photoGridItems.addAll(albumModel.getCurrAlbumItemPhotos(albumIndex));
        if (Setting.hasPhotosAd()) {
            photoGridItems.add(0, Setting.photosAdView);
        }
        if (Setting.isShowCamera && !Setting.isBottomRightCamera()) {
            int position = Setting.hasPhotosAd() ? 1 : 0;
            photoGridItems.add(position, null);
        }

        // The adapter already holds photoGridItems, so rebuilding the list in place and calling
        // change() is enough to redraw it.
        photosAdapter.change();
        photoRecycler.scrollToPosition(0);
    }

    /**
     * 手动查询 MediaStore，将媒体文件填充到“全部”相册
     */
    public final void queryAlbumsManually() {
        // Fills the all-media album straight from MediaStore.Files, newest first. Images are
        // always included, videos only with Setting.showVideo. Each row becomes a Photo whose path
        // is its content URI string. Errors are logged and leave whatever was already added.
        Log.d("EasyPhotos", "========== 手动修复 AlbumModel（统一查询） ==========");

        try {
            // The album name comes from albumModel, the same source addCapturedPhoto uses, so both
            // fill the same album.
            String allAlbumName = albumModel.getAllAlbumName(this);

            // 手动查询 MediaStore
            Uri queryUri = android.provider.MediaStore.Files.getContentUri("external");

            // 构建查询条件：使用 mime_type 过滤
            String selection;
            // The filter matches on MIME type patterns such as image/% and video/% instead of on
            // MEDIA_TYPE.
            String[] selectionArgs;

            // Without Setting.showVideo only image MIME types are queried.
            if (Setting.showVideo) {
                // 需要显示视频：查询图片和视频
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?";
                selectionArgs = new String[]{"image/%", "video/%"};
                Log.d("EasyPhotos", "查询条件：图片 + 视频（按 MIME 过滤）");
            } else {
                // 只显示图片
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?";
                selectionArgs = new String[]{"image/%"};
                Log.d("EasyPhotos", "查询条件：仅图片（按 MIME 过滤）");
            }

            // Sorting by DATE_ADDED descending gives the newest-first order, which the add loop
            // keeps by inserting at increasing positions.
            String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

            // 投影字段
            String[] queryProjections = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.WIDTH, MediaStore.Files.FileColumns.HEIGHT, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.DURATION // 视频时长（仅视频有效）
            };

            // The cursor is closed by hand in both branches below. An exception thrown inside the
            // loop goes to the outer catch without reaching cursor.close().
            Cursor cursor = getContentResolver().query(queryUri, queryProjections, selection, selectionArgs, sortOrder);

            if (cursor != null && cursor.getCount() > 0) {
                Log.d("EasyPhotos", "✅ 查询到 " + cursor.getCount() + " 个媒体文件");

                // Required columns use getColumnIndexOrThrow. Width, height and duration use
                // getColumnIndex and fall back to 0 when a column is absent.
                int idCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                int nameCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                int sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                int widthCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH);
                int heightCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT);
                int dateCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED);
                int mimeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                int mediaTypeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
                int durationCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);

                int addedCount = 0;
                int imageCount = 0;
                int videoCount = 0;
                boolean foundCover = false;

                // Rows are processed in cursor order. A row whose type cannot be worked out is
                // skipped without taking a position.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idCol);
                    String name = cursor.getString(nameCol);
                    long size = cursor.getLong(sizeCol);
                    int width = widthCol >= 0 ? cursor.getInt(widthCol) : 0;
                    int height = heightCol >= 0 ? cursor.getInt(heightCol) : 0;
                    long date = cursor.getLong(dateCol);
                    String mimeType = cursor.getString(mimeCol);
                    int mediaType = cursor.getInt(mediaTypeCol);
                    long duration = durationCol >= 0 ? cursor.getLong(durationCol) : 0;

                    // 判断是图片还是视频
                    boolean isImage;
                    // The MIME prefix decides first. MEDIA_TYPE is consulted only when the MIME
                    // type is null or matches neither prefix.
                    if (mimeType != null && mimeType.startsWith("image/")) {
                        isImage = true;
                    } else if (mimeType != null && mimeType.startsWith("video/")) {
                        isImage = false;
                    } else {
                        // 使用 MEDIA_TYPE 判断
                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                            isImage = true;
                        } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                            isImage = false;
                        } else {
                            // 无法确定类型，跳过
                            Log.w("EasyPhotos", "跳过无法判定类型: " + name + ", mime=" + mimeType + ", mediaType=" + mediaType);
                            continue;
                        }
                    }

                    // The item URI is built from the image or video collection plus the row ID, so
                    // it differs from the Files URI that was queried.
                    Uri uri;
                    if (isImage) {
                        uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        imageCount++;
                    } else {
                        uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        videoCount++;
                    }

                    // The path is a content URI string, which finishWithResult later tries to turn
                    // into a file path.
                    String path = uri.toString();

                    // 创建 Photo 对象
                    Photo photo = new Photo(name, uri, path, date, width, height, 0, size, duration, mimeType);

                    // 第一次添加时设置封面
                    if (!foundCover) {
                        // The first usable row creates the album entry with itself as cover. If
                        // the album already exists, how addAlbumItem treats the repeat is left to
                        // AlbumModel.
                        albumModel.album.addAlbumItem(allAlbumName, "", path, uri);
                        foundCover = true;
                    }

                    // 添加到专辑
                    try {
                        // Each photo goes in at addedCount, so with rows A, B, C in date order the
                        // album reads A, B, C at the front, ahead of any items it already held.
                        AlbumItem albumItem = albumModel.album.getAlbumItem(allAlbumName);
                        albumItem.addImageItem(addedCount, photo);
                        addedCount++;
                    } catch (Exception e) {
                        Log.w("EasyPhotos", "添加媒体失败: " + name, e);
                    }
                }

                // Counts are logged only. The caller decides success from whether albumModel has
                // any album items.
                cursor.close();
                Log.d("EasyPhotos", "✅ 成功添加 " + addedCount + " 个媒体文件到相册");
                Log.d("EasyPhotos", "   - 图片: " + imageCount + " 张");
                Log.d("EasyPhotos", "   - 视频: " + videoCount + " 个");
                Log.d("EasyPhotos", "   - 总计: " + addedCount + " 个");
                Log.d("EasyPhotos", "   - 排序: 已按时间倒序（数据库层面排序）");

            } else {
                Log.w("EasyPhotos", "⚠️ 未查询到任何媒体文件");
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            // Any failure, including the all-media album being missing, ends the method quietly.
            // Callers check albumModel afterwards instead of relying on an exception.
            Log.e("EasyPhotos", "❌ 手动修复 AlbumModel 失败", e);
            e.printStackTrace();
        }

        Log.d("EasyPhotos", "==========================================");
    }

    /**
     * 运行 MediaStore 诊断测试（Android 13+）
     */
    public final void runMediaStoreDiagnostics() {
        // Diagnostic only. It counts the external images, and the videos when Setting.showVideo is
        // set, and logs up to three of each. It changes no picker state.
        Log.d("EasyPhotos", "========== MediaStore 查询测试 ==========");

        try {
            // From API 29 the collection URI for VOLUME_EXTERNAL is used. Below that the older
            // EXTERNAL_CONTENT_URI constant is used.
            Uri queryUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("EasyPhotos", "使用 VOLUME_EXTERNAL URI (图片)");
            } else {
                Log.d("EasyPhotos", "使用 EXTERNAL_CONTENT_URI (图片)");
            }

            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED};

            Cursor cursor = getContentResolver().query(queryUri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (cursor != null) {
                int count = cursor.getCount();
                Log.d("EasyPhotos", "✅ MediaStore 图片查询成功: 总共 " + count + " 张图片");

                // The loop logs the first row, then keeps going while moveToNext succeeds and
                // fewer than three rows have been logged, so at most three lines appear.
                if (count > 0 && cursor.moveToFirst()) {
                    int idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    int nameCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                    int sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

                    Log.d("EasyPhotos", "前 3 张图片信息:");
                    int displayCount = 0;
                    do {
                        long id = cursor.getLong(idCol);
                        String name = cursor.getString(nameCol);
                        long size = cursor.getLong(sizeCol);
                        Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                        displayCount++;
                        Log.d("EasyPhotos", "  [" + displayCount + "] ID: " + id + ", 名称: " + name + ", 大小: " + size + " bytes");
                        Log.d("EasyPhotos", "      URI: " + imageUri);
                    } while (cursor.moveToNext() && displayCount < 3);
                } else {
                    Log.w("EasyPhotos", "⚠️ MediaStore 查询返回 0 张图片");
                    Log.w("EasyPhotos", "⚠️ 可能原因：设备确实没有图片，或权限未生效");
                }

                // The cursor is closed only on the success path. An exception after the query goes
                // to the catch without closing it.
                cursor.close();
            } else {
                Log.e("EasyPhotos", "❌ MediaStore 图片查询返回 null");
            }
        } catch (Exception e) {
            Log.e("EasyPhotos", "❌ MediaStore 图片查询异常", e);
            e.printStackTrace();
        }

        // 同时测试视频查询（可选）
        if (Setting.showVideo) {
            // The video check mirrors the image check, reading the duration column only when it
            // exists.
            Log.d("EasyPhotos", "---------- 开始测试视频查询 ----------");
            try {
                Uri videoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Log.d("EasyPhotos", "使用 VOLUME_EXTERNAL URI (视频)");
                } else {
                    Log.d("EasyPhotos", "使用 EXTERNAL_CONTENT_URI (视频)");
                }

                String[] videoProjection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION};

                Cursor videoCursor = getContentResolver().query(videoUri, videoProjection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");

                if (videoCursor != null) {
                    int videoCount = videoCursor.getCount();
                    Log.d("EasyPhotos", "✅ MediaStore 视频查询成功: 总共 " + videoCount + " 个视频");

                    if (videoCount > 0 && videoCursor.moveToFirst()) {
                        int videoIdCol = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                        int videoNameCol = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                        int videoSizeCol = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                        int videoDurationCol = videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);

                        Log.d("EasyPhotos", "前 3 个视频信息:");
                        int videoDisplayCount = 0;
                        do {
                            long videoId = videoCursor.getLong(videoIdCol);
                            String videoName = videoCursor.getString(videoNameCol);
                            long videoSize = videoCursor.getLong(videoSizeCol);
                            long videoDuration = videoDurationCol >= 0 ? videoCursor.getLong(videoDurationCol) : 0;
                            Uri videoItemUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);

                            videoDisplayCount++;
                            Log.d("EasyPhotos", "  [" + videoDisplayCount + "] ID: " + videoId + ", 名称: " + videoName + ", 大小: " + videoSize + " bytes, 时长: " + videoDuration + "ms");
                            Log.d("EasyPhotos", "      URI: " + videoItemUri);
                        } while (videoCursor.moveToNext() && videoDisplayCount < 3);
                    } else {
                        Log.w("EasyPhotos", "⚠️ MediaStore 查询返回 0 个视频");
                        Log.w("EasyPhotos", "⚠️ 可能原因：设备确实没有视频，或权限未生效");
                    }

                    videoCursor.close();
                } else {
                    Log.e("EasyPhotos", "❌ MediaStore 视频查询返回 null");
                }
            } catch (Exception e) {
                Log.e("EasyPhotos", "❌ MediaStore 视频查询异常", e);
                e.printStackTrace();
            }
        } else {
            Log.d("EasyPhotos", "⚠️ Setting.showVideo = false，跳过视频查询测试");
        }

        Log.d("EasyPhotos", "==========================================");
    }

}
