// Stand-in server (see StubServer): the replies of the Wallpaper screens.
package server;

class WallpaperReplies {
    static void register(StubServer s) {
    }
}
