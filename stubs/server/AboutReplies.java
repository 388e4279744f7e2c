// Stand-in server (see StubServer): the replies of the About screens.
package server;

class AboutReplies {
    static void register(StubServer s) {
    }
}
