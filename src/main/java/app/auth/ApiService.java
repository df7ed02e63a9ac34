package app.auth;

import com.drabevik.zqya.api.model.request.BailBody;
import com.drabevik.zqya.api.model.request.BillBody;
import com.drabevik.zqya.api.model.request.BindAliPayBody;
import com.drabevik.zqya.api.model.request.CarouselBody;
import com.drabevik.zqya.api.model.request.CashOutBody;
import com.drabevik.zqya.api.model.request.ChangeBody;
import com.drabevik.zqya.api.model.request.FeedbackBody;
import com.drabevik.zqya.api.model.request.FollowBody;
import com.drabevik.zqya.api.model.request.InviteBody;
import com.drabevik.zqya.api.model.request.LoginBody;
import com.drabevik.zqya.api.model.request.LogoutBody;
import com.drabevik.zqya.api.model.request.MineBody;
import com.drabevik.zqya.api.model.request.PayVipBody;
import com.drabevik.zqya.api.model.request.PromoterBody;
import com.drabevik.zqya.api.model.request.PublishManageBody;
import com.drabevik.zqya.api.model.request.RankBody;
import com.drabevik.zqya.api.model.request.SearchBody;
import com.drabevik.zqya.api.model.request.StoneBody;
import com.drabevik.zqya.api.model.request.TaskDetailBody;
import com.drabevik.zqya.api.model.request.TaskListBody;
import com.drabevik.zqya.api.model.request.TaskManageBody;
import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.drabevik.zqya.api.model.request.TaskSubmitBody;
import com.drabevik.zqya.api.model.request.TaskTypeBody;
import com.drabevik.zqya.api.model.request.TypeBody;
import com.drabevik.zqya.api.model.request.UnifyPayBody;
import com.drabevik.zqya.api.model.request.UpgradeBody;
import com.drabevik.zqya.api.model.request.UserProfileBody;
import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.api.model.response.AppealResponse;
import com.drabevik.zqya.api.model.response.BailResp;
import com.drabevik.zqya.api.model.response.BillResponse;
import com.drabevik.zqya.api.model.response.BindAlipayResponse;
import com.drabevik.zqya.api.model.response.CarouselResp;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.FollowResponse;
import com.drabevik.zqya.api.model.response.LoginResponse;
import com.drabevik.zqya.api.model.response.MineInfoResp;
import com.drabevik.zqya.api.model.response.MyTaskResponse;
import com.drabevik.zqya.api.model.response.NoviceTaskResp;
import com.drabevik.zqya.api.model.response.PayMethodResp;
import com.drabevik.zqya.api.model.response.PrePayResponse;
import com.drabevik.zqya.api.model.response.PromoterResp;
import com.drabevik.zqya.api.model.response.PublishManageResp;
import com.drabevik.zqya.api.model.response.RanksResponse;
import com.drabevik.zqya.api.model.response.SearchResponse;
import com.drabevik.zqya.api.model.response.StoneResponse;
import com.drabevik.zqya.api.model.response.TakeTaskResponse;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;
import com.drabevik.zqya.api.model.response.TaskListResponse;
import com.drabevik.zqya.api.model.response.TipResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;
import com.drabevik.zqya.api.model.response.UpgradeResp;
import com.drabevik.zqya.api.model.response.UploadModel;
import com.drabevik.zqya.api.model.response.UserAwardResponse;
import com.drabevik.zqya.api.model.response.UserInviteFriendListResponse;
import com.drabevik.zqya.api.model.response.UserProfileResponse;

import e.D;

import h.a.a_2;
import h.a.j_2;
import h.a.m;
import h.a.o;
import h.a.r;
import h.b_2;

import java.util.List;

/**
 * 定义所有的网络请求
 */
public interface ApiService {

    /**
     * When built through RetrofitClient.createService, every request gets the signing fields, and
     * a body's bytes feed the data MD5, so changing a body model or its serialization changes the
     * sign. takeBonus, getAppInfo and getNoviceTasks take no arguments.
     */
    @m("/user/takeBonus")
    b_2<CommonResponse<MineInfoResp>> takeBonus();

    @m("/user/myBail")
    b_2<CommonResponse<BailResp>> getBail(@a_2 BailBody model);

    @m("/user/bills")
    b_2<CommonResponse<BillResponse>> getBills(@a_2 BillBody model);

    @m("/user/bindAlipay")
    b_2<CommonResponse<BindAlipayResponse>> bindAlipay(@a_2 BindAliPayBody model);

    @m("/app/carousel")
    b_2<CommonResponse<CarouselResp>> getCarousel(@a_2 CarouselBody model);

    @m("/user/cashOut")
    b_2<CommonResponse<MineInfoResp>> cashOut(@a_2 CashOutBody model);

    /**
     * Returns TaskDetailResponse like getTaskDetail and recommendTasks, so changes to that type
     * touch all three.
     */
    @m("/task/changeAnother")
    b_2<CommonResponse<TaskDetailResponse>> changeTask(@a_2 ChangeBody model);

