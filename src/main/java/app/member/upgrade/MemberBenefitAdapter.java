/*
 * Renders a fixed seven-row table that compares membership benefits, with one row per benefit type
 * and three value columns. The constructor reads three MemberBenefit entries once from the shared
 * BenefitRepository map, under the keys "0", "1" and "2". onBindViewHolder chooses each row's
 * label and getter from its position. The first column always shows level 2, the second level 1
 * and the third level 0. A level missing from the map leaves its column's text unchanged.
 */
package app.member.upgrade;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.MemberBenefit;

import app.client.core.data.BenefitRepository;

import java.util.Map;

public class MemberBenefitAdapter extends RecyclerView.Adapter<MemberBenefitAdapter.BenefitViewHolder> {
   /**
    * These hold the entries for keys "0", "1" and "2", and any of them is null when the map lacks
    * that key. They are read only at construction, so an entry replaced in the map later is not
    * shown.
    */
   public MemberBenefit level0Benefit;
   public MemberBenefit level1Benefit;
   public MemberBenefit level2Benefit;

   public MemberBenefitAdapter() {
      // Calling get on this map throws NullPointerException if the repository's map is null, so
      // the benefits must be loaded before the adapter is created.
      Map<String, MemberBenefit> benefitMap = BenefitRepository.INSTANCE.memberBenefits;
      level0Benefit = benefitMap.get("0");
      level1Benefit = benefitMap.get("1");
      level2Benefit = benefitMap.get("2");
   }

