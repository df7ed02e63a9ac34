/*
 * Stand-in for androidx data binding's DataBindingUtil (the runtime is not served): inflates a
 * layout and finds its binding through the app's AppDataBinderMapper.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.AppDataBinderMapper;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return (T) new AppDataBinderMapper().getDataBinder(null, inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }
}
