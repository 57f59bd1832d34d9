package runtime;

import compat.ArcPath;

/**
 * Argument checks, and the base of path transforms that add a corner to an {@link ArcPath}.
 */
public abstract class Preconditions {

    /**
     * Throws a NullPointerException naming the argument when it is null.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Adds the corner for the given progress (0 to 1) and radius to the path.
     */
    public abstract void transform(float progress, float roundedCornerRadius, ArcPath arcPath);
}
