/*
 * Holds unPayOrder, nonEvaluateOrder and latestPushMsgTime, each 0 until set; the long keeps time
 * values beyond the int range.
 */
package com.veldator.dazhu.entity;

public class MsgCountEntity {
private int unPayOrder;

	public int getUnPayOrder() {
		return unPayOrder;
	}

	public void setUnPayOrder(int unPayOrder) {
		this.unPayOrder = unPayOrder;
	}

	/**
	 * Declared between the accessors; Java permits fields anywhere in the class body.
	 */
	private long latestPushMsgTime;
public long getLatestPushMsgTime() {
		return latestPushMsgTime;
	}

	public void setLatestPushMsgTime(long latestPushMsgTime) {
		this.latestPushMsgTime = latestPushMsgTime;
	}

	private int nonEvaluateOrder;

	public int getNonEvaluateOrder() {
		return nonEvaluateOrder;
	}

	public void setNonEvaluateOrder(int nonEvaluateOrder) {
		this.nonEvaluateOrder = nonEvaluateOrder;
	}
}
