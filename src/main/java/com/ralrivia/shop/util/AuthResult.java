/*
 * Copies the three top-level entries of an auth result map, then splits result on "&" and picks
 * three known keys out of its key=value pairs. Only resultStatus and resultCode have getters; the
 * other parsed values appear only in toString.
 */
package com.ralrivia.shop.util;

import java.util.Map;

/**
 * The map of an auth call: resultStatus, memo and result, whose "&"-joined fields hold
 * result_code, auth_code and alipay_open_id.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * removeBrackets strips one pair of surrounding double quotes from each value.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without a result string the three parsed fields stay null.
        if (result == null) {
            return;
        }
        for (String field : result.split("&")) {
            // Pairs without "=" are skipped; splitting at the first "=" lets a value itself
            // contain "=". Unknown keys are ignored and a repeated key keeps its last value.
            int eq = field.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = field.substring(0, eq);
            String value = field.substring(eq + 1);
            // Requiring length 2 stops a lone quote from counting as both ends; e.g. "abc" in
            // quotes becomes abc.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", memo=" + memo + ", resultCode=" + resultCode
                + ", authCode=" + authCode + ", alipayOpenId=" + alipayOpenId;
    }
}
