// Stand-in for the Baidu map SDK route search (com.baidu.mapapi.search.*, a service, not rebuilt): a route's origin or destination.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
