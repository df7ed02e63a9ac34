/*
 * Wraps one WeChat OpenSDK IWXAPI handle: getInstance lazily builds a single shared manager whose
 * constructor creates the handle and registers the app id, so every later request goes through a
 * registered api. pay copies the fields of a WxPayResult into a PayReq and sends it, logging
 * whether sendReq accepted it; shareWebpage builds a web-page message with a 100 by 100
 * launcher-icon thumbnail and sends it to the scene the caller picks, discarding the result.
 */
package app.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.WxPayResult;

import java.io.ByteArrayOutputStream;

public class WxApiManager {

    public static WxApiManager instance;

    public IWXAPI api;

    public WxApiManager(Context mContext) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Only the first call's Context matters; its application context is kept so the shared
     * instance does not hold an Activity.
     */
    public static WxApiManager getInstance(Context context) {
        // The outer check skips the lock once the manager is built; the inner one stops a thread
        // that waited on the lock from creating a second manager.
        if (instance == null) {
            synchronized (WxApiManager.class) {
                if (instance == null)
                    instance = new WxApiManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    public void pay(WxPayResult result) {
        // A null result throws NullPointerException here, before a request is built.
        Log.e("WxDebug", "pay: " + result.toString());
        PayReq payReq = new PayReq();

        payReq.appId = result.getAppId();
        payReq.partnerId = result.getPartnerId();
        payReq.prepayId = result.getPrepayId();
        payReq.nonceStr = result.getNonceStr();
        payReq.timeStamp = result.getTimeStamp();

        payReq.packageValue = result.getPackageValue();
        payReq.sign = result.getSign();

        payReq.extData = "app data";
        Log.e("WxDebug", "pay: " + api.sendReq(payReq));
    }


    /**
     * 分享方法
     *
     * @param context
     * @param url            分享的链接
     * @param title          标题
     * @param description    描述
     * @param wxScene        SendMessageToWX.Req.WXSceneSession 代表发送给好友;WXSceneTimeline代表分享到朋友圈
     */
    public void shareWebpage(Context context, String url, String title, String description, int wxScene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // thumbnail image resource
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        final Bitmap[] scaleBitmaps = {Bitmap.createScaledBitmap(thumb, 100, 100, true)};
        thumb.recycle();
        Bitmap scaleBitmap = scaleBitmaps[0];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaleBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each transaction tag distinct unless two shares begin in
        // the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = wxScene;
        this.api.sendReq(req);
    }

}
