/*
 * Holds an int cache flag and a string cache version, both readable only.
 */
package com.veldator.dazhu.entity;

public class FindCacheEntity {

    private int cacheFlag;
    private String cacheVersion;

    public int getCacheFlag() {
        return cacheFlag;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }
}
