// Stand-in server (see StubServer): the replies of the Home screens.
package server;

class HomeReplies {
    static void register(StubServer s) {
    }
}
