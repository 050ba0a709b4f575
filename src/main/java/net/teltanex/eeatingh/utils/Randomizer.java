/*
 * Picks a random int between min and max, both inclusive: generate(1, 6) yields 1 through 6.
 */
package net.teltanex.eeatingh.utils;

public class Randomizer {

    public static int generate(int min, int max) {
        return min + (int) (Math.random() * ((max - min) + 1));
    }
}
