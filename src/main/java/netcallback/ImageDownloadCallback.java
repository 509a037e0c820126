/*
 * Reads an OkHttp response body as a Bitmap for ResponseCallback users.
 */
package netcallback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import httpcallback.ResponseCallback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download whose answer is decoded into a Bitmap.
 */
public abstract class ImageDownloadCallback implements ResponseCallback<Bitmap> {

    @Override
    public Bitmap parseResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(body.byteStream());
        } finally {
            // Closing in finally releases the response even when decoding throws; data that cannot
            // be decoded makes decodeStream return null.
            response.close();
        }
        return bitmap;
    }
}
