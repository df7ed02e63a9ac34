/*
 * Stand-in for Alipay's PayTask (payment is a billing service that is not rebuilt). It answers
 * unpaid, resultStatus "6001" (the user cancelled), unless a test's own call sets resultStatus;
 * an order answered with "9000" is recorded in paidOrders.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayTask {
    /** The answer to the next payments; only a test sets it. */
    public static volatile String resultStatus = "6001";
    /** The order strings answered as paid. */
    public static final Set<String> paidOrders = Collections.synchronizedSet(new HashSet<>());

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatus;
        if ("9000".equals(status)) paidOrders.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
