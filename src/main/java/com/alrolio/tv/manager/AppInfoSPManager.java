/*
 * Stores the user's account, ad timing, download and API endpoint settings in two private
 * SharedPreferences files, "default_preferences" for user data and "default_preferences_api" for
 * endpoints, tokens, version and the ad link. getInstance creates the single instance lazily and
 * runs init before publishing it, so every getter and setter finds its preferences and editors
 * ready. Each setter writes through a cached Editor and calls commit, which writes synchronously,
 * so the value is stored when the call returns. Getters return fixed defaults when a key was never
 * written.
 */
package com.alrolio.tv.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrolio.tv.App;
import com.alrolio.tv.bean.ZhiZhangNgBean;
import com.alrolio.tv.util.ConstantConfig;

public class AppInfoSPManager {
	/**
	 * volatile so that a thread reading the field outside the lock sees the instance only after
	 * init has finished.
	 */
	private static volatile AppInfoSPManager instance;
	private SharedPreferences mSP;
	/**
	 * One editor per file is kept and reused by every setter; commit applies whatever that editor
	 * holds, so all pending puts on it are written together.
	 */
	private SharedPreferences.Editor mEditor;
	private SharedPreferences mApiSP;
	/**
	 * Editor for the API file; only the API-side setters and clearAdUrl write through it.
	 */
	private SharedPreferences.Editor mApiEditor;

	private AppInfoSPManager() {
	}

	public static AppInfoSPManager getInstance() {
		if (instance == null) {
			synchronized (AppInfoSPManager.class) {
				if (instance == null) {
					// init runs on a local variable before the field is assigned, so a thread
					// passing the unsynchronized null check never gets an instance whose
					// preferences are still null.
					AppInfoSPManager manager = new AppInfoSPManager();
					manager.init();
					instance = manager;
				}
			}
		}
		return instance;
	}

	/**
	 * Clears only the user file; keys in the API file, such as domain, tokens, version and ad
	 * link, are kept.
	 */
	public void clearAll() {
		mEditor.clear();
		mEditor.commit();
	}

	public void init() {
		mSP = App.getContext().getSharedPreferences("default_preferences",
				Context.MODE_PRIVATE);
		mApiSP = App.getContext().getSharedPreferences(
				"default_preferences_api", Context.MODE_PRIVATE);
		mEditor = mSP.edit();
		mApiEditor = mApiSP.edit();
	}

	/**
	 * A missing userid and an empty one both count as not logged in, because the getter defaults
	 * to "" and isEmpty treats both alike.
	 */
	public boolean isLogined() {
		if (!TextUtils.isEmpty(mSP.getString("userid", "")))
			return true;
		else
			return false;
	}

	public void setUserId(String userId) {
		mEditor.putString("userid", userId)
				.commit();
	}

	public String getUserId() {
		return mSP.getString("userid", "");
	}

	public String getUsername() {
		return mSP.getString("username", "");
	}

	public void setUsername(String username) {
		mEditor.putString("username", username)
				.commit();
	}

	public String getInviteCode() {
		return mSP.getString("inviteCode", "");
	}

	public void setInviteCode(String inviteCode) {
		mEditor.putString("inviteCode", inviteCode).commit();
	}

	public long getCoin() {
		return mSP.getLong("coin", 0L);
	}

	public void setCoin(long coin) {
		mEditor.putLong("coin", coin)
				.commit();
	}

	public int getGetVersionCode() {
		// Read from the API file, not the user file, so clearAll leaves the stored version
		// untouched; 0 when never set.
		return mApiSP.getInt("version", 0);
	}

	public void setVersionCode(int vsn) {
		mApiEditor.putInt("version", vsn).commit();
	}

	public String getUserAvator() {
		// These string getters default to null rather than "", so callers must handle null, unlike
		// getUserId and getUsername.
		return mSP.getString("userAvator", null);
	}

	public void setUserAvator(String avator) {
		mEditor.putString("userAvator", avator).commit();
	}

	public float getUserBalance() {
		return mSP.getFloat("balance", 0.00f);
	}

	public void setUserBalance(float balance) {
		mEditor.putFloat("balance", balance)
				.commit();
	}

	public String getUserPhone() {
		return mSP.getString("phone", null);
	}

	public void setUserPhone(String phone) {
		mEditor.putString("phone", phone).commit();
	}

	public String getUsertoken() {
		return mSP.getString("token", null);
	}

	public void setUsertoken(String token) {
		mEditor.putString("token", token)
				.commit();
	}

	public String getUserIntroduction() {
		return mSP.getString("introduction", null);
	}

	public void setUserIntroduction(String introduction) {
		mEditor.putString("introduction", introduction).commit();
	}

