package app.anr.common.dump;

/** Whose stacks a block report dumps: the main thread only, or every live thread (the default). */
public class StackDumpType {
    public static final int MAIN_THREAD = 0;
    public static final int ALL_THREADS = 1;

    public static int dumpTarget = ALL_THREADS;
}
