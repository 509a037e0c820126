/*
 * Contract for registering Glide components against a context, Glide instance and registry.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** Legacy component handler. */
@Deprecated
public interface ComponentModule {
  void registerComponents(Context context, Glide glide, Registry registry);
}
