package app.call4;

import org.webrtc.SurfaceViewRenderer;

/**
 * 通话渲染器接口。
 *
 * 提供通话界面中用于显示视频的 {@link SurfaceViewRenderer}：
 * <ul>
 *   <li>{@link #getLocalRenderer()} — 返回本地视频的渲染 View。</li>
 *   <li>{@link #getRemoteRenderer()} — 返回远端视频的渲染 View。</li>
 * </ul>
 */
public interface CallRenderers {

    SurfaceViewRenderer getLocalRenderer();

    /**
     * The remote view is separate from the local one, so each video draws on its own surface.
     */
    SurfaceViewRenderer getRemoteRenderer();
}
