// Stand-in for Minecraft 1.21.1's RandomSource (host of the mod): the random numbers the mod draws.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers; {@link #create()} and {@link #create(long)} give one backed by java.util.Random. */
public interface RandomSource {
    static RandomSource create() {
        return new Semplice(new Random());
    }

    static RandomSource create(long seed) {
        return new Semplice(new Random(seed));
    }

    int nextInt(int bound);

    double nextDouble();

    /** Host plumbing: a RandomSource over a java.util.Random. */
    final class Semplice implements RandomSource {
        private final Random random;

        public Semplice(Random random) {
            this.random = random;
        }

        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public double nextDouble() { return random.nextDouble(); }
    }
}
