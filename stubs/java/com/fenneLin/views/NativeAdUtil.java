/* Stand-in for the ad SDK's NativeAdUtil (ad services are not rebuilt): the types a provider uses. */
package com.fenneLin.views;

import android.graphics.Bitmap;

import com.fenneLin.net.HttpRequest;

import java.util.List;

public abstract class NativeAdUtil implements HttpRequest.Listener {

    public interface MNativeAdListener {
        void onComplete(MNativeAdItem item);
    }

    public interface MNativeAdClickListener {
        void onAdClosed(String adId);

        void onApkDown(String adId);

        void onAdClicked(String adId, boolean beforeDownload);
    }

    public interface MVideoAdListener {
    }

    public interface AdRawCallback {
        void onComplete(String json);
    }

    /** One native ad as the page shows it. */
    public static class MNativeAdItem {
        private String adId, adPic, asId, adBg, adTitle, adContent, adDesc, adIcon;
        private List<String> adPics;
        private int bannerType;
        private Bitmap adBmp;

        public String getAdId() { return adId; }
        public void setAdId(String adId) { this.adId = adId; }
        public String getAdPic() { return adPic; }
        public void setAdPic(String adPic) { this.adPic = adPic; }
        public void setAdPics(List<String> adPics) { this.adPics = adPics; }
        public List<String> getAdPics() { return adPics; }
        public void setAsId(String asId) { this.asId = asId; }
        public String getAdBg() { return adBg; }
        public void setAdBg(String adBg) { this.adBg = adBg; }
        public String getAdTitle() { return adTitle; }
        public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
        public void setAdContent(String adContent) { this.adContent = adContent; }
        public void setAdDesc(String adDesc) { this.adDesc = adDesc; }
        public void setAdIcon(String adIcon) { this.adIcon = adIcon; }
        public void setBannerType(int bannerType) { this.bannerType = bannerType; }
        public int getBannerType() { return bannerType; }
        public void setAdBmp(Bitmap adBmp) { this.adBmp = adBmp; }
        public Bitmap getAdBmp() { return adBmp; }
    }
}
