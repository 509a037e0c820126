package host;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media player, as Robolectric's MediaPlayer plays it: a data source (a URL, a
 * content Uri or a file) is read, and plays as long as its media last (as the stand-in server
 * measures a voice message). One that can't be read is
 * refused, as a missing file is. Tells which players the app has started.
 */
final class DeviceMedia {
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
            return new ShadowMediaPlayer.MediaInfo(stubserver.Router.mediaMillis(in.readAllBytes()), 0);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
