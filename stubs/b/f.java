// Stand-in facade of the obfuscated HTTP client (outside code): the callback of an asynchronous call.
package b;

import java.io.IOException;

public interface f {
    void a(e_2 call, IOException e);

    void a(e_2 call, z response) throws IOException;
}
