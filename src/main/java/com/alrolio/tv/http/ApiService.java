/*
 * Declares the server's endpoints as Retrofit methods, each returning an RxJava Observable of
 * ApiResult whose data type matches the reply. HttpApiServiceProvider and HttpPlayServiceProvider
 * build implementations against their own base URLs, and the relative paths here resolve against
 * those URLs. No request is sent until the Observable is subscribed; ApiResultCallBack is a
 * Subscriber of exactly this ApiResult shape. Methods marked FormUrlEncoded send their Field
 * arguments as a form body, and Query arguments go into the URL, where Retrofit leaves out any
 * parameter passed as null.
 */
package com.alrolio.tv.http;

import com.alrolio.tv.bean.Ad;
import com.alrolio.tv.bean.AlbumMovieListBean;
import com.alrolio.tv.bean.CategoryVideoList;
import com.alrolio.tv.bean.CoinDetailBean;
import com.alrolio.tv.bean.ExchangeHistoryListBean;
import com.alrolio.tv.bean.ExploreResult;
import com.alrolio.tv.bean.FollowOfficalAccountBean;
import com.alrolio.tv.bean.FoundRankMovieBean;
import com.alrolio.tv.bean.FoundRankMovieTypeBean;
import com.alrolio.tv.bean.HomeBanner;
import com.alrolio.tv.bean.HomeMovieAlbum;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.bean.SearchMovieResult;
import com.alrolio.tv.bean.SignInBean;
import com.alrolio.tv.bean.SignInListBean;
import com.alrolio.tv.bean.TaskListBean;
import com.alrolio.tv.bean.UpgradeData;
import com.alrolio.tv.bean.User;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.bean.VideoDetail;
import com.alrolio.tv.bean.CoinList;
import com.alrolio.tv.bean.ExchangeItemBean;
import com.alrolio.tv.bean.ExchangeListBean;
import com.alrolio.tv.bean.InviteInfoBean;
import com.alrolio.tv.bean.InviteListBean;
import com.alrolio.tv.bean.PhoneChargePercentListBean;
import com.alrolio.tv.bean.SystemMessageBean;
import com.google.gson.JsonElement;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 服务器接口，返回 {code, msg, data}
 */
public interface ApiService {

    // 广告
    @GET("ad/splash")
    Observable<ApiResult<List<Ad>>> adSplash(@Query("platform") String platform, @Query("version") String version);

    /**
     * Sends the same platform and version pair as adSplash, plus place as one more query
     * parameter.
     */
    @GET("ad/banner")
    Observable<ApiResult<List<Ad>>> adBanner(@Query("place") String place, @Query("platform") String platform,
                                             @Query("version") String version);

    @GET("ad/play")
    Observable<ApiResult<List<Ad>>> adPlay(@Query("platform") String platform, @Query("version") String version);

    /**
     * The reply's data is typed as a raw JsonElement, so data of any shape, or none, parses
     * without a bean class.
     */
    @FormUrlEncoded
    @POST("ad/click")
    Observable<ApiResult<JsonElement>> adClick(@Field("adId") long adId, @Field("adType") int adType,
                                               @Field("platform") String platform, @Field("version") String version);

    /**
     * Form fields are named id, platform and version; only the id differs from the query
     * parameters the GET ad calls send.
     */
    @FormUrlEncoded
    @POST("banner/click")
    Observable<ApiResult<JsonElement>> bannerClick(@Field("id") long id, @Field("platform") String platform,
                                                   @Field("version") String version);

    // 首页、发现、频道
    @GET("home/banner")
    Observable<ApiResult<List<HomeBanner>>> homeBanner(@Query("version") String version, @Query("platform") String platform,
                                                       @Query("app") String app);

    /**
     * Takes the same three parameters as homeBanner and parses into the same HomeBanner list; only
     * the path differs.
     */
    @GET("explore/banner")
    Observable<ApiResult<List<HomeBanner>>> exploreBanner(@Query("version") String version, @Query("platform") String platform,
                                                          @Query("app") String app);

