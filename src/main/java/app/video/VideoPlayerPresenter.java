/*
 * Plays a local video file in a GSY player on behalf of a VideoView. playWithPermission asks for
 * storage permission, and the callback calls setupPlayer. setupPlayer stores the player, attaches
 * orientation handling when a view is present, wires the back and fullscreen buttons, and starts
 * playback. The stored player and OrientationUtils are then used by the pause, resume and
 * back-press methods. detach releases the orientation listener and the OSS proxy.
 */
package app.video;

import android.content.pm.ActivityInfo;
import android.view.View;

import app.oss.OSSAsyncTaskProxy;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class VideoPlayerPresenter extends VideoPresenter {

    public OrientationUtils orientationUtils;

    public StandardGSYVideoPlayer player;

    public VideoPlayerPresenter(VideoView view) {
        super(new DefaultVideoModel(), view, false);
    }

    @Override
    public void detach() {
        super.detach();
        OSSAsyncTaskProxy.release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    public void playWithPermission(StandardGSYVideoPlayer player, String localPath) {
        PermissionUtils.permission("STORAGE").rationale((activity, req) -> {
            // When a rationale is due, the request is simply made again.
            grantPermission(activity, req);
        }).callback((allGranted, granted, deniedForever, denied) -> {
            onPermissionResult(player, localPath, allGranted, granted, deniedForever, denied);
        }).request();
    }

    public static void grantPermission(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest req) {
        req.again(true);
    }

    private void onPermissionResult(StandardGSYVideoPlayer player, String localPath, boolean allGranted,
                                    List<String> grantedList,
                                    List<String> deniedForeverList,
                                    List<String> deniedList) {
        // The grant flags and lists are not checked, so setup runs on every callback.
        setupPlayer(player, localPath);
    }

    private void onBackClick(View view) {
        if (getView() != null) {
            getView().onBackPressed();
        }
    }

    /**
     * 全屏
     */
    private void onFullscreenClick(View view) {
        // orientationUtils is set in the same branch of setupPlayer that installs this listener,
        // so it exists whenever this method runs.
        orientationUtils.resolveByClick();
    }

    /**
     * 处理物理返回键收起全屏
     *
     * @return true：已被全屏消耗掉了
     */
    public boolean handleBackPressed() {
        if (orientationUtils != null) {
            // In landscape fullscreen the back press is consumed by clicking the player's own
            // fullscreen button.
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (player != null) {
                    player.getFullscreenButton().performClick();
                    return true;
                }
            }
        }

        if (player != null) {
            // Otherwise the player's callbacks are cleared, and returning false leaves the back
            // press to the host.
            player.setVideoAllCallBack(null);
        }
        return false;
    }

    public void pauseVideo() {
        // The player is null until setupPlayer has run, so pause and resume do nothing before
        // then.
        if (player != null) {
            player.onVideoPause();
        }
    }

    public void resumeVideo() {
        if (player != null) {
            player.onVideoResume();
        }
    }

    public final void setupPlayer(StandardGSYVideoPlayer player, String localPath) {
        this.player = player;

        player.setUp(localPath, true, null);
        player.getBackButton().setVisibility(View.VISIBLE);
        if (getView() != null) {
            //设置旋转
            orientationUtils = new OrientationUtils(getView().getActivity(), player);
            //设置全屏按键功能
            player.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));
        }

        //是否可以滑动调整
        player.setIsTouchWiget(true);
        //设置返回按键功能
        player.getBackButton().setOnClickListener(v -> onBackClick(v));

        player.startPlayLogic();
    }
}
