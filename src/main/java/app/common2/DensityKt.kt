/*
 * Converts dp to pixels using the application context's display density, rounding to nearest: 4 dp
 * at density 2.75 gives 11.5, truncated to 11.
 */
package app.common2

import android.content.Context
import android.util.DisplayMetrics
import com.blankj.utilcode.util.Utils

fun getDisplayMetrics2(context: Context): DisplayMetrics {
    return context.resources.displayMetrics
}

/**
 * dp转px
 */
fun dpToPx(dp: Int): Int {
    val metrics = getDisplayMetrics2(Utils.getApp())
    val displayMetrics = metrics.density
    return (dp * displayMetrics + 0.5f).toInt()
}
