// Stand-in for the RongCloud IM SDK (io.rong.*): told the unread count of the types it watches.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