	public int getUserVip() {
		return mSP.getInt("vip", 0);
	}

	public void setUserVip(int vip) {
		mEditor.putInt("vip", vip).commit();
	}

	public String getUserVipStart() {
		return mSP.getString("vipStart", null);
	}

	public void setSplashAdTime(long time) {
		mEditor.putLong("splashAdTime", time)
				.commit();
	}

	public Long getSplashAdTime() {
		// Boxed return type, but never null, because getLong always supplies the 0 default.
		return mSP.getLong("splashAdTime", 0L);
	}

	public void setVideoAdTime(long time) {
		mEditor.putLong("videoAdTime", time)
				.commit();
	}

	public Long getVideoAdTime() {
		return mSP.getLong("videoAdTime", 0L);
	}

	public void setVideoAdNumber(int number) {
		mEditor.putInt("videoAdNumber", number)
				.commit();
	}

	public Integer getVideoAdNumber() {
		return mSP.getInt("videoAdNumber", 0);
	}

	public void setUserVipStart(String timeStamp) {
		mEditor.putString("vipStart", timeStamp).commit();
	}

	/**
	 * 存储NgBean
	 */
	public void setNGConfig(ZhiZhangNgBean bean) {
		// The whole bean is stored as one JSON string under "ngConfig" and rebuilt by getNGConfig.
		Gson gson = new Gson();
		mEditor.putString("ngConfig",
				gson.toJson(bean)).commit();
	}

	public ZhiZhangNgBean getNGConfig() {
		Gson gson = new Gson();
		// When nothing is stored the lookup yields null and Gson returns null for a null JSON
		// string, so callers receive null.
		return gson.fromJson(mSP.getString("ngConfig", null),
				ZhiZhangNgBean.class);
	}

	public String getUserVipEnd() {
		return mSP.getString("vipEnd", null);
	}

	public void setUserVipEnd(String timeStamp) {
		mEditor.putString("vipEnd", timeStamp).commit();
	}

	/**
	 * 搜索关键字
	 */
	public String getSearchKeywords() {
		return mSP.getString("keywords", null);
	}

	public void setSearchKeywords(String keyWords) {
		mEditor.putString("keywords", keyWords)
				.commit();
	}

	public String getApiDomain() {
		// Falls back to a fixed host when no domain has been saved, so requests still have a base
		// address on first launch.
		return mApiSP.getString("apidomain",
				"http://203.0.113.10");
	}

	public void setApiDomain(String domain) {
		mApiEditor.putString("apidomain", domain)
				.commit();
	}
	public void setGetNGToken(String getngtoken) {
		mApiEditor.putString("getngtoken",
				getngtoken).commit();
	}
	public String getGetNGToken() {
		return mApiSP.getString("getngtoken",
				"http://203.0.113.10");
	}
	public void setNGToken(String ngToken) {
		mApiEditor.putString("ngtoken", ngToken)
				.commit();
	}

	public String getNGToken() {
		return mApiSP.getString("ngtoken",
				"http://203.0.113.10");
	}

	public void setNGTokenId(String ngtokenid) {
		mApiEditor.putString("ngtokenid", ngtokenid)
				.commit();
	}

	public String getNGTokenId() {
		return mApiSP.getString("ngtokenid",
				"http://203.0.113.10");
	}

	public String getApiPlay() {
		return mApiSP.getString("apiplay",
				"http://203.0.113.10");
	}

	public void setApiPlay(String play) {
		mApiEditor.putString("apiplay", play)
				.commit();
	}

	public int getDownloadTaskNum() {
		// Defaults to ConstantConfig.MAX_DOWNLOADD_NUM until a value is saved.
		return mSP.getInt("taskNum", ConstantConfig.MAX_DOWNLOADD_NUM);
	}

	public void setDownloadTaskNum(int taskNum) {
		mEditor.putInt("taskNum", taskNum)
				.commit();
	}

	/**
	 * 广告链接
	 */
	public String getAdUrl() {
		return mApiSP.getString("adUrl", "");
	}

	public void setAdUrl(String adUrl) {
		mApiEditor.putString("adUrl", adUrl)
				.commit();
	}

	public void clearAdUrl() {
		// Writes an empty string rather than removing the key; getAdUrl returns "" in both cases,
		// so the result is the same.
		mApiEditor.putString("adUrl", "")
				.commit();
	}

	/**
	 * 设置是否已签到
	 */
	public void setIsSignIn(boolean isSignIn) {
		mEditor.putBoolean("isSignIn", isSignIn)
				.commit();
	}

	public Boolean getisSignIn() {
		// Boxed type, but never null because false is the default.
		return mSP.getBoolean("isSignIn", false);
	}
}
