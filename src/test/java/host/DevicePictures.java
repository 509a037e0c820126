/*
 * A content provider that keeps media rows in memory, each holding an id, a File, a MIME type and
 * the seconds when it was added. add puts new rows at the front, so a listing query returns them
 * newest first; insert creates an empty .jpg under the app's device/Pictures folder and then calls
 * add. query, getType, openFile and delete find a row by matching the Uri's last path segment
 * against its id. query computes each requested column from the file when it is asked for. Access
 * to the rows is synchronized on the provider.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (Android's part): the pictures and videos on the device, newest first,
 * each a real file; a row inserted (as a camera app's target) gets a new file under Pictures.
 */
public class DevicePictures extends ContentProvider {

    /**
     * Each row holds [0] the Long id, [1] the File, [2] the MIME type and [3] the seconds when
     * added; index 0 is the newest.
     */
    private final List<Object[]> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Puts the file on the device now; returns its media store address. */
    public synchronized Uri add(File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        // The MIME type is guessed from the file extension, so a.png gives image/png; an unknown
        // name falls back to application/octet-stream, which neither an images nor a video listing
        // includes.
        rows.add(0, new Object[]{nextId, file, mime == null ? "application/octet-stream" : mime, System.currentTimeMillis() / 1000});
        // Every Uri is built on the images base, even for a video, because lookups use only the
        // trailing id.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, nextId++);
    }

    private Object[] row(Uri uri) {
        String last = uri.getLastPathSegment();
        for (Object[] row : rows) {
            if (String.valueOf(row[0]).equals(last)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(columns);
        // A Uri ending in digits selects a single row, so an unknown numeric id yields an empty
        // cursor rather than a listing.
        boolean one = row(uri) != null || uri.getLastPathSegment().matches("\\d+");
        // A collection Uri lists the rows whose MIME type starts with image or video, according to
        // its path; any other Uri gets an empty kind, which every MIME type starts with, so every
        // row is listed.
        String kind = uri.getPathSegments().contains("images") ? "image" : uri.getPathSegments().contains("video") ? "video" : "";
        for (Object[] row : rows) {
            // Compared by identity, because row returns the stored array itself.
            if (one ? row == row(uri) : ((String) row[2]).startsWith(kind)) {
                List<Object> values = new ArrayList<>();
                for (String column : columns) {
                    values.add(value(row, column));
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    /**
     * Values are computed at query time, so SIZE reflects the file as it is then: 0 for a freshly
     * inserted file until a writer fills it.
     */
    private static Object value(Object[] row, String column) {
        File file = (File) row[1];
        String mime = (String) row[2];
        switch (column) {
            case MediaStore.MediaColumns._ID:
                return row[0];
            case MediaStore.MediaColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return file.getName();
            case MediaStore.MediaColumns.DATE_ADDED:
            case MediaStore.MediaColumns.DATE_MODIFIED:
                return row[3];
            case MediaStore.MediaColumns.MIME_TYPE:
                return mime;
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                return file.getParentFile() == null ? "" : file.getParentFile().getName();
            case MediaStore.Files.FileColumns.MEDIA_TYPE:
                // Any MIME type other than video counts as an image.
                return mime.startsWith("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case MediaStore.MediaColumns.WIDTH:
            case MediaStore.MediaColumns.HEIGHT:
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // Only the bounds are decoded, so the pixels are never loaded.
                bounds.inJustDecodeBounds = true;
                try (FileInputStream in = new FileInputStream(file)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                } catch (IOException | RuntimeException e) {
                    // a file that is no picture has no size
                    return 0;
                }
                return column.equals(MediaStore.MediaColumns.WIDTH) ? bounds.outWidth : bounds.outHeight;
            default:
                // Columns this switch does not handle read as 0, so the cursor is still built.
                return 0;
        }
    }

    @Override
    public synchronized String getType(Uri uri) {
        Object[] row = row(uri);
        return row == null ? null : (String) row[2];
    }

    /** A new picture file (a camera app writes it through openFile). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The folder is device/Pictures beside the app's files directory, inside its data
        // directory.
        File folder = new File(getContext().getFilesDir().getParentFile(), "device/" + Environment.DIRECTORY_PICTURES);
        // The name is DISPLAY_NAME plus .jpg; a missing DISPLAY_NAME gives null.jpg through string
        // concatenation.
        File file = new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg");
        try {
            folder.mkdirs();
            // createNewFile leaves an existing file untouched, so a repeated name adds a second
            // row pointing to the same file.
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return add(file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Object[] row;
        // Only the lookup holds the lock; the file is opened outside it.
        synchronized (this) {
            row = row(uri);
        }
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The mode string, such as "r" or "w", is turned into the open flags.
        return ParcelFileDescriptor.open((File) row[1], ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        // When no row matches, remove(null) returns false, so 0 rows are reported deleted.
        return rows.remove(row(uri)) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report 0 rows changed.
        return 0;
    }
}
