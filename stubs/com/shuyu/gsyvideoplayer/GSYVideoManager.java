/*
 * Releases registered player views; the library's manager holds one shared media player instead.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: knows the players that exist and releases them
 * all.
 */
public class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> players = new ArrayList<>();

    public static synchronized void register(StandardGSYVideoPlayer player) {
        players.add(new WeakReference<>(player));
    }

    public static synchronized void releaseAllVideos() {
        for (WeakReference<StandardGSYVideoPlayer> ref : players) {
            StandardGSYVideoPlayer player = ref.get();
            if (player != null) {
                player.release();
            }
        }
        players.clear();
    }
}
