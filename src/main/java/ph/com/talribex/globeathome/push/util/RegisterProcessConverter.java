/*
 * Converts RegisterProcessModel to and from JSON with one Moshi adapter built in the constructor.
 * toStream writes JSON through an Okio buffer into the given stream. from and fromBytesToModel
 * parse a byte array back into a model. The Object overloads cast or widen, so callers holding
 * untyped values reach the same paths.
 */
package ph.com.talribex.globeathome.push.util;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.OutputStream;

import ph.com.talribex.globeathome.push.model.RegisterProcessModel;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

public class RegisterProcessConverter {

    private JsonAdapter<RegisterProcessModel> jsonAdapter;

    public RegisterProcessConverter(Moshi moshi, Class<RegisterProcessModel> clazz) {
        this.jsonAdapter = moshi.adapter(clazz);
    }

    public Object from(byte[] data) throws IOException {
        return fromBytesToModel(data);
    }

    /**
     * The cast throws ClassCastException if object is not a RegisterProcessModel.
     */
    public void toStream(Object object, OutputStream stream) throws IOException {
        toStream((RegisterProcessModel) object, stream);
    }

    public void toStream(RegisterProcessModel object, OutputStream stream) throws IOException {
        BufferedSink writer = null;
        try {
            writer = Okio.buffer(Okio.sink(stream));
            jsonAdapter.toJson(writer, object);
        } finally {
            if (null != writer) {
                writer.flush();
            }
        }
    }

    public RegisterProcessModel fromBytesToModel(byte[] data) throws IOException {
        Buffer buffer = new Buffer();
        buffer.write(data);
        return jsonAdapter.fromJson(buffer);
    }
}
