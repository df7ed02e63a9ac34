/* Stand-in for the ad SDK's optimizer (ad services are not rebuilt): records what it is given. */
package com.fenneLin.ads;

import com.fenneLin.views.AdOptimizer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdOptimizerImpl extends AdOptimizer {
    public final List<MAdOptItem> added = new CopyOnWriteArrayList<>();
    /** "show", "click", "load" or "load-complete", then the ad id. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public void addInner(MAdOptItem item) { added.add(item); }
    public void showReport(AdInfo ad) { reports.add("show " + ad.getId()); }
    public void clickReport(AdInfo ad) { reports.add("click " + ad.getId()); }
    public void loadReport(AdInfo ad, boolean complete) { reports.add((complete ? "load-complete " : "load ") + ad.getId()); }
}
