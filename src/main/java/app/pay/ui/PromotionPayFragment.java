package app.pay.ui;

import android.os.Bundle;

import com.drabevik.zqya.api.model.response.PrePayResponse;

import org.greenrobot.eventbus.EventBus;

import app.data.MineInfo;
import app.main.core.page.task.PublishEvent;
import app.util.Money;

/**
 * Page 9: pays what a top or recommended placement lacks (chargePrice) into the balance; once
 * paid, PublishEvent carries the placement (source "top" or "rec", and its bundle) back to the
 * task list, which sends it again.
 */
public class PromotionPayFragment extends RechargeFragment {

    @Override
    public String getTitleText() {
        return "充值";
    }

    @Override
    public String getBalanceText() {
        return getArguments().getString("chargePrice");
    }

    @Override
    public String getBailRequired() {
        return "";
    }

    /** The balances as the mine tab last loaded them. */
    @Override
    public PrePayResponse getPrePayResponse() {
        PrePayResponse balances = new PrePayResponse();
        balances.chargeBalance = MineInfo.INSTANCE.taskCyBalance;
        balances.commissionBalance = MineInfo.INSTANCE.commissionBalance;
        balances.bailBalance = MineInfo.INSTANCE.bailBalance;
        balances.bind = MineInfo.INSTANCE.bindAlipay;
        return balances;
    }

    @Override
    public String getButtonText() {
        return "确认";
    }

    @Override
    public int getPayType() {
        return 1002;
    }

    @Override
    public void updateAmounts(Money chargeDeduct, Money bailDeduct, Money commissionDeduct) {
        Bundle args = getArguments();
        fetchMineInfo(loadingDialog, "充值成功");
        EventBus.getDefault().post(new PublishEvent(true, args.getString("source"), args.getBundle("bundle")));
        activity.setResult(1);
        activity.finish();
    }
}
