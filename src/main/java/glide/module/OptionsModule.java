/*
 * Contract for applying options to a GlideBuilder before Glide is built.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/** Legacy options handler. */
@Deprecated
public interface OptionsModule {
  void applyOptions(Context context, GlideBuilder builder);
}
