package app.anr.monitor;

import java.util.Arrays;

/** Copies encoded bytes for storing, so that later changes to the encoder's buffer cannot reach them. */
public final class ByteWrapper {
    public static byte[] wrap(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
