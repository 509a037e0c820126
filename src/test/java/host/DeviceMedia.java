package host;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * The device's media player, as Robolectric's MediaPlayer plays it: a data source (a URL, a
 * content Uri or a file) is read, and plays as long as its media last (AMR voice 20 ms a frame;
 * WAV and the other formats the JDK reads, their frames; others none). One that can't be read is
 * refused, as a missing file is. Tells which players the app has started.
 */
final class DeviceMedia {
    /** AMR-NB frame sizes by frame type, less the frame's header byte. */
    private static final int[] AMR_FRAME = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    DeviceMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(DeviceMedia::info);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The sources that play now, one a line as the screen shows them. */
    String playing() {
        StringBuilder out = new StringBuilder();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                out.append("  playing: ").append((String) ReflectionHelpers.getField(player.getDataSource(), "dataSource")).append('\n');
            }
        }
        return out.toString();
    }

    private static ShadowMediaPlayer.MediaInfo info(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = name.startsWith("http") ? new URL(name).openStream()
                : name.contains("://") ? RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(name))
                : new FileInputStream(name)) {
            return new ShadowMediaPlayer.MediaInfo(duration(in.readAllBytes()), 0);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The media's length in ms. */
    static int duration(byte[] media) {
        if (new String(media, 0, Math.min(6, media.length)).equals("#!AMR\n")) {
            int ms = 0;
            for (int i = 6; i < media.length; i += 1 + AMR_FRAME[(media[i] >> 3) & 15]) {
                ms += 20;
            }
            return ms;
        }
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(media));
            return (int) Math.max(0, format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
        } catch (Exception e) {
            return 0;
        }
    }
}
