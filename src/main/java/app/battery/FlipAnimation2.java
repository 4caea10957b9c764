package app.battery;

/**
 * The same one full turn about the X axis as FlipAnimation, under the name OptimizeActivity uses.
 */
public class FlipAnimation2 extends FlipAnimation {
}
