/*
 * Plain holder for one row of the tvcollect table: the home slot number and the channel's name and
 * picture, copied to and from the columns of the same names by CollectDao.
 */
package com.cyrano.tvlauncher.dao.bean;

/** A favourite TV station at a home slot. */
public class TVSCollect {
    private int tvindex;
    private String channelname;
    private String channelpic;

    public int getTvindex() {
        return tvindex;
    }

    public void setTvindex(int tvindex) {
        this.tvindex = tvindex;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getChannelpic() {
        return channelpic;
    }

    public void setChannelpic(String channelpic) {
        this.channelpic = channelpic;
    }
}
