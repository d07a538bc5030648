package app.anr.monitor;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/** Decodes what StreamEncoder wrote, checking the format version and the tag. */
public class StreamDecoder {

    private byte[] buffer = new byte[0];
    private int version;

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** The value under the tag; defaultValue when the buffer is empty and the value is not required. */
    public Object read(Object defaultValue, int tag, boolean required) throws IOException, ClassNotFoundException {
        if (buffer.length == 0) {
            if (required) {
                throw new IOException("no value for tag " + tag);
            }
            return defaultValue;
        }
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(buffer));
        int storedVersion = data.readInt();
        int storedTag = data.readInt();
        if (storedVersion != version || storedTag != tag) {
            throw new IOException("stored version " + storedVersion + " tag " + storedTag + ", asked " + version + " tag " + tag);
        }
        return new ObjectInputStream(data).readObject();
    }
}
