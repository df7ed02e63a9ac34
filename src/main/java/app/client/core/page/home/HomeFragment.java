/*
 * Builds the home tab from the app info answer that BenefitRepository shares with other tabs. A
 * good answer goes to showAppInfo, which refreshes the repository's benefits and task types in
 * place and attaches adapters to the banner and the grid. A failed or unsuccessful answer only
 * shows a toast. Grid rows are bound with this fragment as NavigateHandler, so a tap comes back to
 * onNavigateClick.
 */
package app.client.core.page.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.db.entity.NavigateEntity;
import com.youth.banner.Banner;

import java.util.List;

import app.client.core.data.BenefitRepository;
import app.client.core.ui.handler.NavigateHandler;
import app.databinding.NavigateItemBinding;
import app.ui.base.BaseFragment;
import app.ui.navigation.NavigateAdapter;
import app.ui.navigation.NavigateUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home tab of MainActivity: loads the app info once, keeps its benefits and task types in
 * BenefitRepository, and shows its banner and navigation grid; a tap opens the entry's page.
 */
public class HomeFragment extends BaseFragment implements NavigateHandler {
    public Banner banner;
    public RecyclerView navigateList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        banner = root.findViewById(R.id.home_banner);
        navigateList = root.findViewById(R.id.home_navigate);
        // Retrofit on Android calls back on the main thread, so the views found above can be
        // updated directly from this callback.
        BenefitRepository.INSTANCE.loadAppInfo(new Callback<CommonResponse<AppInfoResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AppInfoResponse>> call, Response<CommonResponse<AppInfoResponse>> response) {
                CommonResponse<AppInfoResponse> body = response.body();
                // All three checks must pass. A 500 status has a null body and shows the fixed
                // load-failure text, while a body that is not successful shows the server's
                // message.
                if (body == null || !body.isSuccess() || body.getData() == null) {
                    Toast.makeText(activity, body == null ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                showAppInfo(body.getData());
            }

            @Override
            public void onFailure(Call<CommonResponse<AppInfoResponse>> call, Throwable t) {
                Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }

    /**
     * Each part is replaced only when the answer carries it, so a null list leaves the earlier
     * content, or the empty default, in place.
     */
    public void showAppInfo(AppInfoResponse info) {
        BenefitRepository repository = BenefitRepository.INSTANCE;
        if (info.getMemberBenefits() != null) {
            // clear followed by putAll keeps the same map instance, so code holding the
            // repository's map sees the new values.
            repository.memberBenefits.clear();
            repository.memberBenefits.putAll(info.getMemberBenefits());
        }
        if (info.getTaskTypeRules() != null) {
            repository.taskTypes.clear();
            // The list instance is also kept, so the order of the task types is the order of the
            // rules in the answer.
            repository.taskTypes.addAll(info.getTaskTypeRules());
        }
        if (info.getBannerInfoList() != null) {
            // A new adapter is built on each call rather than updating the old one.
            banner.setAdapter(new NavigateAdapter(banner, info.getBannerInfoList()));
        }
        if (info.getNavigateInfoList() != null) {
            navigateList.setAdapter(new GridAdapter(info.getNavigateInfoList(), this));
        }
    }

    @Override
    public void onNavigateClick(NavigateEntity navigateEntity) {
        NavigateUtils.navigate(false, navigateEntity);
    }

    /** The navigation grid: one navigate_item row per entry. */
    public static class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder> {
        /**
         * The list is stored as given, not copied, so a later change to it shows only after a
         * notify call.
         */
        final List<NavigateEntity> entries;
        final NavigateHandler handler;

        GridAdapter(List<NavigateEntity> entries, NavigateHandler handler) {
            this.entries = entries;
            this.handler = handler;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            NavigateItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.navigate_item, parent, false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Both binding variables are set on every bind because holders are reused across
            // positions. executePendingBindings applies them immediately, so a reused row never
            // shows the previous entry for a frame.
            holder.binding.setNavigateEntity(entries.get(position));
            holder.binding.setHandler(handler);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final NavigateItemBinding binding;

            Holder(NavigateItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
