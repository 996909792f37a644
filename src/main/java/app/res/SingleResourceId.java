package app.res;

/**
 * Holds a single resource ID.
 */
public final class SingleResourceId {
    /**
     * Compile-time constant equal to 2130968576, inlined into callers when they compile.
     */
    public static final int id = 0x7f040000;
}
