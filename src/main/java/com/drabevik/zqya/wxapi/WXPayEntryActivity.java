package com.drabevik.zqya.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import app.wechat.WxPayEvent;

/**
 * WeChat starts this activity with a payment's answer, which goes out on EventBus as WxPayEvent
 * type 5 with the error code.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            EventBus.getDefault().post(new WxPayEvent(resp.getType(), resp.errCode, null));
        }
    }
}
