package glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Provides a default empty implementation of {@link ComponentModule} for extension.
 */
public abstract class ComponentModuleBase implements ComponentModule {
  /**
   * Empty by default, so subclasses override only the hooks they need.
   */
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // Default empty impl.
  }
}
