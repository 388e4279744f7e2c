// Stand-in server (see StubServer): the replies of the Empower screens.
package server;

class EmpowerReplies {
    static void register(StubServer s) {
    }
}
