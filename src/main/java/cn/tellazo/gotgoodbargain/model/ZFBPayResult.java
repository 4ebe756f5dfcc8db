package cn.tellazo.gotgoodbargain.model;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map the pay task returns
 * (keys "resultStatus" and "result"). resultStatus "9000" means paid.
 */
public class ZFBPayResult {
    private String resultStatus;
    private String result;

    public ZFBPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so both getters then return null.
        if (rawResult == null) {
            return;
        }
        // Keys other than resultStatus and result are ignored.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if ("resultStatus".equals(key)) {
                resultStatus = entry.getValue();
            } else if ("result".equals(key)) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        // Compare with "9000" as a string.
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
