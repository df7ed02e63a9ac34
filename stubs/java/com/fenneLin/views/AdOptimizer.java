/* Stand-in for the ad SDK's AdOptimizer (ad services are not rebuilt): the record of one ad. */
package com.fenneLin.views;

import com.fenneLin.ads.AdInfo;
import com.fenneLin.ads.AdOptimizerImpl;

public abstract class AdOptimizer {
    public static AdOptimizer sInstance = new AdOptimizerImpl();

    public static class MAdOptItem extends AdInfo {
        private String ad_pic, dspChannelCode, appId, appKey;
        private String[] ad_pics;
        private boolean macro, useProxy = true;
        private double ad_rate;
        private long c_interval;

        public void setId(String id) { this.id = id; }
        public void setSource(String source) { this.source = source; }
        public void setActiontype(String actiontype) { this.actiontype = actiontype; }
        public void setActionParams(String actionParams) { this.actionParams = actionParams; }
        public void setShowurl(String[] urls) { showurl = urls; }
        public void setClickurl(String[] urls) { clickurl = urls; }
        public void setLoadurl(String[] urls) { loadurl = urls; }
        public String getAd_pic() { return ad_pic; }
        public void setAd_pic(String ad_pic) { this.ad_pic = ad_pic; }
        public String[] getAd_pics() { return ad_pics; }
        public void setAd_pics(String[] ad_pics) { this.ad_pics = ad_pics; }
        public void setMacro(boolean macro) { this.macro = macro; }
        public void setAd_rate(double ad_rate) { this.ad_rate = ad_rate; }
        public void setC_interval(long c_interval) { this.c_interval = c_interval; }
        public void setDspChannelCode(String code) { dspChannelCode = code; }
        public void setAppId(String appId) { this.appId = appId; }
        public void setAppKey(String appKey) { this.appKey = appKey; }
        public void setUseProxy(boolean useProxy) { this.useProxy = useProxy; }
        public boolean isUseProxy() { return useProxy; }
    }
}
