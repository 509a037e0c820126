/*
 * Holds the title text of one contacts section header row.
 */
package app.contacts;

public class SectionHeader {
    public String title;

    public SectionHeader(String title) {
        this.title = title;
    }
}
