package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the image compression library of the web page's file chooser:
 * ImageCompressor.with(context).quality(q).outputDir(dir).compress(path) writes the picture again
 * as a JPEG of quality q into dir and returns the new file.
 */
public class ImageCompressor {

    public final Context context;
    public int quality = 80;
    public String outputDir;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor quality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor outputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    public File compress(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        File dir = outputDir != null ? new File(outputDir) : context.getCacheDir();
        dir.mkdirs();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return out;
    }
}
