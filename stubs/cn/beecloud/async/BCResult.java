// Stand-in for BeeCloud payments (cn.beecloud.*): any answer handed to a BCCallback.
package cn.beecloud.async;

public interface BCResult {
}
