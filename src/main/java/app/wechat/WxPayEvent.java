package app.wechat;

/**
 * A WeChat answer, posted on EventBus: type 1 sign-in (code holds the auth code), 5 payment;
 * errorCode 0 is success.
 */
public class WxPayEvent {
    public int type;
    public int errorCode;
    public String code;

    public WxPayEvent(int type, int errorCode, String code) {
        this.type = type;
        this.errorCode = errorCode;
        this.code = code;
    }
}
