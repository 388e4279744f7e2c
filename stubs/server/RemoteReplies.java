// Stand-in server (see StubServer): the replies of the Remote screens.
package server;

class RemoteReplies {
    static void register(StubServer s) {
    }
}