    /**
     * page and pageSize are ints here, while exploreMovieNew and the category and search calls
     * take them as strings; Retrofit writes both forms the same way into the query.
     */
    @GET("home/movie")
    Observable<ApiResult<HomeMovieAlbum>> homeMovie(@Query("version") String version, @Query("platform") String platform,
                                                    @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("explore/movie")
    Observable<ApiResult<ExploreResult>> exploreMovieNew(@Query("version") String version, @Query("platform") String platform,
                                                         @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Takes no parameters, so the headers added by the provider's interceptor are all this request
     * carries.
     */
    @GET("video/channels")
    Observable<ApiResult<List<VideoChannel>>> videoChannels();

    /**
     * albumId is passed as a String and sent as the albumId query parameter.
     */
    @GET("album/movies")
    Observable<ApiResult<AlbumMovieListBean>> albumMovieList(@Query("albumId") String albumId);

    // 分类、搜索
    @GET("video/category")
    Observable<ApiResult<CategoryVideoList>> getVideoListByCategory(@Query("type") String type, @Query("area") String area,
                                                                    @Query("year") String year, @Query("genre") String genre,
                                                                    @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * The three video/category overloads hit the same path and differ only in which filters they
     * send. Because Retrofit drops null Query values, the six-argument form with area and year set
     * to null sends the same URL as the genre overload.
     */
    @GET("video/category")
    Observable<ApiResult<CategoryVideoList>> getVideoListByCategory(@Query("type") String type, @Query("page") String page,
                                                                    @Query("pageSize") String pageSize);

    /**
     * Filters by genre alone, without area or year.
     */
    @GET("video/category")
    Observable<ApiResult<CategoryVideoList>> getVideoListByCategory(@Query("type") String type, @Query("genre") String genre,
                                                                    @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Retrofit URL-encodes keyword, so text with spaces or Chinese characters can be passed as
     * typed.
     */
    @GET("video/search")
    Observable<ApiResult<SearchMovieResult>> searchMovie(@Query("keyword") String keyword, @Query("page") String page,
                                                         @Query("pageSize") String pageSize);

    /**
     * The reply's data is a list of the nested HotResult type of SearchHistoryHotBean, not the
     * outer bean.
     */
    @GET("video/keywords")
    Observable<ApiResult<List<SearchHistoryHotBean.HotResult>>> videoKeywords();

    // 排行
    @GET("rank/movie")
    Observable<ApiResult<List<FoundRankMovieBean>>> getRankMovie(@Query("state") int state, @Query("type") int type,
                                                                 @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes the same paging pair as getRankMovie but has no state parameter.
     */
    @GET("rank/type")
    Observable<ApiResult<List<FoundRankMovieTypeBean>>> getRankTypeMovie(@Query("type") int type, @Query("page") int page,
                                                                         @Query("pageSize") int pageSize);

    // 用户、金币、任务
    @GET("user/info")
    Observable<ApiResult<User>> getUserInfo();

    /**
     * Takes no parameters; the bearer token that the provider's interceptor adds while logged in
     * is what the request carries for the user.
     */
    @GET("coin/detail")
    Observable<ApiResult<CoinDetailBean>> getCoinDetail();

    /**
     * Parses into the same ExchangeHistoryListBean rows as getExchangeHistoryList, read from the
     * coin/history path instead.
     */
    @GET("coin/history")
    Observable<ApiResult<List<ExchangeHistoryListBean>>> getCoinHistoryList(@Query("page") int page,
                                                                            @Query("pageSize") int pageSize);

    /**
     * The reply's data is one SignInListBean object, not a list.
     */
    @GET("sign/list")
    Observable<ApiResult<SignInListBean>> getSignList();

    /**
     * sign and timestamp are sent exactly as given; nothing in this interface computes or checks
     * them.
     */
    @FormUrlEncoded
    @POST("sign/in")
    Observable<ApiResult<SignInBean>> signIn(@Field("sign") String sign, @Field("timestamp") long timestamp);

    /**
     * Takes no parameters and returns the task list as a List of TaskListBean.
     */
    @GET("task/list")
    Observable<ApiResult<List<TaskListBean>>> getTaskList();

    /**
     * taskId is a String here, although most other ids in this interface are numbers.
     */
    @FormUrlEncoded
    @POST("task/finish")
    Observable<ApiResult<JsonElement>> taskFinish(@Field("taskId") String taskId, @Field("sign") String sign,
                                                  @Field("timestamp") long timestamp);

    /**
     * GET and POST share the path task/follow: this GET returns a FollowOfficalAccountBean, and
     * followOfficialAccount below posts to the same path.
     */
    @GET("task/follow")
    Observable<ApiResult<FollowOfficalAccountBean>> getFollowDetail();

    /**
     * Sends id, account, sign and timestamp as form fields in one body.
     */
    @FormUrlEncoded
    @POST("task/follow")
    Observable<ApiResult<JsonElement>> followOfficialAccount(@Field("id") long id, @Field("account") String account,
                                                             @Field("sign") String sign, @Field("timestamp") long timestamp);

    /**
     * timestamp is a String here but a long in signIn and taskFinish; the reply's data is a plain
     * String.
     */
    @FormUrlEncoded
    @POST("user/tvlogin")
    Observable<ApiResult<String>> loginTv(@Field("token") String tvToken, @Field("timestamp") String timestamp,
                                          @Field("sign") String sign);

    // 反馈、收藏、升级
    @POST("feedback")
    Observable<ApiResult<JsonElement>> feedback(@Body RequestBody body);

    /**
     * The form field is named name; the Java parameter name movieName is not sent.
     */
    @FormUrlEncoded
    @POST("feedback/movie")
    Observable<ApiResult<JsonElement>> movieFeedBack(@Field("name") String movieName);

    /**
     * videoId is a long here, while videoDetail and albumMovieList take their ids as strings.
     */
    @FormUrlEncoded
    @POST("favor/cancel")
    Observable<ApiResult<JsonElement>> cancelFavor(@Field("videoId") long videoId);

    /**
     * Takes the same app, version and platform trio as the banner calls in another order; Retrofit
     * matches values by annotation name, so the order only matters to callers.
     */
    @GET("app/check")
    Observable<ApiResult<UpgradeData>> appcheck(@Query("app") String app, @Query("version") String version,
                                                @Query("platform") String platform);

    // 播放地址（HttpPlayServiceProvider）：签名在请求头，Flutter 生成的 postbody 作为 JSON 请求体
    @POST("play/url")
    Observable<ApiResult<String>> getRealPlayUrl(@Header("timestamp") String timestamp, @Header("sign") String sign,
                                                 @Header("version") String version, @Header("platform") String platform,
                                                 @Header("app") String app, @Body RequestBody body);

    // 账号：手机号 + 密码登录、注册、找回密码、修改密码、更换手机号、修改昵称
    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResult<User>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * Only login returns a User; register and the other account calls type their data as a raw
     * JsonElement, so code and msg are all they reply with in typed form.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<ApiResult<JsonElement>> register(@Field("phone") String phone, @Field("password") String password);

    /**
     * Sends only the phone number, as a single form field.
     */
    @FormUrlEncoded
    @POST("user/phone/check")
    Observable<ApiResult<JsonElement>> checkPhone(@Field("phone") String phone);

    /**
     * Sends the phone number and the new password together in one form body.
     */
    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<ApiResult<JsonElement>> resetPassword(@Field("phone") String phone, @Field("password") String password);

    /**
     * Sends a single password field and returns JsonElement data.
     */
    @FormUrlEncoded
    @POST("user/password/check")
    Observable<ApiResult<JsonElement>> checkPassword(@Field("password") String password);

    /**
     * Both passwords go in one form body, as oldPassword and password.
     */
    @FormUrlEncoded
    @POST("user/password/change")
    Observable<ApiResult<JsonElement>> changePassword(@Field("oldPassword") String oldPassword,
                                                      @Field("password") String password);

    /**
     * Sends only the new phone number; the account comes from the bearer token the interceptor
     * adds.
     */
    @FormUrlEncoded
    @POST("user/phone/change")
    Observable<ApiResult<JsonElement>> changePhone(@Field("phone") String phone);

    /**
     * The form field is named username, although the method changes the nickname.
     */
    @FormUrlEncoded
    @POST("user/nickname")
    Observable<ApiResult<JsonElement>> changeNickname(@Field("username") String username);

    // 兑换中心：会员与话费，回复兑换后的金币和会员时间（余额不足时服务器拒绝）
    @GET("exchange/list")
    Observable<ApiResult<ExchangeListBean>> getExchangeList();

    /**
     * id is an int here, while the ad and banner ids are longs.
     */
    @FormUrlEncoded
    @POST("exchange/vip")
    Observable<ApiResult<ExchangeItemBean>> exchangeVip(@Field("id") int id);

    /**
     * Adds the phone number as a form field; both exchange calls share the ExchangeItemBean reply.
     */
    @FormUrlEncoded
    @POST("exchange/cost")
    Observable<ApiResult<ExchangeItemBean>> exchangeCost(@Field("id") int id, @Field("phone") String phone);

    /**
     * Paged with int page and pageSize, the same as getCoinHistoryList.
     */
    @GET("exchange/history")
    Observable<ApiResult<List<ExchangeHistoryListBean>>> getExchangeHistoryList(@Query("page") int page,
                                                                                @Query("pageSize") int pageSize);

    /**
     * Takes no parameters and returns the list as PhoneChargePercentListBean rows.
     */
    @GET("exchange/charges")
    Observable<ApiResult<List<PhoneChargePercentListBean>>> getPhoneChargeList();

    /**
     * Takes no parameters and returns a List of CoinList.
     */
    @GET("coin/list")
    Observable<ApiResult<List<CoinList>>> getCoinList();

    // 邀请、消息
    @GET("invite/info")
    Observable<ApiResult<InviteInfoBean>> getInviteInfo();

    /**
     * Takes no parameters, so the list is not paged.
     */
    @GET("invite/list")
    Observable<ApiResult<List<InviteListBean>>> getInviteList();

    /**
     * Sends the code as a single form field.
     */
    @FormUrlEncoded
    @POST("invite/code")
    Observable<ApiResult<JsonElement>> fillInviteCode(@Field("code") String code);

    /**
     * Takes no parameters and returns the messages as a list of SystemMessageBean.
     */
    @GET("message/system")
    Observable<ApiResult<List<SystemMessageBean>>> getSystemMessages();

    // 视频详情：片源与选集、推荐、评论
    @GET("video/detail")
    Observable<ApiResult<VideoDetail>> videoDetail(@Query("videoId") String videoId);
}
