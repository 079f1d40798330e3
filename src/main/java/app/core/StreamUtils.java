package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Reads the stream to its end and closes it. A null stream gives an empty output.
     */
    public static ByteArrayOutputStream readFully(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (stream == null) {
            return output;
        }
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        return output;
    }

    public static ByteArrayOutputStream readToOutputStream(InputStream stream) throws IOException {
        return readFully(stream);
    }
}
