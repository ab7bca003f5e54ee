/*
 * Turns a value into bytes by writing it with Java object serialization into an in-memory buffer,
 * which the channel sends.
 */
package messaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/** Encodes a value for a channel with Java serialization. */
public final class ValueCodec {
    public byte[] encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream output = new ObjectOutputStream(bytes)) {
            output.writeObject(value);
        } catch (IOException e) {
            // A value that cannot be serialized surfaces as an unchecked argument error.
            throw new IllegalArgumentException(e);
        }
        return bytes.toByteArray();
    }
}
