// Stand-in server (see StubServer): the replies of the Setting screens.
package server;

class SettingReplies {
    static void register(StubServer s) {
    }
}
