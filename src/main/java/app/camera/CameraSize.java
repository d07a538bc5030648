/*
 * Holds one picture size. Sorting goes by area, while equality and hashing use the exact width and
 * height.
 */
package app.camera;

/** A camera picture size, ordered by its area. */
public class CameraSize implements Comparable<CameraSize> {
    private final int width;
    private final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(CameraSize other) {
        // Compares by pixel count. 1920x1080 and 1080x1920 compare as equal, so a sorted set keeps
        // only the first one added of any equal-area sizes.
        return Integer.compare(width * height, other.width * other.height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraSize && ((CameraSize) o).width == width && ((CameraSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
