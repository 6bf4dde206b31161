// Stand-in for the RongCloud IM SDK (io.rong.*): a module of the chat input bar (the bar is not rebuilt).
package io.rong.imkit;

public interface IExtensionModule {
}
