package com.drabevik.zqya.db.entity;

import java.util.Map;

/**
 * A navigation or banner entry of the app info.
 */
public class NavigateEntity {
    public String text;
    public String pic;
    /** The page that a tap opens, or null for an entry that opens nothing. */
    public Target target;

    /** A JumpActivity page number and the arguments it is opened with. */
    public static class Target {
        public int page;
        public Map<String, Object> args;
    }

    public String getText() {
        return text;
    }

    public String getPic() {
        return pic;
    }
}
