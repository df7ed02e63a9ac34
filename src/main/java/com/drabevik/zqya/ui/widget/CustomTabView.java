/*
 * addTab appends each tab to three lists that share one index and to the bar with equal width; a
 * tap calls setCurrentItem with that index, which redraws page tabs through show and then tells
 * the listener. Tabs are only ever appended, so an index stays valid once given.
 */
package com.drabevik.zqya.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.zqya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar. A page tab shows its checked icon and colour while current; a center tab
 * only reports its taps and never becomes current.
 */
public class CustomTabView extends LinearLayout {

    public static class TabItem {
        public int labelRes;
        public int checkedColor;
        public int uncheckedColor;
        public int checkedIcon;
        public int uncheckedIcon;
    }

    public interface OnTabCheckListener {
        void onTabChecked(View v, int position);
    }

    /**
     * items, tabs and centers are parallel: index i in each describes the same tab, and only
     * addTab grows them, always together.
     */
    private final List<TabItem> items = new ArrayList<>();
    private final List<View> tabs = new ArrayList<>();
    private final List<Boolean> centers = new ArrayList<>();
    private OnTabCheckListener listener;

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(TabItem item) {
        addTab(item, false);
    }

    public void addTab(TabItem item, boolean center) {
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_item, this, false);
        ((TextView) tab.findViewById(R.id.custom_tab_text)).setText(item.labelRes);
        // The position is the list size before adding, e.g. the third tab gets 2; the click
        // listener captures it.
        final int position = tabs.size();
        tab.setOnClickListener(v -> setCurrentItem(position));
        items.add(item);
        tabs.add(tab);
        centers.add(center);
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // A new tab starts unchecked, even when it is the first one added.
        show(position, false);
    }

    public void setOnTabCheckListener(OnTabCheckListener listener) {
        this.listener = listener;
    }

    /** Marks a page tab current and reports the choice; a center tab is only reported. */
    public void setCurrentItem(int position) {
        // Out of range positions are ignored and nothing is reported.
        if (position < 0 || position >= tabs.size()) return;
        if (!centers.get(position)) {
            // Every tab is redrawn, so after a page tab is chosen it is the only one checked.
            for (int i = 0; i < tabs.size(); i++) show(i, i == position);
        }
        // The listener fires on every valid tap, including a repeat tap on the current tab.
        if (listener != null) listener.onTabChecked(tabs.get(position), position);
    }

    /**
     * Sets the selected state, icon and text color from the tab's TabItem; the label set in addTab
     * is left as it is.
     */
    private void show(int position, boolean checked) {
        TabItem item = items.get(position);
        View tab = tabs.get(position);
        tab.setSelected(checked);
        ((ImageView) tab.findViewById(R.id.custom_tab_icon)).setImageResource(checked ? item.checkedIcon : item.uncheckedIcon);
        ((TextView) tab.findViewById(R.id.custom_tab_text)).setTextColor(checked ? item.checkedColor : item.uncheckedColor);
    }
}
