/*
 * Bottom sheet that lets the user take or pick one photo or video and uploads it as the new
 * avatar. A tap on the camera or album row launches a picker from the activity set through
 * setActivity, with request code 1333, and then closes the dialog. The host must forward its
 * activity result to onActivityResult. That method reads the chosen photos from the result Intent
 * or, failing that, from a static backup kept by EasyPhotosDialogActivity. handlePhotos passes the
 * first image or video path to uploadAvatar, which posts a request tagged with this dialog, and
 * dismiss cancels any request that carries that tag.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.base.social.R;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.UpdateAvatarReq;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosDialogActivity;

import photopicker.PhotoPickerBuilder;
import imageloader.AlbumImageLoader;
import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.log.AppLogger;
import app.utils.MediaTypeUtils;

import java.util.ArrayList;

/**
 * 头像选择弹窗
 */
public class AvatarPickDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Receives the upload result. Each upload is tagged with this dialog so that dismiss() can
     * cancel it through TmdHttpClient.
     */
    public final BaseResponseCallback<Void> callback;
    /**
     * The three rows are bound in bindViews, and onClick tells them apart by reference, comparing
     * the clicked view against these fields.
     */
    public View takePhotoView;
    public View pickPhotoView;
    public View cancelView;
    /**
     * Activity 引用
     */
    public Activity activity;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 回调
     */
    public AvatarPickDialog(Context context, BaseResponseCallback<Void> callback) {
        super(context);
        this.callback = callback;
        setAnimStyle(R.style.tmd_bottom_dialog_anim);
        initWindow();
        setGravityPosition(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The content must be inflated before bindViews runs, because findViewById only finds
        // views once a content view is set.
        setContentView(LayoutInflater.from(context).inflate(com.app.main.R.layout.tmd_bottom_dialog_avatar, null));
        bindViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs after super.dismiss and drops any upload still running with this dialog's tag,
        // so callback gets no result for it.
        TmdHttpClient.cancel(this);
    }

    /**
     * 处理选中的照片
     *
     * @param photos 照片列表
     */
    public final void handlePhotos(ArrayList<Photo> photos) {
        AppLogger.debug(String.valueOf(photos));
        // A null or empty list uploads nothing. Only the first photo is used, so for three picked
        // photos the last two are ignored.
        if (photos != null && photos.size() != 0) {
            Photo photo = photos.get(0);
            // Paths that are neither image nor video are dropped without any message.
            if (MediaTypeUtils.isImage(photo.path)
                    || MediaTypeUtils.isVideo(photo.path)) {
                uploadAvatar(photo.path);
            }
        }
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        takePhotoView = findViewById(R.id.tv_takePhoto);
        pickPhotoView = findViewById(com.app.main.R.id.tv_pickPhoto);
        cancelView = findViewById(R.id.tv_cancel);
        takePhotoView.setOnClickListener(this);
        pickPhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * 处理 Activity 结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        Intent 数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1333 is the request code that both start calls in onClick use; results for any other
        // code are ignored.
        if (requestCode == 1333) {
            // 排查拍照BUG - 输出所有可用信息
            ArrayList<Photo> resultPhotos = null;

            // 方案1: 尝试从 Intent 获取
            if (data != null) {
                AppLogger.info("排查拍照BUG", "Intent data 不为 null，尝试从Intent获取");
                AppLogger.info("排查拍照BUG", "Intent extras: " + data.getExtras());

                // 尝试 ArrayList 方式
                resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                AppLogger.info("排查拍照BUG", "getParcelableArrayListExtra返回: " +
                        (resultPhotos != null ? "ArrayList, size=" + resultPhotos.size() : "null"));

                // 记录其他信息
                AppLogger.info("排查拍照BUG", "selectedOriginal: "
                        + data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false));

                if (resultPhotos != null) {
                    AppLogger.info("排查拍照BUG", "✅ 从Intent成功获取到结果");
                }
            } else {
                AppLogger.error("排查拍照BUG", "❌ Intent data 为 null");
            }

            // 方案2: 如果Intent方式失败，尝试从静态变量获取
            if (resultPhotos == null) {
                AppLogger.warn("排查拍照BUG", "⚠️ Intent获取失败，尝试从静态变量备份获取");

                // This fallback runs only when the Intent is null or has no list. A non-null but
                // empty list from the Intent never reaches here.
                resultPhotos = EasyPhotosDialogActivity.getStaticPhotos();
                EasyPhotosDialogActivity.getStaticSelectedOriginal();

                if (resultPhotos == null) {
                    AppLogger.error("排查拍照BUG", "❌ 静态变量备份也没有数据，彻底失败");
                    // With neither source available, the method returns without an upload and
                    // without telling callback.
                    return;
                }

                AppLogger.info("排查拍照BUG", "✅ 从静态变量备份成功获取到结果: " + resultPhotos.size() + " 张照片");
                // The backup is marked only after it was read successfully, not when the Intent
                // supplied the result.
                EasyPhotosDialogActivity.markStaticConsumed();
            }

            // An empty list from either source ends the method here. For example, a list of size 0
            // from the Intent skips the fallback and returns.
            if (resultPhotos.size() == 0) {
                AppLogger.error("排查拍照BUG", "❌ resultPhotos 为空，无法上传图片");
                return;
            }

            // 输出resultPhotos详细信息
            if (resultPhotos != null && resultPhotos.size() > 0) {
                AppLogger.info("排查拍照BUG", "resultPhotos详细信息:");
                for (int i = 0; i < resultPhotos.size(); i++) {
                    Photo photo = resultPhotos.get(i);
                    AppLogger.info("排查拍照BUG", "  Photo[" + i + "]:");
                    AppLogger.info("排查拍照BUG", "    name: " + photo.name);
                    AppLogger.info("排查拍照BUG", "    path: " + photo.path);
                    AppLogger.info("排查拍照BUG", "    uri: " + photo.uri);
                    AppLogger.info("排查拍照BUG", "    size: " + photo.size);
                }
            }

            // handlePhotos checks the list again and uploads only its first entry.
            handlePhotos(resultPhotos);
        }
    }

    /**
     * 设置 Activity
     *
     * @param activity Activity 实例
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 上传头像
     *
     * @param path 图片路径
     */
    public final void uploadAvatar(String path) {
        BaseReq<Void> req = new UpdateAvatarReq(path);
        // The tag lets TmdHttpClient.cancel(this) in dismiss() find this request.
        req.setTag(this);
        // The server result goes to the callback given to the constructor, which the dialog never
        // calls itself.
        req.post(callback);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
            return;
        }
        if (v == takePhotoView) {
            // If setActivity was never called, the camera and album rows do nothing and the dialog
            // stays open.
            Activity act = activity;
            if (act == null) {
                return;
            }
          PhotoPickerBuilder
                .cameraFromActivity(act, true)
                .setFileProviderAuthority("com.wxakt.kd20.fileprovider")
                .start(1333);
          // The dialog closes as soon as the picker starts. The result comes later through
          // onActivityResult, so the host must keep this instance to route it.
          dismiss();
            return;
        }
        if (v == pickPhotoView) {
            Activity act = activity;
            if (act == null) {
                return;
            }
            // The album opens with request code 1333, so its result arrives in onActivityResult.
            // The album allows videos but not GIFs. It uses the same file provider authority
            // as the camera.
            PhotoPickerBuilder.albumFromActivity(act, false, false, AlbumImageLoader.getInstance())
                    .setFileProviderAuthority("com.wxakt.kd20.fileprovider")
                    .setPuzzleMenu(false)
                    .setKeepOriginValue(false)
                    .setMinimumCompressSize(1)
                    .setCleanMenu(false)
                    .setGif(false)
                    .setShowVideo(true)
                    .start(1333);
            // The album path closes the dialog in the same way, and its result also arrives under
            // request code 1333.
            dismiss();
        }
    }
}
