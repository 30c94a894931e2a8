package com.velronia.chat.bean;

import java.util.Map;

/**
 * The result map that the Alipay SDK hands back; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> resultMap) {
        if (resultMap == null) {
            return;
        }
        resultStatus = resultMap.get("resultStatus");
        result = resultMap.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
