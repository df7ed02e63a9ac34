/*
 * Maps layout resource ids to generated data-binding classes for the data binding library. A
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant. The
 * root view's tag must then match the expected tag string before the matching binding is built.
 * Layouts not in the table yield null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.LinearLayoutBinding;
import app.databinding.NavigateItemBinding;
import app.databinding.RankItemBinding;
import app.databinding.TaskDetailBinding;
import app.databinding.TaskItemBinding;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYRANKS = 1;

  private static final int LAYOUT_FRAGMENTTASKDETAIL = 2;

  private static final int LAYOUT_LAYOUTRANKITEM = 3;

  private static final int LAYOUT_LAYOUTWORKSITEM = 4;

  private static final int LAYOUT_NAVIGATEITEM = 5;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevik.zqya.R.layout.activity_ranks, LAYOUT_ACTIVITYRANKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevik.zqya.R.layout.fragment_task_detail, LAYOUT_FRAGMENTTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevik.zqya.R.layout.layout_rank_item, LAYOUT_LAYOUTRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevik.zqya.R.layout.layout_task_item, LAYOUT_LAYOUTWORKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevik.zqya.R.layout.navigate_item, LAYOUT_NAVIGATEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.navigate_item gives 5 and builds a NavigateItemBinding, while any
    // unlisted id gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is checked before the switch. A missing tag raises RuntimeException; a tag that
        // is present but different raises IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRANKS: {
          // Only the exact tag string is accepted; a rank layout tagged any other way throws
          // instead of returning null.
          if("layout/activity_ranks_0".equals(tag)) {
            return new LinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKDETAIL: {
          if("layout/fragment_task_detail_0".equals(tag)) {
            return new TaskDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRANKITEM: {
          if("layout/layout_rank_item_0".equals(tag)) {
            return new RankItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWORKSITEM: {
          if("layout/layout_task_item_0".equals(tag)) {
            return new TaskItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATEITEM: {
          if("layout/navigate_item_0".equals(tag)) {
            return new NavigateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigate_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null. For a known layout, a missing tag on the first view still
    // throws; otherwise this variant returns null for all five layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns exactly one dependency, the library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }
}
