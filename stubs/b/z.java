// Stand-in facade of the obfuscated HTTP client (outside code): a response, handed on to okhttp3.
package b;

public class z implements java.io.Closeable {
    final okhttp3.Response response;
    private final a0 body;

    z(okhttp3.Response response) {
        this.response = response;
        this.body = new a0(response.body());
    }

    /** The body. */
    public a0 n() {
        return body;
    }

    /** The status code. */
    public int p() {
        return response.code();
    }

    @Override
    public void close() {
        response.close();
    }
}