    @m("/user/feedBack")
    b_2<CommonResponse<TipResponse>> sendFeedback(@a_2 FeedbackBody model);

    @m("/user/follow")
    b_2<CommonResponse<FollowResponse>> follow(@a_2 FollowBody model);

    @m("/user/invitee")
    b_2<CommonResponse<MineInfoResp>> getInvitee(@a_2 InviteBody model);

    @m("/user/login")
    b_2<CommonResponse<LoginResponse>> login(@a_2 LoginBody model);

    @m("/user/logout")
    b_2<CommonResponse<TipResponse>> logout(@a_2 LogoutBody model);

    /**
     * MineInfoResp is shared by takeBonus, cashOut, getInvitee, getMine and completeNoviceTask.
     */
    @m("/user/mine")
    b_2<CommonResponse<MineInfoResp>> getMine(@a_2 MineBody model);

    @m("/pay/payVip")
    b_2<CommonResponse<UnifyPayResponse>> payVip(@a_2 PayVipBody model);

    @m("/user/applyPromoter")
    b_2<CommonResponse<PromoterResp>> applyPromoter(@a_2 PromoterBody model);

    @m("/task/manage")
    b_2<CommonResponse<PublishManageResp>> getPublishManage(@a_2 PublishManageBody model);

    @m("/app/ranks")
    b_2<CommonResponse<RanksResponse>> getRanks(@a_2 RankBody model);

    @m("/task/search")
    b_2<CommonResponse<SearchResponse>> searchTasks(@a_2 SearchBody model);

    @m("/user/shop")
    b_2<CommonResponse<StoneResponse>> getShop(@a_2 StoneBody model);

    /**
     * TaskDetailBody is reused by recommendTasks, getTaskDetail and takeTask; a field added there
     * is sent by all three.
     */
    @m("/task/recommend")
    b_2<CommonResponse<TaskDetailResponse>> recommendTasks(@a_2 TaskDetailBody modelq);

    @m("/task/list")
    b_2<CommonResponse<TaskListResponse>> getTaskList(@a_2 TaskListBody modelq);

    @m("/user/taskManage")
    b_2<CommonResponse<TipResponse>> manageUserTasks(@a_2 TaskManageBody modelq);

    /**
     * preparePublish and publishTask both take TaskPublishBody; only preparePublish returns
     * PrePayResponse.
     */
    @m("/task/preparePublish")
    b_2<CommonResponse<PrePayResponse>> preparePublish(@a_2 TaskPublishBody model);

    @m("/task/submit")
    b_2<CommonResponse<TipResponse>> submitTask(@a_2 TaskSubmitBody model);

    @m("/user/completeNoviceTask")
    b_2<CommonResponse<MineInfoResp>> completeNoviceTask(@a_2 TaskTypeBody model);

    /**
     * TypeBody is shared by appeal, getMyTasks, getUserBonus and getInviteFriends.
     */
    @m("/user/appeal")
    b_2<CommonResponse<AppealResponse>> appeal(@a_2 TypeBody model);

    @m("/pay/unifyPay")
    b_2<CommonResponse<UnifyPayResponse>> unifyPay(@a_2 UnifyPayBody model);

    @m("/app/upgrade")
    b_2<CommonResponse<UpgradeResp>> getUpgrade(@a_2 UpgradeBody model);

    @m("/user/userProfile")
    b_2<CommonResponse<UserProfileResponse>> getUserProfile(@a_2 UserProfileBody model);

    /**
     * The only call that passes a plain String, under the name "scene", instead of a model object.
     */
    @m("/pay/payMethod")
    b_2<CommonResponse<PayMethodResp>> getPayMethod(@r("scene") String scene);

    /**
     * Takes a list of D.b_2 parts rather than a model; those parts make up the body that is hashed
     * into data.
     */
    @j_2
    @m("/app/upload")
    b_2<CommonResponse<List<UploadModel>>> uploadFiles(@o List<D.b_2> parts);

    @m("app/appInfo")
    b_2<CommonResponse<AppInfoResponse>> getAppInfo();

    @m("/task/detail")
    b_2<CommonResponse<TaskDetailResponse>> getTaskDetail(@a_2 TaskDetailBody detailBody);

    @m("/task/publish")
    b_2<CommonResponse<TipResponse>> publishTask(@a_2 TaskPublishBody publishBody);

    @m("/user/tasks")
    b_2<CommonResponse<MyTaskResponse>> getMyTasks(@a_2 TypeBody model);

    @m("/user/noviceTasks")
    b_2<CommonResponse<NoviceTaskResp>> getNoviceTasks();

    @m("/task/take")
    b_2<CommonResponse<TakeTaskResponse>> takeTask(@a_2 TaskDetailBody detailBody);

    @m("/user/userBonus")
    b_2<CommonResponse<UserAwardResponse>> getUserBonus(@a_2 TypeBody type);

    @m("/user/inviteFriends")
    b_2<CommonResponse<UserInviteFriendListResponse>> getInviteFriends(@a_2 TypeBody type);

}
