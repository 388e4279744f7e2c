// Stand-in server (see StubServer): the replies of the Splash screens.
package server;

class SplashReplies {
    static void register(StubServer s) {
    }
}
