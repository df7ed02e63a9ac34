/*
 * Supplies a Banner's pages from a list of NavigateEntity. onCreateHolder inflates one banner_item
 * per page and keeps its picture and title views in a PageHolder; onBindView fills them from each
 * entry and attaches a click listener that receives the banner and a position.
 */
package app.ui.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevik.zqya.R;
import com.drabevik.zqya.db.entity.NavigateEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.banner.BannerItemClickListener;

/**
 * The banner's pages: one picture and title per entry; a tap runs through BannerItemClickListener.
 */
public class NavigateAdapter extends BannerAdapter<NavigateEntity, NavigateAdapter.PageHolder> {
    /** The banner entries. */
    public final List<NavigateEntity> taskId;
    public boolean isModify;
    public final Banner banner;

    public NavigateAdapter(Banner banner, List<NavigateEntity> entries) {
        super(entries);
        this.banner = banner;
        this.taskId = entries;
    }

    @Override
    public PageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner adds the page view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindView(PageHolder holder, NavigateEntity data, int position, int size) {
        holder.title.setText(data.getText());
        // Glide loads the entry's picture into the image view, replacing what a recycled holder
        // showed before.
        Glide.with(holder.image).load(data.getPic()).into(holder.image);
        // A new listener is attached on every bind and carries the holder's adapter position, not
        // the position argument.
        holder.itemView.setOnClickListener(new BannerItemClickListener(banner, holder.getAdapterPosition()));
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        PageHolder(View view) {
            super(view);
            // Both views are looked up once per holder and reused on every later bind.
            image = view.findViewById(R.id.banner_image);
            title = view.findViewById(R.id.banner_text);
        }
    }
}
