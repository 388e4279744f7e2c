// Stand-in facade of the obfuscated HTTP client (outside code): a response body, handed on to okhttp3.
package b;

import java.io.IOException;
import java.io.InputStream;

public class a0 {
    final okhttp3.ResponseBody body;

    a0(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** The body as text. */
    public String s() throws IOException {
        return body.string();
    }

    /** The body as a stream. */
    public InputStream n() {
        return body.byteStream();
    }

    /** The length, -1 when unknown. */
    public long p() {
        return body.contentLength();
    }
}
