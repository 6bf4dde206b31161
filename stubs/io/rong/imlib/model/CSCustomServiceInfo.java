// Stand-in for the RongCloud IM SDK (io.rong.*): the customer's details for a customer-service chat
// (no customer-service server reads them here).
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    public static class Builder {

        public Builder nickName(String nickName) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
