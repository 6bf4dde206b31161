// Stand-in for the RongCloud IM SDK (io.rong.*): a location message (the app only tells its kind).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
}
