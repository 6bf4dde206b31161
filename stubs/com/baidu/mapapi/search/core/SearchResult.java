// Stand-in for the Baidu map SDK route search (com.baidu.mapapi.search.*, a service, not rebuilt): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {NO_ERROR, AMBIGUOUS_ROURE_ADDR}

    public ERRORNO error = ERRORNO.NO_ERROR;
}
