// Stand-in server (see StubServer): the replies of the User screens.
package server;

class UserReplies {
    static void register(StubServer s) {
    }
}
