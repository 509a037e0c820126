/*
 * List entry that carries one letter string, with view type -1. It keeps the getSortKey inherited
 * from ListItem.
 */
package app.ui.contact;

import app.contacts2.ListItem;

public class LetterItem extends ListItem {

    public final String letter;

    public LetterItem(String letter) {
        this.letter = letter;
    }

    @Override
    public int getViewType() {
        return -1;
    }

    public final String getLetter() {
        return letter;
    }

}
