package glide.module;

/**
 * An interface for classes that combine the {@link ComponentModule} and {@link OptionsModule}
 * interfaces.
 */
@Deprecated
public interface LegacyModule extends ComponentModule, OptionsModule {}
