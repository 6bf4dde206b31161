// Stand-in for Alibaba's human-check SDK (com.alibaba.verificationsdk.*): kinds of check.
package com.alibaba.verificationsdk.ui;

public enum VerifyType {
    NOCAPTCHA
}
