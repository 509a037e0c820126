/*
 * Holds a profile's id, title, URL and summary in public, mutable fields set by one constructor.
 */
package session;

public class ProfileInfo {
    public String id;
    public String title;
    public String url;
    public String summary;

    public ProfileInfo(String id, String title, String url, String summary) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.summary = summary;
    }
}
