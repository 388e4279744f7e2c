// Stand-in server (see StubServer): the replies of the Topic screens.
package server;

class TopicReplies {
    static void register(StubServer s) {
    }
}
