package app.transition;

import load.ImageSource;

public interface TransitionFactory<R> {
    /**
     * Chooses a transition from where the image came from and whether it is the first resource.
     */
    Transition<R> build(ImageSource dataSource, boolean isFirstResource);
}
