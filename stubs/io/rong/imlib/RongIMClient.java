// Stand-in for the RongCloud IM SDK (io.rong.*): the callback and status types the app uses.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public enum ErrorCode {
        /**
         * Only UNKNOWN exists in this stub, while the real SDK's ErrorCode lists many more codes.
         */
        UNKNOWN(-1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }
}
