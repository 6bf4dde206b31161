/*
 * A reply whose response holds the service staff list at response.services, each entry with nick
 * name, on/off duty value and mobile. Unlike BaseEntity, it carries no status or message field.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class BaseServiceEntity {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private List<ServicesBean> services;

        public List<ServicesBean> getServices() {
            return services;
        }

        public static class ServicesBean {
            private String nickName;
            private String onOffDuty;
            private String mobile;

            public String getNickName() {
                return nickName;
            }

            public String getOnOffDuty() {
                return onOffDuty;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
