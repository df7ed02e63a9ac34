/* Stand-in for the ad SDK's AdInfo (ad services are not rebuilt): one ad's reports and action. */
package com.fenneLin.ads;

public class AdInfo {
    protected String id, source, actiontype, actionParams;
    protected String[] showurl, clickurl, loadurl;
    public int x, y, width, height;

    public String getId() { return id; }
    public String getSource() { return source; }
    public String getActiontype() { return actiontype; }
    public String getActionParams() { return actionParams; }
    public String[] getShowurl() { return showurl; }
    public String[] getClickurl() { return clickurl; }
    public String[] getLoadurl() { return loadurl; }

    public AdInfo setX(int x) { this.x = x; return this; }
    public AdInfo setY(int y) { this.y = y; return this; }
    public AdInfo setWidth(int width) { this.width = width; return this; }
    public AdInfo setHeight(int height) { this.height = height; return this; }
}
