/*
 * Abstract base for a ranking row binding: it holds the row's views and the bound RankEntity. The
 * subclass supplies the views, already mapped and cast, to the constructor, which stores them
 * unchanged. bindRankEntity is the entry point for new data; the concrete binding reads rankEntity
 * during its binding pass and writes its fields into the text views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevik.zqya.db.entity.RankEntity;

public abstract class RankItemBaseBinding extends ViewDataBinding {

    public final ImageView ivAvatar;

    public final FrameLayout layoutAvatar;

    public final ImageView ivCrown;

    public final TextView tvRankNumber;

    public final TextView tvInviteCount;

    public final TextView tvTotalMoney;

    public final ImageView ivMedal;

    public final TextView tvUserId;

    public final TextView tvNickName;

    /**
     * Read in the subclass's executeBindings. Setting it directly marks nothing dirty, so use
     * bindRankEntity to update the row.
     */
    public RankEntity rankEntity;

    /**
     * Arguments are positional, so the cast order in RankItemBinding must match this parameter
     * list exactly, or views land in the wrong fields.
     */
    public RankItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivAvatar, FrameLayout layoutAvatar, ImageView ivCrown, TextView tvRankNumber,
            TextView tvInviteCount, TextView tvTotalMoney, ImageView ivMedal, TextView tvUserId,
            TextView tvNickName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.layoutAvatar = layoutAvatar;
        this.ivCrown = ivCrown;
        this.tvRankNumber = tvRankNumber;
        this.tvInviteCount = tvInviteCount;
        this.tvTotalMoney = tvTotalMoney;
        this.ivMedal = ivMedal;
        this.tvUserId = tvUserId;
        this.tvNickName = tvNickName;
    }

    public abstract void bindRankEntity(RankEntity rankEntity);

}
