// Stand-in for the vivo union SDK.
package com.vivo.unionsdk.open;

import java.util.Map;

public class OrderResultInfo {
    private final Map<String, String> payParams;
    private final String transNo;
    final String openId;

    OrderResultInfo(Map<String, String> payParams, String transNo) {
        this.payParams = payParams;
        this.transNo = transNo;
        this.openId = payParams.get("extUid");
    }

    public String getCpOrderNumber() {
        return payParams.get("cpOrderNumber");
    }

    public String getTransNo() {
        return transNo;
    }

    public String getProductPrice() {
        return payParams.get("orderAmount");
    }
}
