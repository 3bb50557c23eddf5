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

    static RandomSource createNewThreadLocalInstance() {
        return create();
    }

    static RandomSource createThreadSafe() {
        return create();
    }

    RandomSource fork();

    void setSeed(long seed);

    int nextInt();

    int nextInt(int bound);

    /** A value in [origin, bound). */
    default int nextInt(int origin, int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return origin + nextInt(bound - origin);
    }

    default int nextIntBetweenInclusive(int min, int max) {
        return nextInt(max - min + 1) + min;
    }

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    default double triangle(double center, double spread) {
        return center + spread * (nextDouble() - nextDouble());
    }

    /** Host plumbing: a RandomSource over a java.util.Random. */
    final class Semplice implements RandomSource {
        private final Random random;

        public Semplice(Random random) {
            this.random = random;
        }

        @Override public RandomSource fork() { return new Semplice(new Random(random.nextLong())); }
        @Override public void setSeed(long seed) { random.setSeed(seed); }
        @Override public int nextInt() { return random.nextInt(); }
        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public long nextLong() { return random.nextLong(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
        @Override public float nextFloat() { return random.nextFloat(); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public double nextGaussian() { return random.nextGaussian(); }
    }
}
