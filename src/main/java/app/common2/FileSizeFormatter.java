/*
 * Formats byte counts as human-readable sizes in binary units and extracts file extensions.
 */
package app.common2;

import java.util.Locale;

public class FileSizeFormatter {
    public enum SizeUnit {
        Byte, KB, MB, GB, TB, Auto
    }

    public static String formatSize(long size) {
        return formatSize(size, SizeUnit.Auto);
    }

    public static String formatSize(long size, SizeUnit unit) {
        String result = "未知大小";
        // A negative size gives the unknown-size text instead of a number.
        if (size < 0) return result;

        // Auto picks the largest unit whose value is at least 1, e.g. 1536 bytes becomes KB and
        // prints 1.50KB.
        if(unit == SizeUnit.Auto) {
            if (size < 1024d)
                unit = SizeUnit.Byte;
            else if (size < 1024d * 1024d)
                unit = SizeUnit.KB;
            else if (size < 1024d * 1024d * 1024d)
                unit = SizeUnit.MB;
            else if (size < 1024d * 1024d * 1024d * 1024d)
                unit = SizeUnit.GB;
            else
                unit = SizeUnit.TB;
        }

        switch (unit) {
            case Byte:
                result = size + "B";
                break;

            case KB:
                // Locale.US keeps the decimal point a dot whatever the device locale.
                result = String.format(Locale.US, "%.2fKB", size / 1024d);
                break;

            case MB:
                result = String.format(Locale.US, "%.2fMB", size / 1024d / 1024d);
                break;

            case GB:
                result = String.format(Locale.US, "%.2fGB", size / 1024d / 1024d / 1024d);
                break;

            case TB:
                result = String.format(Locale.US, "%.2fTB", size / 1024d / 1024d / 1024d / 1024d);
                break;

            default:
                result = size + "b";
                break;
        }
        return result;
    }

    public static String getFileExtension(String data)
    {
        String extension = "";
        int i = data.lastIndexOf('.');
        // Because i must be above 0, a name that starts with its only dot, or has no dot, returns
        // an empty string; "a.tar.gz" gives "gz".
        if (i > 0) extension = data.substring(i + 1);
        System.out.println("File extension is : " + extension);
        return extension;
    }
}
