// Stand-in for BeeCloud payments (cn.beecloud.*): payment channel names.
package cn.beecloud.entity;

public class BCReqParams {

    public enum BCChannelTypes {
        /**
         * Only two channels here; BeeCloud's enum lists many more.
         */
        WX("微信"), ALI("支付宝");

        private final String translated;

        BCChannelTypes(String translated) {
            this.translated = translated;
        }

        public static String getTranslatedChannelName(String channel) {
            for (BCChannelTypes type : values()) {
                if (type.name().equals(channel)) {
                    return type.translated;
                }
            }
            return channel;
        }
    }
}
