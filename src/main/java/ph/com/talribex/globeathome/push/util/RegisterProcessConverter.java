package ph.com.talribex.globeathome.push.util;

import h.o.a.a;
import h.o.a.b;

import java.io.IOException;
import java.io.OutputStream;

import ph.com.talribex.globeathome.push.model.RegisterProcessModel;

import q.c;
import q.d_2;
import q.l_2;

/**
 * Converts RegisterProcessModel to and from bytes using the adapter built from moshi for the given
 * class.
 */
public class RegisterProcessConverter {

    private a<RegisterProcessModel> jsonAdapter;

    public RegisterProcessConverter(b moshi, Class<RegisterProcessModel> clazz) {
        this.jsonAdapter = moshi.a(clazz);
    }

    public Object from(byte[] data) throws IOException {
        return fromBytesToModel(data);
    }

    public void toStream(Object object, OutputStream stream) throws IOException {
        // Any other object type fails here with ClassCastException.
        toStream((RegisterProcessModel) object, stream);
    }

    public void toStream(RegisterProcessModel object, OutputStream stream) throws IOException {
        d_2 writer = null;
        try {
            writer = l_2.a(l_2.d(stream));
            jsonAdapter.b(writer, object);
        } finally {
            // The writer is flushed but never closed, so the caller keeps ownership of the stream
            // and must close it.
            if (null != writer) {
                writer.flush();
            }
        }
    }

    public RegisterProcessModel fromBytesToModel(byte[] data) throws IOException {
        // Copies the whole array into a new buffer before parsing it.
        c buffer = new c();
        buffer.C0(data);
        return jsonAdapter.a(buffer);
    }
}
