package chatevent;

/**
 * Posted when a file download of a chat has finished; chat screens redraw their file messages.
 */
public class FileDownloadEvent {
    public final long downloadId;

    public FileDownloadEvent(long downloadId) {
        this.downloadId = downloadId;
    }
}
