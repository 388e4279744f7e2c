// Stand-in facade of the obfuscated HTTP client (outside code): a call, handed on to okhttp3.
package b;

import java.io.IOException;

public class e_2 {
    final okhttp3.Call call;

    e_2(okhttp3.Call call) {
        this.call = call;
    }

    public z execute() throws IOException {
        return new z(call.execute());
    }

    /** Enqueues the call; the callback runs on okhttp's dispatcher thread. */
    public void a(final f callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.a(e_2.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                try (z r = new z(response)) {
                    callback.a(e_2.this, r);
                }
            }
        });
    }
}
