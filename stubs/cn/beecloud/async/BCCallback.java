// Stand-in for BeeCloud payments (cn.beecloud.*): receives the answer of a payment or query.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
