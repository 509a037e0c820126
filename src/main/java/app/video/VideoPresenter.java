/*
 * Base presenter pairing a VideoModel with a VideoView. registEvent is passed unchanged to
 * BasePresenter.
 */
package app.video;

import app.mvp2.BasePresenter;

/**
 * 视频播放
 */
public abstract class VideoPresenter extends BasePresenter<VideoModel, VideoView> {

    public VideoPresenter(VideoModel model, VideoView view, boolean registEvent) {
        super(model, view, registEvent);
    }
}
