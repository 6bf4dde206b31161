// Stand-in for the Baidu map SDK route search (com.baidu.mapapi.search.*, a service, not rebuilt): a result type that only the listener's signature names (no such search is made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
