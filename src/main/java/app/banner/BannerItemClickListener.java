package app.banner;

import android.view.View;

import com.drabevik.zqya.db.entity.NavigateEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import app.ui.navigation.NavigateAdapter;
import app.ui.navigation.NavigateUtils;

/**
 * Click handler for one banner page. It captures that page's position when it is created.
 */
public class BannerItemClickListener implements View.OnClickListener {

    public final Banner banner;
    public final int position;

    public BannerItemClickListener(Banner banner, int position) {
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BannerAdapter bannerAdapter = banner.getAdapter();
        // The stored position is mapped through the banner's adapter before it indexes taskId. The
        // raw value is never used as the index.
        int position = bannerAdapter.getRealPosition(this.position);
        // Throws ClassCastException if the banner's adapter is not a NavigateAdapter.
        NavigateAdapter navAdapter = (NavigateAdapter) bannerAdapter;
        NavigateEntity entity = navAdapter.taskId.get(position);
        // If the entry at that position is null, the click has no effect.
        if (entity != null) {
            NavigateUtils.navigate(navAdapter.isModify, entity);
        }
    }

}
