/*
 * Pairs two cache descriptors, findCache and lunboCache, each holding an int cacheFlag and a
 * String cacheVersion that are set and read through plain accessors.
 */
package com.veldator.dazhu.entity;

public class HomeCacheEntity {

    /**
     * Both fields are null until set, so getFindCache().getCacheFlag() on a fresh entity throws a
     * NullPointerException.
     */
    private FindCacheBean findCache;
    private LunboCacheBean lunboCache;

    public FindCacheBean getFindCache() {
        return findCache;
    }

    public void setFindCache(FindCacheBean findCache) {
        this.findCache = findCache;
    }

    public LunboCacheBean getLunboCache() {
        return lunboCache;
    }

    public void setLunboCache(LunboCacheBean lunboCache) {
        this.lunboCache = lunboCache;
    }

    /**
     * FindCacheBean and LunboCacheBean have identical fields but no shared supertype, so one
     * cannot be assigned where the other is expected; values move between them only field by
     * field.
     */
    public static class FindCacheBean{

        /**
         * Starts at 0 when unset, and this class attaches no meaning to any value.
         */
        private int cacheFlag;
        private String cacheVersion;

        public String getCacheVersion() {
            return cacheVersion;
        }

        public void setCacheVersion(String cacheVersion) {
            this.cacheVersion = cacheVersion;
        }

        public int getCacheFlag() {
            return cacheFlag;
        }

        public void setCacheFlag(int cacheFlag) {
            this.cacheFlag = cacheFlag;
        }
    }

    public static class LunboCacheBean{

        private int cacheFlag;
        private String cacheVersion;

        public String getCacheVersion() {
            return cacheVersion;
        }

        public void setCacheVersion(String cacheVersion) {
            this.cacheVersion = cacheVersion;
        }

        public int getCacheFlag() {
            return cacheFlag;
        }

        public void setCacheFlag(int cacheFlag) {
            this.cacheFlag = cacheFlag;
        }
    }
}
