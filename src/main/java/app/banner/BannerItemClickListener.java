package app.banner;

import android.view.View;

import com.drabevik.zqya.db.entity.NavigateEntity;
import com.youth.banner.Banner;

import app.ui.navigation.NavigateAdapter;
import app.ui.navigation.NavigateUtils;
import d.m.a.a.a_2;

/**
 * Click handler for one banner page. It captures that page's position when it is created.
 */
public class BannerItemClickListener implements View.OnClickListener {

    public final Banner.a_2 banner;
    public final int position;

    public BannerItemClickListener(Banner.a_2 banner, int position) {
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        a_2 bannerAdapter = Banner.j(banner.owner);
        // The stored position is mapped through the banner owner before it indexes taskId. The raw
        // value is never used as the index.
        int position = banner.owner.c(this.position);
        // Throws ClassCastException if the banner's adapter is not a NavigateAdapter.
        NavigateAdapter navAdapter = (NavigateAdapter) bannerAdapter;
        NavigateEntity entity = navAdapter.taskId.get(position);
        // If the entry at that position is null, the click has no effect.
        if (entity != null) {
            NavigateUtils.navigate(navAdapter.isModify, entity);
        }
    }

}
