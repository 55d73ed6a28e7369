package cn.norvibex.snowonline.beans;

/** The one row of the local cache table. */
public class CacheDataBean {
    private long id;
}
