/*
 * Reduces a width and height to lowest terms, so that ratios of different sizes compare equal and
 * can serve as hash keys.
 */
package app.camera;

/** A width to height ratio in lowest terms, such as 9:16. */
public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        // Euclid's algorithm finds the greatest common divisor. For of(1920, 1080) it gives 120,
        // so the ratio is 16:9, and of(1280, 720) is equal to it.
        int a = x, b = y;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        // The divisor is 0 only when both inputs are 0. Those values are then kept as given, which
        // avoids dividing by zero.
        return a == 0 ? new AspectRatio(x, y) : new AspectRatio(x / a, y / a);
    }

    public float toFloat() {
        return (float) x / y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }
}
