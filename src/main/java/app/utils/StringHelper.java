/*
 * Thin static wrappers that delegate encoding and decoding to TextCodec.
 */
package app.utils;

import app.codec.TextCodec;

public class StringHelper {

    public static String encode(String text) {
        return TextCodec.encode(text);
    }

    public static String decode(String text) {
        return TextCodec.decode(text);
    }
}
