package imagesave

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/**
 * Saves the picture into the shared Pictures collection (below relativePath when given) under
 * fileName; the format follows the name's extension. Answers the new item's Uri, or null.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?): Uri? {
    val lower = fileName.lowercase()
    val format = when {
        lower.endsWith(".png") -> Bitmap.CompressFormat.PNG
        lower.endsWith(".webp") -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, if (format == Bitmap.CompressFormat.PNG) "image/png" else if (format == Bitmap.CompressFormat.WEBP) "image/webp" else "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + (relativePath?.let { "/$it" } ?: ""))
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return try {
        resolver.openOutputStream(uri)?.use { compress(format, 100, it) }
        uri
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        null
    }
}
