/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which
 * RetrofitClient.createService turns into a live implementation. Calls made through that
 * implementation pass through the client's interceptors, which add identity and signature headers.
 * Every method is a POST, and every result is wrapped in CommonResponse and parsed by the
 * converter factory the client builds with Gson. Most methods send one model object as the body;
 * three send nothing, one sends a query parameter and one sends multipart parts. Nothing goes out
 * until the returned Call is executed or enqueued.
 */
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

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import java.util.List;

/**
 * 定义所有的网络请求
 */
public interface ApiService {

    /**
     * With no parameter, Retrofit sends an empty POST body, so the signing interceptor sees a zero
     * content length and signs an empty data value. The result type, MineInfoResp, is shared with
     * getMine, cashOut, getInvitee and completeNoviceTask.
     */
    @POST("/user/takeBonus")
    Call<CommonResponse<MineInfoResp>> takeBonus();

    @POST("/user/myBail")
    Call<CommonResponse<BailResp>> getBail(@Body BailBody model);

    @POST("/user/bills")
    Call<CommonResponse<BillResponse>> getBills(@Body BillBody model);

    @POST("/user/bindAlipay")
    Call<CommonResponse<BindAlipayResponse>> bindAlipay(@Body BindAliPayBody model);

    @POST("/app/carousel")
    Call<CommonResponse<CarouselResp>> getCarousel(@Body CarouselBody model);

    /**
     * Answers with the same MineInfoResp as getMine, so a caller can refresh the same view from
     * either result.
     */
    @POST("/user/cashOut")
    Call<CommonResponse<MineInfoResp>> cashOut(@Body CashOutBody model);

    @POST("/task/changeAnother")
    Call<CommonResponse<TaskDetailResponse>> changeTask(@Body ChangeBody model);

    @POST("/user/feedBack")
    Call<CommonResponse<TipResponse>> sendFeedback(@Body FeedbackBody model);

    @POST("/user/follow")
    Call<CommonResponse<FollowResponse>> follow(@Body FollowBody model);

    @POST("/user/invitee")
    Call<CommonResponse<MineInfoResp>> getInvitee(@Body InviteBody model);

    @POST("/user/login")
    Call<CommonResponse<LoginResponse>> login(@Body LoginBody model);

    @POST("/user/logout")
    Call<CommonResponse<TipResponse>> logout(@Body LogoutBody model);

    @POST("/user/mine")
    Call<CommonResponse<MineInfoResp>> getMine(@Body MineBody model);

    /**
     * payVip and unifyPay both yield UnifyPayResponse, so one handler can process either result.
     */
    @POST("/pay/payVip")
    Call<CommonResponse<UnifyPayResponse>> payVip(@Body PayVipBody model);

    @POST("/user/applyPromoter")
    Call<CommonResponse<PromoterResp>> applyPromoter(@Body PromoterBody model);

    @POST("/task/manage")
    Call<CommonResponse<PublishManageResp>> getPublishManage(@Body PublishManageBody model);

    @POST("/app/ranks")
    Call<CommonResponse<RanksResponse>> getRanks(@Body RankBody model);

    @POST("/task/search")
    Call<CommonResponse<SearchResponse>> searchTasks(@Body SearchBody model);

    @POST("/user/shop")
    Call<CommonResponse<StoneResponse>> getShop(@Body StoneBody model);

    /**
     * TaskDetailBody also feeds getTaskDetail and takeTask, so one body instance can drive all
     * three. This call and getTaskDetail both answer with TaskDetailResponse, as does changeTask.
     */
    @POST("/task/recommend")
    Call<CommonResponse<TaskDetailResponse>> recommendTasks(@Body TaskDetailBody modelq);

    @POST("/task/list")
    Call<CommonResponse<TaskListResponse>> getTaskList(@Body TaskListBody modelq);

    @POST("/user/taskManage")
    Call<CommonResponse<TipResponse>> manageUserTasks(@Body TaskManageBody modelq);

    /**
     * Takes the same TaskPublishBody as publishTask, but answers with PrePayResponse where
     * publishTask returns only a TipResponse.
     */
    @POST("/task/preparePublish")
    Call<CommonResponse<PrePayResponse>> preparePublish(@Body TaskPublishBody model);

    @POST("/task/submit")
    Call<CommonResponse<TipResponse>> submitTask(@Body TaskSubmitBody model);

    @POST("/user/completeNoviceTask")
    Call<CommonResponse<MineInfoResp>> completeNoviceTask(@Body TaskTypeBody model);

    /**
     * TypeBody is the shared request for appeal, getMyTasks, getUserBonus and getInviteFriends;
     * only the response type differs.
     */
    @POST("/user/appeal")
    Call<CommonResponse<AppealResponse>> appeal(@Body TypeBody model);

    @POST("/pay/unifyPay")
    Call<CommonResponse<UnifyPayResponse>> unifyPay(@Body UnifyPayBody model);

    @POST("/app/upgrade")
    Call<CommonResponse<UpgradeResp>> getUpgrade(@Body UpgradeBody model);

    @POST("/user/userProfile")
    Call<CommonResponse<UserProfileResponse>> getUserProfile(@Body UserProfileBody model);

    @POST("/pay/payMethod")
    Call<CommonResponse<PayMethodResp>> getPayMethod(@Query("scene") String scene);

    /**
     * Takes a list of MultipartBody.Part parts rather than a model; those parts make up the body that is hashed
     * into data.
     */
    @Multipart
    @POST("/app/upload")
    Call<CommonResponse<List<UploadModel>>> uploadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * Without a leading slash, this path resolves relative to the base URL's path, while the other
     * paths resolve from the host root. With a base URL that ends at the root, both forms give the
     * same address.
     */
    @POST("app/appInfo")
    Call<CommonResponse<AppInfoResponse>> getAppInfo();

    @POST("/task/detail")
    Call<CommonResponse<TaskDetailResponse>> getTaskDetail(@Body TaskDetailBody detailBody);

    @POST("/task/publish")
    Call<CommonResponse<TipResponse>> publishTask(@Body TaskPublishBody publishBody);

    @POST("/user/tasks")
    Call<CommonResponse<MyTaskResponse>> getMyTasks(@Body TypeBody model);

    /**
     * Like takeBonus, sends an empty body, so only the header fields go into the signature.
     */
    @POST("/user/noviceTasks")
    Call<CommonResponse<NoviceTaskResp>> getNoviceTasks();

    @POST("/task/take")
    Call<CommonResponse<TakeTaskResponse>> takeTask(@Body TaskDetailBody detailBody);

    @POST("/user/userBonus")
    Call<CommonResponse<UserAwardResponse>> getUserBonus(@Body TypeBody type);

    @POST("/user/inviteFriends")
    Call<CommonResponse<UserInviteFriendListResponse>> getInviteFriends(@Body TypeBody type);

}
