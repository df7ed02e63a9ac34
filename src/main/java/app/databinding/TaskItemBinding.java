/*
 * Fills a task row from a TaskInfo: the type name, the price through the task_price format string,
 * and an icon loaded with Glide, and passes row clicks to a TaskClickHandler. Setters set bits in
 * mDirtyFlags and request a rebind; executeBindings clears the flags under the lock and redraws
 * what they cover. The logo is first tested for whether it is written as a number; a numeric logo
 * is loaded as an int, any other value as given.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabevik.zqya.R;

import app.ui.listener.PositionClickListener;
import app.data.TaskInfo;
import app.feature.task.TaskClickHandler;
import app.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class TaskItemBinding extends TaskItemBaseBinding implements PositionClickListener.ItemClickCallback {

    /**
     * The flag and iv_icon views are found by id into slots 5 and 6 of the seven-slot bindings
     * array; slots 0 to 4 are read in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flag, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
    }

    // views
    public final RelativeLayout rootLayout;
    public final TextView taskTypeText;
    public final TextView priceText;
    public final LinearLayout itemLayout;
    // listeners
    public final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 task changed, 0x2 handler changed, 0x4 full rebind; markAllDirty in the
     * constructor replaces the initial -1.
     */
    public long mDirtyFlags = -1;

    public TaskItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.taskTypeText = (TextView) bindings[3];
        this.taskTypeText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.ivIcon.setTag(null);
        root.setTag(com.drabevik.zqya.R.id.dataBinding, this);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskInfo taskInfo = this.user;
        TaskClickHandler taskClickHandler = this.viewModel;
        String price = null;
        String taskTypeName = null;
        String userLogo = null;
        Object iconModel = null;
        // Mask 5 is 0x1 or 0x4: a new task or a full rebind reads logo, type name and price; with
        // a null task all three stay null.
        if ((dirtyFlags & 5) != 0) {

            if (taskInfo != null) {
                // read user.logo
                userLogo = taskInfo.getLogo();
                // read user.taskTypeName
                taskTypeName = taskInfo.getTaskTypeName();
                // read user.price
                price = taskInfo.getPrice();
                iconModel = userLogo;
            }
        }
        // Attached only on a full rebind; a handler change redraws nothing, since the handler is
        // read at click time.
        if ((dirtyFlags & 4) != 0) {
            this.itemLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.taskTypeText, taskTypeName);
            this.priceText.setText(String.format(this.priceText.getContext().getString(R.string.task_price), price));

            // Glide keeps both source and transformed images in its disk cache and center-crops
            // into ivIcon.
            RequestOptions requestOption = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop();
            RequestManager requestManager = Glide.with(ivIcon);

            // A logo written as a number is loaded as an int, anything else as it is
            boolean isInt = false;
            // Any break numberCheck leaves isInt false unless it was set just before. After an
            // optional sign, a leading 0 is tried first: 0x or 0X followed by at least one hex
            // digit counts, and 0 followed only by digits 0 to 7 counts, while an 8 or 9 there
            // ends the check as not a number; other cases fall through to the scan below.
            numberCheck:
            if (!ViewUtils.isEmpty(userLogo)) {
                char[] str = userLogo.toCharArray();
                int sz = str.length;
                int i = (str[0] == '-' || str[0] == '+') ? 1 : 0;
                if (sz > i + 1 && str[i] == '0') {
                    boolean hasDecPoint = userLogo.length() != 0 && userLogo.indexOf('.', 0) >= 0;
                    if (!hasDecPoint) {
                        if (str[i + 1] == 'x' || str[i + 1] == 'X') {
                            i += 2;
                            if (i == sz) {
                                break numberCheck;
                            }
                            for (; i < str.length; i++) {
                                if ((str[i] < '0' || str[i] > '9') && (str[i] < 'a' || str[i] > 'f') && (str[i] < 'A' || str[i] > 'F')) {
                                    break numberCheck;
                                }
                            }
                            isInt = true;
                            break numberCheck;
                        } else if (Character.isDigit(str[i + 1])) {
                            for (int j = i + 1; j < str.length; j++) {
                                if (str[j] < '0' || str[j] > '7') {
                                    break numberCheck;
                                }
                            }
                            isInt = true;
                            break numberCheck;
                        }
                    }
                }

                // The loop scans all but the last character, which is judged afterwards; it allows
                // one decimal point before any exponent, an exponent only after a digit, and a
                // sign only right after the exponent. E.g. "logo.png" fails at 'l'.
                --sz;
                boolean hasExp = false;
                boolean hasDecPoint = false;
                boolean allowSigns = false;
                boolean foundDigit = false;

                while (i < sz || i < sz + 1 && allowSigns && !foundDigit) {
                    if (str[i] >= '0' && str[i] <= '9') {
                        foundDigit = true;
                        allowSigns = false;
                    } else if (str[i] == '.') {
                        if (hasDecPoint || hasExp) {
                            break numberCheck;
                        }
                        hasDecPoint = true;
                    } else if (str[i] != 'e' && str[i] != 'E') {
                        if (str[i] != '+' && str[i] != '-' || !allowSigns) {
                            break numberCheck;
                        }
                        allowSigns = false;
                        foundDigit = false;
                    } else {
                        if (hasExp || !foundDigit) {
                            break numberCheck;
                        }
                        hasExp = true;
                        allowSigns = true;
                    }
                    ++i;
                }

                // Last character: a digit makes a number, e.g. "42" scans '4' in the loop and ends
                // on '2'; a trailing point counts only after a digit with no earlier point or
                // exponent; d, D, f or F count after a digit; l or L only for a plain integer.
                if (i < str.length) {
                    if (str[i] >= '0' && str[i] <= '9') {
                        isInt = true;
                    } else if (str[i] == 'e' || str[i] == 'E') {
                        // an exponent without digits is not a number
                    } else if (str[i] == '.') {
                        if (!hasDecPoint && !hasExp) {
                            isInt = foundDigit;
                        }
                    } else if (!allowSigns && (str[i] == 'd' || str[i] == 'D' || str[i] == 'f' || str[i] == 'F')) {
                        isInt = foundDigit;
                    } else if ((str[i] == 'l' || str[i] == 'L') && foundDigit && !hasExp && !hasDecPoint) {
                        isInt = true;
                    }
                } else if (!allowSigns && foundDigit) {
                    isInt = true;
                }
            }

            // An Integer is loaded by Glide as a resource id, e.g. "42" becomes 42; when parseInt
            // rejects the text, 0 is used.
            if (isInt) {
                int iconInt;
                if (iconModel != null) {
                    try {
                        iconInt = Integer.parseInt(userLogo);
                    } catch (NumberFormatException e) {
                        iconInt = 0;
                    }
                } else {
                    iconInt = 0;
                }
                iconModel = iconInt;
            }
            // iconModel is the logo text, the parsed int, or null when there is no task.
            RequestBuilder<Drawable> requestBuilder = requestManager.load(iconModel);
            requestBuilder.apply(requestOption);
            requestBuilder.into(ivIcon);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {

        TaskInfo taskInfo = this.user;
        TaskClickHandler taskClickHandler = this.viewModel;
        boolean hasHandler = (taskClickHandler != null);
        if (hasHandler) {
            taskClickHandler.onTaskClick(taskInfo);
        }
    }

    @Override
    public void setUser(TaskInfo user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notify the changed binding variable by its id
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setViewModel(TaskClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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

    /**
     * 0x4 satisfies both masks executeBindings tests, so all views and the listener are bound on
     * the next pass.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
