// Stand-in server (see StubServer): the replies of the TvStation screens.
package server;

class TvStationReplies {
    static void register(StubServer s) {
    }
}
