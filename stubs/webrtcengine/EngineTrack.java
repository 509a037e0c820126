package webrtcengine;

import org.webrtc.VideoSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for org.webrtc.AudioTrack / VideoTrack (native objects): a track of one kind, enabled
 * or not, and the sinks (renderers) that its frames would go to.
 */
public class EngineTrack {
    public static final String AUDIO = "audio", VIDEO = "video";

    public final String id;
    public final String kind;
    public volatile boolean enabled = true;
    public final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public EngineTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
