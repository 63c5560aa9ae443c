/*
 * Centralizes screen navigation. Each static method builds an Intent for one screen, packs its
 * arguments as extras and starts it from the caller's Context or Activity. Most data travels under
 * fixed string keys such as "title", "url", "videoId", "name" and "albumId", so a key renamed here
 * must also be renamed wherever the target screen reads it. The class holds no state, and no
 * method checks arguments for null or checks whether the context is an Activity. A few methods add
 * FLAG_ACTIVITY_NEW_TASK so they also work from a non-Activity context, and
 * start2InputNicknameActivity is the only one that expects a result back.
 */
package com.alrolio.tv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alrolio.tv.activity.AccountSecurityActivity;
import com.alrolio.tv.activity.AlbumMovieListActivity;
import com.alrolio.tv.activity.ChangePhoneActivity;
import com.alrolio.tv.activity.ChangePwdStep1Activity;
import com.alrolio.tv.activity.ChangePwdStep2Activity;
import com.alrolio.tv.activity.ChannelActivity;
import com.alrolio.tv.activity.CoinListHistoryActivity;
import com.alrolio.tv.activity.DiscoverActivity;
import com.alrolio.tv.activity.DownloadingActivity;
import com.alrolio.tv.activity.ExchangeCenterActivity;
import com.alrolio.tv.activity.ExchangeListHistoryActivity;
import com.alrolio.tv.activity.ExplorerDetailActivity;
import com.alrolio.tv.activity.FavorListActivity;
import com.alrolio.tv.activity.FeedbackActivity;
import com.alrolio.tv.activity.ForgetPwdActivity;
import com.alrolio.tv.activity.ForgetPwdStep1Activity;
import com.alrolio.tv.activity.ForgetPwdStep2Activity;
import com.alrolio.tv.activity.FriendInviteCodeActivity;
import com.alrolio.tv.activity.InputNicknameActivity;
import com.alrolio.tv.activity.InviteActivity;
import com.alrolio.tv.activity.LoginNewActivity;
import com.alrolio.tv.activity.MainActivity;
import com.alrolio.tv.activity.MineActivity;
import com.alrolio.tv.activity.MissionCenterActivity;
import com.alrolio.tv.activity.MovieFeedBackActivity;
import com.alrolio.tv.activity.MyInviteListActivity;
import com.alrolio.tv.activity.MyMessageListActivity;
import com.alrolio.tv.activity.NewDownloadActivity;
import com.alrolio.tv.activity.PhoneChargeHistoryActivity;
import com.alrolio.tv.activity.RecommendDetailActivity;
import com.alrolio.tv.activity.RegisterFirstActivity;
import com.alrolio.tv.activity.RestartSplashActivity;
import com.alrolio.tv.activity.ScreenTVActivity;
import com.alrolio.tv.activity.SearchActivity;
import com.alrolio.tv.activity.SearchTVActivity;
import com.alrolio.tv.activity.SettingActivity;
import com.alrolio.tv.activity.ShareActivity;
import com.alrolio.tv.activity.SystemMessageListActivity;
import com.alrolio.tv.activity.ThrowScreenActivity;
import com.alrolio.tv.activity.UserInfoActivity;
import com.alrolio.tv.activity.VideoDetailActivity;
import com.alrolio.tv.activity.VideoDownloadDetailActivity;
import com.alrolio.tv.activity.ViewHistoryListActivity;
import com.alrolio.tv.activity.WebViewActivity;
import com.alrolio.tv.activity.WolongCoinActivity;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.bean.VideoDetailPlay;

import java.util.ArrayList;

/**
 * 界面导航类
 */
public class IntentManager {

