/*
 * Copies the three entries of a pay result map into fields; missing keys leave null, and toString
 * joins them on one line.
 */
package com.ralrivia.shop.util;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" is paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * result is kept as the raw string here, unlike AuthResult, which splits it into fields.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + result;
    }
}
