/*
 * A plain bean that mirrors the album table's columns except _id. AlbumDao fills it from a cursor
 * and writes it back. VodDetailsActivity builds one from a details reply, using the vod's nextlink
 * as albumId.
 */
package com.cyrano.tvlauncher.vod.db;

/** A vod kept in the album store: history (type 2), collect (1) or follow (0). */
public class Album {
    /**
     * Together with albumType and typeId, this is what AlbumDao.delete matches on.
     */
    private String albumId;
    private String albumType;
    /**
     * Chooses the list the row belongs to; the same vod can have one row per typeId, e.g. in
     * history and in collect at once.
     */
    private int typeId;
    private String albumState;
    private String nextLink;
    private String albumTitle;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getAlbumState() {
        return albumState;
    }

    public void setAlbumState(String albumState) {
        this.albumState = albumState;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
}
