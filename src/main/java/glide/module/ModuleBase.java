package glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Extends {@link ComponentModuleBase} with an empty {@link OptionsModule} implementation.
 */
public abstract class ModuleBase extends ComponentModuleBase implements OptionsModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // Default empty impl.
  }

  /**
   * Always true here; subclasses may override it to report being disabled.
   */
  public boolean isEnabled() {
    return true;
  }
}
