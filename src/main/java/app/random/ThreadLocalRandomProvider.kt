/*
 * Backs BaseRandom with ThreadLocalRandom.current(), giving each calling thread its own generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randomsource.BaseRandom

class ThreadLocalRandomProvider : BaseRandom() {

    override fun platformRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