   @Override
   public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Activity activity = (Activity) parent.getContext();
      // attachToRoot is false because RecyclerView adds the row view itself. Attaching it here as
      // well would throw.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_upgrade, parent, false);
      return new BenefitViewHolder(view);
   }

   @Override
   public void onBindViewHolder(BenefitViewHolder viewHolder, int index) {
      // Each position from 0 to 6 has its own branch, matching the count of 7 from getItemCount. A
      // position outside that range leaves the holder as it was.
      if (index == 0) {
         viewHolder.labelText.setText("发布任务数量(个)");
         // Each null check skips only that column's setText. A recycled holder therefore keeps the
         // text from the row it showed before.
         if (level2Benefit != null) {
            // A max task count of 0 is shown as the unlimited label ("不限") instead of the digit.
            if (level2Benefit.getMaxTaskNum() == 0) {
               viewHolder.firstValueText.setText("不限");
            } else {
               viewHolder.firstValueText.setText(level2Benefit.getMaxTaskNum() + "");
            }
         }
         if (level1Benefit != null) {
            if (level1Benefit.getMaxTaskNum() == 0) {
               viewHolder.secondValueText.setText("不限");
            } else {
               viewHolder.secondValueText.setText(level1Benefit.getMaxTaskNum() + "");
            }
         }
         if (level0Benefit != null) {
            if (level0Benefit.getMaxTaskNum() == 0) {
               viewHolder.thirdValueText.setText("不限");
            } else {
               viewHolder.thirdValueText.setText(level0Benefit.getMaxTaskNum() + "");
            }
         }
      } else if (index == 1) {
         viewHolder.labelText.setText("发布任务服务费(%)");
         if (level2Benefit != null) {
            // The rate is a fraction scaled to a whole percent. The int cast truncates toward
            // zero, so a rate of 0.125 gives 125/10 → 12.5 → "12".
            viewHolder.firstValueText.setText((int) (level2Benefit.getServeRate() * 100) + "");
         }
         if (level1Benefit != null) {
            viewHolder.secondValueText.setText((int) (level1Benefit.getServeRate() * 100) + "");
         }
         if (level0Benefit != null) {
            viewHolder.thirdValueText.setText((int) (level0Benefit.getServeRate() * 100) + "");
         }
      } else if (index == 2) {
         viewHolder.labelText.setText("单次发布最低服务费(元)");
         if (level2Benefit != null) {
            // A minimum service fee of 0 is also shown as unlimited, in the same way as the task
            // count in row 0.
            if (level2Benefit.getMinServe() == 0) {
               viewHolder.firstValueText.setText("不限");
            } else {
               viewHolder.firstValueText.setText(level2Benefit.getMinServe() + "");
            }
         }
         if (level1Benefit != null) {
            if (level1Benefit.getMinServe() == 0) {
               viewHolder.secondValueText.setText("不限");
            } else {
               viewHolder.secondValueText.setText(level1Benefit.getMinServe() + "");
            }
         }
         if (level0Benefit != null) {
            if (level0Benefit.getMinServe() == 0) {
               viewHolder.thirdValueText.setText("不限");
            } else {
               viewHolder.thirdValueText.setText(level0Benefit.getMinServe() + "");
            }
         }
      } else if (index == 3) {
         viewHolder.labelText.setText("任务币提现手续费(%)");
         if (level2Benefit != null) {
            // The withdrawal fee rate uses the same percent conversion as row 1, so 0.125 shows as
            // "12".
            viewHolder.firstValueText.setText((int) (level2Benefit.getChargeCashRate() * 100) + "");
         }
         if (level1Benefit != null) {
            viewHolder.secondValueText.setText((int) (level1Benefit.getChargeCashRate() * 100) + "");
         }
         if (level0Benefit != null) {
            viewHolder.thirdValueText.setText((int) (level0Benefit.getChargeCashRate() * 100) + "");
         }
      } else if (index == 4) {
         viewHolder.labelText.setText("刷新次数(次)");
         if (level2Benefit != null) {
            // Refresh counts are shown raw. Unlike rows 0 and 2, a value of 0 is shown as "0" and
            // not as unlimited.
            viewHolder.firstValueText.setText(level2Benefit.getMaxTaskRefreshTimes() + "");
         }
         if (level1Benefit != null) {
            viewHolder.secondValueText.setText(level1Benefit.getMaxTaskRefreshTimes() + "");
         }
         if (level0Benefit != null) {
            viewHolder.thirdValueText.setText(level0Benefit.getMaxTaskRefreshTimes() + "");
         }
      } else if (index == 5) {
         viewHolder.labelText.setText("任务置顶费用(元/小时)");
         if (level2Benefit != null) {
            // Prices are joined to an empty string, so they keep the getter's own number
            // formatting.
            viewHolder.firstValueText.setText(level2Benefit.getTopPrice() + "");
         }
         if (level1Benefit != null) {
            viewHolder.secondValueText.setText(level1Benefit.getTopPrice() + "");
         }
         if (level0Benefit != null) {
            viewHolder.thirdValueText.setText(level0Benefit.getTopPrice() + "");
         }
      } else if (index == 6) {
         viewHolder.labelText.setText("任务推荐费用(元/小时)");
         if (level2Benefit != null) {
            viewHolder.firstValueText.setText(level2Benefit.getRecommendPrice() + "");
         }
         if (level1Benefit != null) {
            viewHolder.secondValueText.setText(level1Benefit.getRecommendPrice() + "");
         }
         if (level0Benefit != null) {
            viewHolder.thirdValueText.setText(level0Benefit.getRecommendPrice() + "");
         }
      }
   }

   @Override
   public int getItemCount() {
      // The row count is fixed and must stay in step with the index branches in onBindViewHolder.
      return 7;
   }

   /**
    * Caches the label view and the three column views of one row so that binding does no lookups.
    */
   static class BenefitViewHolder extends RecyclerView.ViewHolder {
      public TextView labelText;
      public TextView firstValueText;
      public TextView secondValueText;
      public TextView thirdValueText;

      public BenefitViewHolder(View itemView) {
         super(itemView);
         labelText = itemView.findViewById(R.id.label_tv);
         firstValueText = itemView.findViewById(R.id.first_value_tv);
         secondValueText = itemView.findViewById(R.id.second_value_tv);
         thirdValueText = itemView.findViewById(R.id.third_value_tv);
      }
   }
}
