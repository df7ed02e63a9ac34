package app.client.core.data;

import com.drabevik.zqya.api.model.response.MemberBenefit;
import com.drabevik.zqya.model.TaskType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Member benefits keyed by vip level ("0", "1", "2") and the task type rules, from the app info.
 */
public class BenefitRepository {
    public static final BenefitRepository INSTANCE = new BenefitRepository();

    public Map<String, MemberBenefit> memberBenefits = new HashMap<>();
    public List<TaskType> taskTypes = new ArrayList<>();
}
