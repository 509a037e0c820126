package download;

/**
 * Stand-in for the download library's record of one download (see FileDownloader).
 */
public class DownloadInfo {
    public String url;
    public String mimetype;
    public String filename;
    public String path;
    public long contentLength;
}
