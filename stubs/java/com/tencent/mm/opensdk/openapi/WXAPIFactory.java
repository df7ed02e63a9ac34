/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory (sign-in is a service that is not rebuilt). Its
 * api answers a sign-in request the way WeChat does: it starts the app's
 * <package>.wxapi.WXEntryActivity with the answer, which handleIntent then reads back. WeChat
 * counts as installed and the user as agreeing, unless a test sets wxAppInstalled or
 * authErrorCode. A share request is accepted and kept in sharedRequests, to be read back.
 * Payment is a billing service that is not rebuilt either: a PayReq is answered through the app's
 * <package>.wxapi.WXPayEntryActivity, unpaid (errCode -2, the user cancelled) unless a test's own
 * call sets payErrorCode; an order answered with 0 is recorded in paidOrders by its prepay id.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class WXAPIFactory {
    public static boolean wxAppInstalled = true;
    /** The errCode of the next sign-in answers; 0 is the user agreeing. */
    public static int authErrorCode = 0;
    /** The errCode of the next payment answers; only a test sets it. */
    public static volatile int payErrorCode = -2;
    /** The prepay ids answered as paid. */
    public static final Set<String> paidOrders = Collections.synchronizedSet(new HashSet<>());
    /** Every share request accepted, in order. */
    public static final List<SendMessageToWX.Req> sharedRequests = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (wxAppInstalled && req instanceof SendMessageToWX.Req) return sharedRequests.add((SendMessageToWX.Req) req);
                if (wxAppInstalled && req instanceof PayReq) {
                    int errCode = payErrorCode;
                    if (errCode == 0) paidOrders.add(((PayReq) req).prepayId);
                    context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("wx_type", 5)
                            .putExtra("wx_err", errCode)
                            .putExtra("wx_prepay", ((PayReq) req).prepayId));
                    return true;
                }
                if (!wxAppInstalled || !(req instanceof SendAuth.Req)) return false;
                SendAuth.Req auth = (SendAuth.Req) req;
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx_type", auth.getType())
                        .putExtra("wx_err", authErrorCode)
                        .putExtra("wx_state", auth.state)
                        .putExtra("wx_code", authErrorCode == 0 ? UUID.randomUUID().toString() : null);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.getIntExtra("wx_type", 0) == 5) {
                    PayResp pay = new PayResp();
                    pay.errCode = intent.getIntExtra("wx_err", 0);
                    pay.prepayId = intent.getStringExtra("wx_prepay");
                    handler.onResp(pay);
                    return true;
                }
                if (intent.getIntExtra("wx_type", 0) != 1) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("wx_err", 0);
                resp.code = intent.getStringExtra("wx_code");
                resp.state = intent.getStringExtra("wx_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
