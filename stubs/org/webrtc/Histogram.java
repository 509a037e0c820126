package org.webrtc;

/**
 * Stand-in for org.webrtc.Histogram, the engine's native metrics, which the AAR's camera session
 * reports to: the samples go nowhere.
 */
class Histogram {
    public static Histogram createCounts(String name, int min, int max, int bucketCount) {
        return new Histogram();
    }

    public static Histogram createEnumeration(String name, int max) {
        return new Histogram();
    }

    public void addSample(int sample) {
    }
}