    /**
     * Starts MainActivity with no extras and no flags, so which task it joins depends on the
     * caller's context and the manifest's launch settings.
     */
    public static void start2MainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as start2LoginNewActivity below: both open LoginNewActivity with no
     * extras, so callers get the same screen from either method.
     */
    public static void start2LoginActivity(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    public static void start2RestartSplashActivity(Context context) {
        Intent intent = new Intent(context, RestartSplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * Identical to start2LoginActivity; keeping both names lets existing callers of either reach
     * the same login screen.
     */
    public static void start2LoginNewActivity(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Registration starts at RegisterFirstActivity with no data handed in, so that screen begins
     * empty.
     */
    public static void start2RegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterFirstActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到忘记密码界面
     * @param context
     */
    public static void start2ForgetPwdStep1Activity(Context context){
        // Step one carries no extras; start2ForgetPwdStep2Activity is the variant that forwards a
        // phone number.
        Intent intent = new Intent(context, ForgetPwdStep1Activity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到忘记密码界面
     * @param context
     */
    public static void start2ForgetPwdStep2Activity(Context context, String phone){
        Intent intent = new Intent(context, ForgetPwdStep2Activity.class);
        // The phone number travels as a plain String extra under "phone". A null or empty phone is
        // stored as given, not rejected.
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
    /**
     * 跳转到反馈界面
     * @param context
     */
    public static void start2FeedbackActivity(Context context){
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到手机充值记录界面
     */
    public  static void  start2PhoneChargeHistory(Context context){
        Intent intent = new Intent(context, PhoneChargeHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * The movie list is written as a Serializable, so every HomeMovie in it must be serializable
     * when the intent is parceled. A very large list can also exceed the Binder transaction size
     * limit and fail at startActivity.
     */
    public static void start2AlbumMovieListActivity(Context context, String title, ArrayList<HomeMovie> movies) {
        Intent i = new Intent(context, AlbumMovieListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putSerializable("movies", movies);
        i.putExtras(mBundle);
        context.startActivity(i);
    }

    /**
     * This overload sends an album id in place of the movie list. Both overloads share the "title"
     * key, so whether "albumId" or "movies" is present shows which overload was used.
     */
    public static void start2AlbumMovieListActivity(Context context, String title, String albumId) {
        Intent i = new Intent(context, AlbumMovieListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putString("albumId", albumId);
        i.putExtras(mBundle);
        context.startActivity(i);
    }

    public static void start2VideoDetailActivity(Context context, String vid) {
        Intent i = new Intent(context, VideoDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this run with a non-Activity context such as the application
        // context, where Android otherwise refuses to start an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        // The video id is the only extra, and a null or empty vid is passed through unchanged.
        mBundle.putString("videoId", vid);
        i.putExtras(mBundle);
        context.startActivity(i);
    }

    public static void start2ViewHistoryListActivity(Context context) {
        Intent i = new Intent(context, ViewHistoryListActivity.class);
        context.startActivity(i);
    }

    public static void start2WebviewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        // setFlags replaces all flags on the intent. None were set before this line, so the result
        // matches the addFlags call in start2VideoDetailActivity and a non-Activity context can be
        // used.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到我的消息列表界面
     * @param context
     */
    public static void start2MyMessageListActivity(Context context){
        Intent intent = new Intent(context, MyMessageListActivity.class);
        context.startActivity(intent);
    }

    public static void start2SystmeMessageListActivity(Context context){
        Intent intent = new Intent(context , SystemMessageListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到我的豆币界面
     * @param context
     */
    public static void start2WolongCoinActivity(Context context){
        Intent intent = new Intent(context, WolongCoinActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转到任务中心界面
     * @param context
     */
    public static void start2MissionCenterActivity(Context context){
        Intent intent = new Intent(context, MissionCenterActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转到兑换中心界面
     * @param context
     */
    public static void start2ExchangeCenterActivity(Context context){
        Intent intent = new Intent(context, ExchangeCenterActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转到我的邀请好友界面
     * @param context
     */
    public static void start2MyInviteListActivity(Context context){
        Intent intent = new Intent(context, MyInviteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到邀请好友分享界面
     * @param context
     */
    public static void start2ShareActivity(Context context){
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }
    /**
     * This is one of three overloads that open ExplorerDetailActivity. This one sends only a
     * serialized movie list, with no "name" key and no NEW_TASK flag.
     */
    public static void start2ExplorerDetailActivity(Context context, ArrayList<HomeMovie> movies) {
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("movies", movies);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The title goes under "name" rather than "title" as in the album list methods, and typeId
     * goes under "albumId". This is the only one of the three overloads that adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start2ExplorerDetailActivity(Context context, String title, String typeId) {
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putString("albumId", typeId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same keys and flag as the typeId overload of start2ExplorerDetailActivity, but
     * targets RecommendDetailActivity.
     */
    public static void start2RecommendDetailActivity(Context context, String title, String typeId) {
        Intent intent = new Intent(context, RecommendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putString("albumId", typeId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Pairs the "name" key with a serialized "movies" list. No NEW_TASK flag is added, so the
     * context passed should be an Activity.
     */
    public static void start2ExplorerDetailActivity(Context context, String title, ArrayList<HomeMovie> movies) {
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putSerializable("movies", movies);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //跳转到搜索
    public static void start2SearchActivity(Context context){
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
    //跳转到收藏列表
    public static void start2FavorListActivity(Context context){
        Intent intent = new Intent(context,FavorListActivity.class);
        context.startActivity(intent);
    }

    //跳转到投屏页面
    public static void start2ThrowScreenActivity(Context context){
        Intent intent = new Intent(context, ThrowScreenActivity.class);
        context.startActivity(intent);
    }
    //跳转到设置界面
    public static void start2SettingActivity(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
    //跳转到用户信息
    public static void start2UserInfoActivity(Activity activity){
        // Takes an Activity rather than a Context, so it can only be called from a screen that is
        // currently alive.
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
    }
    //跳转到好友邀请码界面
    public static void start2FriendInviteCodeActivity(Context context){
        Intent intent = new Intent(context, FriendInviteCodeActivity.class);
        context.startActivity(intent);
    }
    //跳转到账号与安全界面
    public static void start2AccountSecurityActivity(Context context){
        Intent intent = new Intent(context,AccountSecurityActivity.class);
        context.startActivity(intent);
    }
    public static void start2ChangePhoneActivity(Context context){
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }
    public static void start2ChangePwdStep1Activity(Context context){
        Intent intent = new Intent(context,ChangePwdStep1Activity.class);
        context.startActivity(intent);
    }
    public static void start2ChangePwdStep2Activity(Context context, String oldPassword){
        Intent intent = new Intent(context,ChangePwdStep2Activity.class);
        // The oldPassword argument is forwarded unchanged as a String extra under "oldPassword".
        intent.putExtra("oldPassword", oldPassword);
        context.startActivity(intent);
    }

    public static void start2ForgetPwdActivity(Context context){
        Intent intent = new Intent(context,ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    public static void start2InputNicknameActivity(Activity context,int requestCode){
        Intent intent = new Intent(context,InputNicknameActivity.class);
        // startActivityForResult sends InputNicknameActivity's result back to the passed
        // activity's onActivityResult, tagged with requestCode. The caller must compare against
        // the same code to recognise it.
        context.startActivityForResult(intent,requestCode);
    }

    public static void start2MovieFeedBackActivity(Context context,String name){
        Intent intent = new Intent(context,MovieFeedBackActivity.class);
        // The movie name is the only extra, stored under "name".
        intent.putExtra("name",name);
        context.startActivity(intent);
    }
    public static void start2ScreenTVActivity(Activity activity, String currentDeviceName, String url, String videoId, String sources, ArrayList<VideoDetailPlay> plays){
        // The videoId parameter is stored under "title" and sources under "source". They sit
        // beside the device name, the playback url and a serialized list of VideoDetailPlay
        // entries, so readers of this intent must use these exact keys.
        Intent intent = new Intent(activity, ScreenTVActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentDeviceName",currentDeviceName);
        bundle.putString("url",url);
        bundle.putString("title",videoId);
        bundle.putString("source",sources);
        bundle.putSerializable("plays",plays);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static void start2SearchTVActivity(Activity activity, String url, String videoId, String sources, ArrayList<VideoDetailPlay> plays, int selectPos){
        // Uses the same key layout as start2ScreenTVActivity without the device name. It adds
        // selectPos as an int marking the chosen entry in plays.
        Intent intent = new Intent(activity, SearchTVActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",videoId);
        bundle.putString("source",sources);
        bundle.putSerializable("plays",plays);
        bundle.putInt("selectPos",selectPos);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void start2SearchTVActivity(Activity activity, String url, String videoId, String sources, int selectPos){
        // This overload omits the plays list, so a reader asking the bundle for "plays" gets null.
        Intent intent = new Intent(activity, SearchTVActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",videoId);
        bundle.putString("source",sources);
        bundle.putInt("selectPos",selectPos);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void start2InviteActivity(Activity activity){
        Intent intent = new Intent(activity, InviteActivity.class);
        activity.startActivity(intent);
    }

    public static void start2MyDownloadActivity(Context context){
        // Opens NewDownloadActivity, the same target as start2NewDownloadActivity, so the two
        // methods are interchangeable.
        Intent intent = new Intent(context, NewDownloadActivity.class);
        context.startActivity(intent);
    }

    public static void start2NewDownloadActivity(Context context){
        Intent intent = new Intent(context, NewDownloadActivity.class);
        context.startActivity(intent);
    }

    public static void start2DownloadingActivity(Context context){
        Intent intent = new Intent(context, DownloadingActivity.class);
        context.startActivity(intent);
    }

    public static void start2VideoDownloadDetailActivity(Context context, String videoid, String video_store_address, String videoname, int index_number) {
        // Bundles a downloaded video's id, storage path and name under "videoId", "downloadPath"
        // and "title". index_number is stored as an int under "jishu".
        Intent intent = new Intent(context, VideoDownloadDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoid);
        bundle.putString("downloadPath", video_store_address);
        bundle.putString("title", videoname);
        bundle.putInt("jishu", index_number);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start2OuterWebviewActivity(Context context, String url){
        // Builds an implicit VIEW intent with no target class, so the system picks an app that can
        // open the URL. startActivity throws ActivityNotFoundException if no app can.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Uri.parse does not validate its input, so a malformed or scheme-less url still yields a
        // Uri and fails only when the system tries to resolve it.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Unlike start2WebviewActivity, no NEW_TASK flag is set here, so the context should be an
        // Activity.
        context.startActivity(intent);
    }
    //我的
    public static void start2MineActivity(Context context){
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }
    //兑换记录
    public static void start2ExchangeHistoryActivity(Context context){
        Intent intent = new Intent(context, ExchangeListHistoryActivity.class);
        context.startActivity(intent);
    }
    public static void start2DiscoverActivity(Context context){
        Intent intent = new Intent(context, DiscoverActivity.class);
        context.startActivity(intent);
    }

    //我的金币记录列表
    public static void start2CoinHistoryActivity(Context context){
        Intent intent = new Intent(context, CoinListHistoryActivity.class);
        context.startActivity(intent);
    }
    //影视频道
    public static void start2ChannelActivity(Context context, int position, VideoChannel channel){
        Intent intent = new Intent(context,ChannelActivity.class);
        // The position is sent under "type" and the channel under "channel". putExtra compiles
        // only because VideoChannel matches a Parcelable or Serializable overload, so the
        // receiving screen gets a copy of the channel, not the same object.
        intent.putExtra("type",position);
        intent.putExtra("channel",channel);
        context.startActivity(intent);
    }
}
