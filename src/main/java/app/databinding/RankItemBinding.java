/*
 * Binds a RankEntity into one ranking row. The constructor maps the layout's views into ten slots,
 * passes them to the base class, clears the binding tags and schedules a first pass.
 * bindRankEntity stores the entity, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock, then writes the entity's invite count, total money,
 * user id and nickname to four text views. initialize sets bit 0x2, so the first pass writes these
 * views even before an entity is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabevik.zqya.R;
import com.drabevik.zqya.db.entity.RankEntity;

public class RankItemBinding extends RankItemBaseBinding {

    /**
     * Assigns slots 5–9 to views found by id. Slots 0–4 hold the root and the four views with
     * binding expressions, whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_rank_avatar_layout, 5);
        sViewsWithIds.put(R.id.invite_rank_avatar, 6);
        sViewsWithIds.put(R.id.invite_rank_top, 7);
        sViewsWithIds.put(R.id.invite_rank_count, 8);
        sViewsWithIds.put(R.id.invite_rank_count_txt, 9);
    }

    /**
     * Bit 0x1 means rankEntity changed and 0x2 means the initial pass. The field is -1 until
     * initialize sets it.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout layoutRank;

    public RankItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the hierarchy once into 10 slots, then hands the array to the private constructor,
        // which casts each slot for the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    // The view hierarchy is mapped once and the result handed to the super constructor.
    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[6],
                (FrameLayout) bindings[5],
                (ImageView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (ImageView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.tvInviteCount.setTag(null);
        this.tvTotalMoney.setTag(null);
        this.tvUserId.setTag(null);
        this.tvNickName.setTag(null);
        this.layoutRank = (RelativeLayout) bindings[0];
        this.layoutRank.setTag(null);
        // Tags the root so that the binding library can find this binding from the view.
        root.setTag(com.drabevik.zqya.R.id.dataBinding, this);
        initialize();
    }

    public void initialize() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long rankEntityDirtyFlags = 0;
        String rankEntityTotalMoney = null;
        String rankEntityUserId = null;
        int rankEntityTotalInvite = 0;
        String rankEntityNickName = null;
        String totalInviteText = null;

        synchronized (this) {
            // Taking and clearing the flags under the lock means that a bindRankEntity racing with
            // this pass sets its bit for the next pass, and the change is not lost.
            rankEntityDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RankEntity rankEntity = this.rankEntity;

        // Either bit 0x1 (new entity) or bit 0x2 (first pass) makes all four views refresh.
        if ((rankEntityDirtyFlags & 0x3L) != 0) {

                if (rankEntity != null) {
                    // read rankEntity.totalMoney
                    rankEntityTotalMoney = rankEntity.getTotalMoney();
                    // read rankEntity.userId
                    rankEntityUserId = rankEntity.getUserId();
                    // read rankEntity.totalInvite
                    rankEntityTotalInvite = rankEntity.getTotalInvite();
                    // read rankEntity.nickName
                    rankEntityNickName = rankEntity.getNickName();
                }

                // read String.valueOf(rankEntity.userId)
                rankEntityUserId = String.valueOf(rankEntityUserId);

                // read String.valueOf(rankEntity.totalInvite)
                totalInviteText = String.valueOf(rankEntityTotalInvite);

        }
        if ((rankEntityDirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvInviteCount, totalInviteText);
            TextViewBindingAdapter.setText(this.tvTotalMoney, rankEntityTotalMoney);
            TextViewBindingAdapter.setText(this.tvUserId, rankEntityUserId);
            TextViewBindingAdapter.setText(this.tvNickName, rankEntityNickName);
        }
    }


    @Override
    public void bindRankEntity(RankEntity rankEntity) {
        this.rankEntity = rankEntity;
        synchronized (this) {
            // The bit is ORed in, so a pending first-pass bit 0x2 survives this update.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 5 before the rebind is requested.
        notifyPropertyChanged(5);
        requestRebind();
    }
}
