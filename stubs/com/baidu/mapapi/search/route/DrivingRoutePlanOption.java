// Stand-in for the Baidu map SDK route search (com.baidu.mapapi.search.*, a service, not rebuilt): what a driving search asks for.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from, to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
