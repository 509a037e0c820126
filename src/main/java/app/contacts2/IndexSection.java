/*
 * Holds the rows that share one sort key, plus the section's display title and its start offset in
 * the flattened contact list.
 */
package app.contacts2;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.contact.LetterItem;

public class IndexSection extends ArrayList<ListItem> {

    public final String key;
    public String title;
    public int start;

    public IndexSection(String key) {
        this.key = key;
    }

    public void setTitleAndStart(String title, int start) {
        this.title = title;
        this.start = start;

        Collections.sort(this);

        // The header is added after sorting, so it stays at index 0; each further call would add
        // one more header.
        if (title != null) {
            add(0, new LetterItem(title));
        }
    }

    public String getKey() {
        return key;
    }
}
