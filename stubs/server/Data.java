// Stand-in server (see StubServer): what the server holds. Billing answers unpaid: no user is VIP or
// on trial until a test's own call sets it.
package server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Data {
    /** The server's own address, which its config hands to the app. */
    public final String url;
    /** The config's keys (the server's own settings): the main key, the request key (Y), the
     * signing salt (P) and MT, the head of the AES key and IV of pgUrl/yryUrl (14 characters). */
    public final String mainKey = "k7Qe2Wm9Zp4Lx8Rt", yry = "Yr5Nc1Vb8Hs3Jd6F", pg = "Pg2Tk9Mw4Qz7Xa1E", mt = "Mt3Lq8Wn5Ry2Zc";
    /** The server's setting of the invite activity: "1" while it is on, "null" while it is off. */
    public String invite = "1";
    /** The users, by name. */
    public final Map<String, User> users = new ConcurrentHashMap<>();

    Data(String url) {
        this.url = url;
    }

    /** Now, in epoch seconds. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The user holding the token, null when none does. */
    public User user(String token) {
        for (User user : users.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** Adds a user (the sign-in stand-in's register). */
    public User addUser(String name, String password) {
        User user = new User();
        user.name = name;
        user.password = password;
        users.put(name, user);
        return user;
    }

    /** A new session token for the user. */
    public String newToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    public static class User {
        public String name;
        public String password;
        public String email;
        public String token;
        /** VIP expiry in epoch seconds, 0 = none. */
        public int vip;
        /** 1 = on trial, 0 = not. */
        public int trial;
        public int points;
    }
}
