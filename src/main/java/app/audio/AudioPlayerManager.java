/*
 * Plays voice messages through one shared player. play always stops the current message first.
 * stop clears the fields before it releases the player and tells the old listener, so a listener
 * that calls play from onPlayStop finds the manager idle. Preparation runs asynchronously and
 * playback starts once prepared; completion and player errors both end through stop.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import app.log.AppLogger;

/**
 * Plays one voice message at a time. Playing the id that is playing stops it; playing another id
 * stops the first (its listener hears onPlayStop) and starts the new one.
 */
public final class AudioPlayerManager {

    public interface AudioPlayerListener {
        void onPlayStart();

        void onPlayStop();
    }

    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();

    private MediaPlayer player;
    private AudioPlayerListener listener;
    private String playingId;

    public static AudioPlayerManager instance() {
        return INSTANCE;
    }

    public void play(AudioPlayerListener listener, String url, String id) {
        // Checked before stop clears playingId, so a repeat play of the playing id only stops it.
        // A null id never matches.
        boolean same = id != null && id.equals(playingId);
        stop();
        if (same) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
            mp.setDataSource(url);
            mp.setOnPreparedListener(p -> p.start());
            mp.setOnCompletionListener(p -> stop());
            mp.setOnErrorListener((p, what, extra) -> {
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            AppLogger.e("audio play failed: " + e.getMessage());
            // After a setup failure the fields stay idle, and this listener never hears
            // onPlayStart.
            mp.release();
            return;
        }
        this.player = mp;
        this.listener = listener;
        this.playingId = id;
        listener.onPlayStart();
    }

    public void stop() {
        MediaPlayer mp = player;
        AudioPlayerListener l = listener;
        player = null;
        listener = null;
        playingId = null;
        if (mp != null) {
            mp.release();
        }
        if (l != null) {
            l.onPlayStop();
        }
    }
}
