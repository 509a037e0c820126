/*
 * Supplies one shared transition that leaves the view untouched and returns false, plus a factory
 * that returns it for every load. The unchecked casts let one object serve every type parameter,
 * as transition ignores both arguments.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> getInstance() {
        return (Transition<R>) instance;
    }

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) factory;
    }

    public static final NoTransition<?> instance = new NoTransition<>();
    public static final TransitionFactory<?> factory = new NoTransitionFactory<>();

    @Override
    public boolean transition(Object current, TransitionView target) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return getInstance();
        }
    }
}
