package app.camera;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/** A camera's sizes grouped by aspect ratio, each group ordered from the smallest to the largest. */
public class CameraSizeSet {

    private final Map<AspectRatio, SortedSet<CameraSize>> sizes = new HashMap<>();

    public void addSize(CameraSize size) {
        AspectRatio ratio = AspectRatio.of(size.getWidth(), size.getHeight());
        SortedSet<CameraSize> group = sizes.get(ratio);
        if (group == null) {
            group = new TreeSet<>();
            sizes.put(ratio, group);
        }
        group.add(size);
    }

    /** The sizes of that ratio; when the camera has none, those of the closest ratio it has (null when it has none at all). */
    public SortedSet<CameraSize> getSizes(AspectRatio ratio) {
        SortedSet<CameraSize> exact = sizes.get(ratio);
        if (exact != null) {
            return exact;
        }
        AspectRatio closest = null;
        for (AspectRatio candidate : sizes.keySet()) {
            if (closest == null || Math.abs(candidate.toFloat() - ratio.toFloat()) < Math.abs(closest.toFloat() - ratio.toFloat())) {
                closest = candidate;
            }
        }
        return closest == null ? null : sizes.get(closest);
    }

    public void clear() {
        sizes.clear();
    }
}
