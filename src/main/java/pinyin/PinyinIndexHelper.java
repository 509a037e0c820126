package pinyin;

/**
 * Order and titles of the letter sections of a contact list. Section keys are index letters
 * (PinyinUtils.getPinyin), "#" for names without one, and "*" for the rows above the contacts.
 */
public class PinyinIndexHelper {

    /**
     * "*" first, then A to Z, then "#" (and any other key).
     */
    public int compare(String key1, String key2) {
        return rank(key1) - rank(key2);
    }

    /**
     * The header shown above a section; the "*" rows get none.
     */
    public String toSectionTitle(String key) {
        if (key == null || "*".equals(key)) {
            return null;
        }
        return key;
    }

    private static int rank(String key) {
        if ("*".equals(key)) {
            return 0;
        }
        if (key != null && key.length() == 1 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z') {
            return 1 + key.charAt(0) - 'A';
        }
        return 27;
    }
}
