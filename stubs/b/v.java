// Stand-in facade of the obfuscated HTTP client (outside code): the client, handed on to okhttp3.
package b;

public class v {
    static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /** A new call of the request. */
    public e_2 a(x request) {
        return new e_2(client.newCall(request.request));
    }
}
