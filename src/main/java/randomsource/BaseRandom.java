package randomsource;

import java.util.Random;

/**
 * A source of random numbers backed by a platform {@link Random} that subclasses choose.
 */
public abstract class BaseRandom {
    public abstract Random platformRandom();
}
