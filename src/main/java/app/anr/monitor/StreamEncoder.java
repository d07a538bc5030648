/*
 * Writes one value as a four-byte format version, a four-byte tag, then the value in Java
 * serialization, which is the layout StreamDecoder reads back. Call setVersion before write,
 * because write records whatever version is set at that moment.
 */
package app.anr.monitor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/** Encodes tagged values: the format version, the tag, then the value serialized. */
public class StreamEncoder {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int version;

    public void setVersion(int version) {
        this.version = version;
    }

    public <T> void write(T value, int tag) {
        // Closing the data stream also closes the byte buffer, which has no effect on a
        // ByteArrayOutputStream, so toByteArray still returns the bytes. Each write call appends
        // another record to the same buffer.
        try (DataOutputStream data = new DataOutputStream(bytes)) {
            data.writeInt(version);
            data.writeInt(tag);
            ObjectOutputStream objects = new ObjectOutputStream(data);
            objects.writeObject(value);
            objects.flush();
        } catch (IOException e) {
            // A value that is not Serializable fails here as an IOException and reaches the caller
            // as this unchecked exception.
            throw new IllegalArgumentException("cannot encode " + value, e);
        }
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
