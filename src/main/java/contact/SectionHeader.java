/*
 * Holds the title of one contact-list section, stored exactly as given, null included.
 */
package contact;

public class SectionHeader {
    public SectionHeader(String title) {
        this.title = title;
    }

    public String title;
}
