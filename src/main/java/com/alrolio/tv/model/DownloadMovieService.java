/*
 * Reads and writes download records through two DAOs from DBManager's session: one row per video
 * (DownloadMovie) and one row per episode (DownloadMoviePlay). saveDownloadMovie stores a video's
 * details once; saveMoviePlay adds an episode row unless one with the same jishu and download URL
 * already exists; the update methods then change progress, merge state or whole rows. The query
 * methods split episodes by downloadState, with 2 meaning finished and anything below 2 meaning
 * unfinished. Video-level rows are always written and looked up with the literal user id "userid".
 * Each query is built fresh and bound to the calling thread through forCurrentThread.
 */
package com.alrolio.tv.model;

import android.content.Context;
import android.text.TextUtils;

import com.alrolio.tv.App;
import com.alrolio.tv.bean.VideoDetail;
import com.alrolio.tv.bean.VideoDetailPlay;
import com.alrolio.tv.dao.DownloadMovieDao;
import com.alrolio.tv.dao.DownloadMoviePlayDao;
import com.alrolio.tv.util.DateUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.ToastManager;

import java.util.Date;
import java.util.List;

public class DownloadMovieService {
	private Context context;
	/**
	 * Not volatile; getInstance is static synchronized, so creation and init happen under the
	 * class lock.
	 */
	private static DownloadMovieService movieService;
	private DownloadMovieDao movieDao;// 下载表tab
	private DownloadMoviePlayDao moviePlayDao; // 下载剧集表

	private DownloadMovieService() {
	}

	/**
	 * Every call takes the class lock, even after creation; init runs before the first return, so
	 * both DAOs are set for every caller.
	 */
	public synchronized static DownloadMovieService getInstance() {
		if (movieService == null) {
			movieService = new DownloadMovieService();
			movieService.init(App.getContext());
		}

		return movieService;
	}

	/**
	 * Both DAOs come from the same DBManager session; this must run before any other method, which
	 * getInstance guarantees.
	 */
	public void init(Context context) {
		this.context = context;
		movieDao = DBManager.getInstance().getDaoSession()
				.getDownloadMovieDao();
		moviePlayDao = DBManager.getInstance().getDaoSession()
				.getDownloadMoviePlayDao();

	}

	/**
	 * Exposes the episode DAO to callers that need queries this class does not offer.
	 */
	public DownloadMoviePlayDao getMoviePlayDao() {
		return this.moviePlayDao;
	}

	/**
	 * 获取所有正在下载的tab
	 */
	public List<DownloadMoviePlay> getAllDownloadingMovies() {
		// Rows with a null videoId are skipped; state below 2 selects unfinished episodes, in
		// ascending id order, at most 1000.
		List<DownloadMoviePlay> DownloadMoviePlays = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.VideoId.isNotNull(),
						DownloadMoviePlayDao.Properties.DownloadState
								.lt(2))
				.orderAsc(DownloadMoviePlayDao.Properties.Id).limit(1000)
				.build().forCurrentThread().list();
		return DownloadMoviePlays;
	}

	/**
	 * 获取所有下载完成tab
	 */
	public List<DownloadMoviePlay> getAllDownloadedMovies() {
		// Same filter as the list of unfinished episodes, but only state 2, finished episodes.
		List<DownloadMoviePlay> DownloadMoviePlay = moviePlayDao.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.VideoId.isNotNull(),
						DownloadMoviePlayDao.Properties.DownloadState
								.eq(2))
				.orderAsc(DownloadMoviePlayDao.Properties.Id).limit(1000)
				.build().forCurrentThread().list();
		return DownloadMoviePlay;
	}

	/**
	 * Finished episodes of one video only, ascending id, at most 1000.
	 */
	public List<DownloadMoviePlay> getAllDownloadedMoviesById(long videoId) {
		List<DownloadMoviePlay> DownloadMoviePlay = moviePlayDao.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId),
						DownloadMoviePlayDao.Properties.DownloadState
								.eq(2))
				.orderAsc(DownloadMoviePlayDao.Properties.Id).limit(1000)
				.build().forCurrentThread().list();
		return DownloadMoviePlay;
	}

	/**
	 * 更新合并文件
	 * @param videoId
	 * @param jishu
	 * @param downloadMergeFile	合并文件状态
	 */
	public void updateDownloadMerFile(long videoId, int jishu, int downloadMergeFile) {
		// Only unfinished rows of this video and episode change; a finished row with the same keys
		// keeps its merge state. Each row is written by its own update call.
		List<DownloadMoviePlay> DownloadMoviePlays = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId),
						DownloadMoviePlayDao.Properties.Jishu.eq(jishu),
						DownloadMoviePlayDao.Properties.DownloadState
								.lt(2))
				.orderDesc(DownloadMoviePlayDao.Properties.Id).build()
				.forCurrentThread().list();
		for (DownloadMoviePlay temp : DownloadMoviePlays) {
			temp.setIsMergeFile(downloadMergeFile);
			moviePlayDao.update(temp);
		}
	}
	
	public void updateDownloadPregress(long videoId, int jishu,int downloadProgress) {
		List<DownloadMoviePlay> DownloadMoviePlays = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId),
						DownloadMoviePlayDao.Properties.Jishu.eq(jishu),
						DownloadMoviePlayDao.Properties.DownloadState
								.lt(2))
				.orderDesc(DownloadMoviePlayDao.Properties.Id).build()
				.forCurrentThread().list();
		// Progress of 0 or below is ignored: passing 0 leaves a stored 40 at 40.
		if (downloadProgress > 0)
			for (DownloadMoviePlay temp : DownloadMoviePlays) {
				temp.setDownloadProgress(downloadProgress);
				moviePlayDao.update(temp);

			}
	}

	/**
	 * With several finished copies of one episode, the one with the highest id is returned; null
	 * when none exists.
	 */
	public DownloadMoviePlay getDownloadMoviePlay(long videoId,int jishu) {
		List<DownloadMoviePlay> DownloadMoviePlays = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.DownloadState
						.eq(2),
						DownloadMoviePlayDao.Properties.VideoId.eq(videoId),
						DownloadMoviePlayDao.Properties.Jishu.eq(jishu))
				.orderDesc(DownloadMoviePlayDao.Properties.Id).limit(1000)
				.build().forCurrentThread().list();
		if (DownloadMoviePlays != null && DownloadMoviePlays.size() > 0)
			return DownloadMoviePlays.get(0);
		else
			return null;
	}
	
	public List<DownloadMoviePlay> getDownloadMoviePlays(String videoId) {
		// All finished episodes of the video, ordered by jishu so episodes come out in number
		// order.
		List<DownloadMoviePlay> smallMovies = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.DownloadState
						.eq(2),
						DownloadMoviePlayDao.Properties.VideoId.eq(videoId))
				.orderAsc(DownloadMoviePlayDao.Properties.Jishu).limit(1000)
				.build().forCurrentThread().list();
		return smallMovies;
	}
	
	/**
	 * 更新downloadMoive tab
	 * @param downloadMovie
	 * @param downloadMoivePlay
	 */
	public void updateDownloadMovieStateRecord(DownloadMovie downloadMovie,
			DownloadMoviePlay downloadMoivePlay) {
		// The video row is written first, then the episode row; each update matches its row by
		// primary key.
		updateDownloadMovieState(downloadMovie);
		updateDownloadMovieState(downloadMoivePlay);
	}

	private void updateDownloadMovieState(DownloadMovie downloadMovie) {
		movieDao.update(downloadMovie);
	}

	public void updateDownloadMovieState(DownloadMoviePlay downloadMoivePlay) {
		moviePlayDao.update(downloadMoivePlay);
	}

	/**
	 * 删除下载记录
	 * 
	 * @param videoId
	 * @param downloadMoivePlay
	 */
	public void deleteDownloadMovieStateRecord(String videoId,
			DownloadMoviePlay downloadMoivePlay) {
		// Removes every video-level row for this videoId under "userid", then the given episode
		// row; other episode rows of the same video are not touched.
		deleteDownloadMovie(videoId);
		deleteDownloadMoviePlay(downloadMoivePlay);
	}

	private void deleteDownloadMovie(String videoId) {
		List<DownloadMovie> DownloadMovies = movieDao.queryBuilder()
				.where(DownloadMovieDao.Properties.VideoId.eq(videoId),
						DownloadMovieDao.Properties.UserId.eq("userid"))
				.build().forCurrentThread().list();
		if (DownloadMovies != null && DownloadMovies.size() > 0) {
			for (DownloadMovie downloadMovie : DownloadMovies) {
				deleteDownloadMovie(downloadMovie);
			}

		}
	}

	private void deleteDownloadMovie(DownloadMovie downloadMovie) {
		movieDao.delete(downloadMovie);
	}

	public void deleteDownloadMoviePlay(DownloadMoviePlay downloadMoviePlay) {
		moviePlayDao.delete(downloadMoviePlay);
	}

	public void saveDownloadMovie(VideoDetail videoDetail) {
		MyLog.d("TEST---videoId:" + (videoDetail == null ? "null" : videoDetail.getVideoId()));
		// A null detail or a negative videoId stores nothing; an id of 0 passes this check.
		if (videoDetail == null || videoDetail.getVideoId() < 0)
			return;
		MyLog.d("TEST---videoId:" + videoDetail.getVideoId());
		// unique() expects at most one match and returns null when there is none.
		DownloadMovie downloadMovie = movieDao.queryBuilder()
				.where(DownloadMovieDao.Properties.VideoId
						.eq(videoDetail.getVideoId()),
						DownloadMovieDao.Properties.UserId.eq("userid"))
				.build().forCurrentThread().unique();
		// A row is written only when none exists, so a later call with newer details does not
		// refresh an existing row.
		if (downloadMovie == null) {
			downloadMovie = new DownloadMovie();
			downloadMovie.setVideoId(videoDetail.getVideoId());
			downloadMovie.setTitle(videoDetail.getTitle());
			downloadMovie.setType(videoDetail.getType());
			downloadMovie.setArea(videoDetail.getArea());
			downloadMovie.setYear(videoDetail.getYear());
			downloadMovie.setCategory(videoDetail.getCategory());
			downloadMovie.setIntroduction(videoDetail.getIntroduction());
			downloadMovie.setDirector(videoDetail.getDirector());
			downloadMovie.setActor(videoDetail.getActor());
			downloadMovie.setImgUrl(videoDetail.getImgUrl());
			downloadMovie.setUpdateText(videoDetail.getUpdateText());
			downloadMovie.setUserId("userid");
			// playJson is copied only when non-empty; otherwise the new row's playJson stays
			// unset.
			if (!TextUtils.isEmpty(videoDetail.getPlayJson()))
				downloadMovie.setPlayJson(videoDetail.getPlayJson());
			downloadMovie.setDownloadUrl(videoDetail.getDownloadUrl());
			MyLog.d("TEST---playjson:" + videoDetail.getPlayJson());
			movieDao.insertOrReplace(downloadMovie);
		}

	}

	public DownloadMovie getDownloadMovieInfo(String videoId) {
		MyLog.d("TEST---videoId:" + videoId);
		// Returns the first matching video row, or null when there is none.
		List<DownloadMovie> list = movieDao.queryBuilder()
				.where(DownloadMovieDao.Properties.VideoId.eq(videoId),
						DownloadMovieDao.Properties.UserId.eq("userid"))
				.build().forCurrentThread().list();
		if (list != null && list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	public void saveMoviePlay(VideoDetailPlay videoDetailPlay, int jishu, String title, String imgUrl,
			long videoId, long taskId, String filePath, int isKeyMovie) {
		if (videoDetailPlay == null)
			return;
		// The duplicate check matches jishu and download URL across all videos, not just videoId:
		// if episode 1 with the same URL is already stored, the toast is shown and nothing is
		// inserted.
		List<DownloadMoviePlay> smallMovies = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.VideoId.isNotNull(),
						DownloadMoviePlayDao.Properties.Jishu.eq(jishu),
						DownloadMoviePlayDao.Properties.DownloadUrl
								.eq(videoDetailPlay.getDownloadUrl()))
				.orderDesc(DownloadMoviePlayDao.Properties.Id).limit(1000)
				.build().forCurrentThread().list();
		if (smallMovies.size() > 0) {
			ToastManager.showToast("已经添加到下载列表了");
			return;
		}
		MyLog.d("TEST---play:" + videoDetailPlay.getTitle());
		DownloadMoviePlay downloadMoviePlay = new DownloadMoviePlay();
		downloadMoviePlay.setVideoId(videoId);
		downloadMoviePlay.setEpisode(videoDetailPlay.getEpisode());
		downloadMoviePlay.setPlayUrl(videoDetailPlay.getPlayUrl());
		downloadMoviePlay.setBaseHost(videoDetailPlay.getBaseHost());
		downloadMoviePlay.setSource(videoDetailPlay.getSource());
		downloadMoviePlay.setDownloadTime(DateUtil
				.getFormatTime(new Date()));
		// The row's userId receives the play source's getNgVideoId value as a string.
		downloadMoviePlay.setUserId(String.valueOf(videoDetailPlay
				.getNgVideoId()));
		MyLog.d("TEST-----haha jishu:" + jishu);
		downloadMoviePlay.setJishu(jishu);
		downloadMoviePlay.setTitle(title);
		downloadMoviePlay.setImgUrl(imgUrl);
		downloadMoviePlay.setDownloadUrl(videoDetailPlay.getDownloadUrl());
		// Starting progress comes from the play source; downloadState is never set here, so it
		// stays 0 and the row appears in the unfinished list.
		downloadMoviePlay
				.setDownloadProgress(videoDetailPlay.getDownloadProgress());
		downloadMoviePlay.setTaskId(taskId);
		downloadMoviePlay.setFilePath(filePath);
		downloadMoviePlay.setIsKeyMovie(isKeyMovie);
		moviePlayDao.insertOrReplace(downloadMoviePlay);
	}

	public List<DownloadMoviePlay> getMovieDownloadPlays(long videoId) {
		// Every episode row of the video in any state, highest id first, at most 1000.
		List<DownloadMoviePlay> downloadMoviePlays = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId))
				.orderDesc(DownloadMoviePlayDao.Properties.Id).limit(1000)
				.build().forCurrentThread().list();
		return downloadMoviePlays;
	}

	public DownloadMoviePlay getMovieDownloadPlaysByTaskId(long taskId) {
		// No ordering is applied, so if several rows share a taskId, which one is returned is not
		// fixed; null when none match.
		List<DownloadMoviePlay> downloadMoviePlays = moviePlayDao
				.queryBuilder()
				.where(DownloadMoviePlayDao.Properties.TaskId.eq(taskId))
				.build().forCurrentThread().list();
		if (downloadMoviePlays != null && downloadMoviePlays.size() > 0) {
			return downloadMoviePlays.get(0);
		}

		return null;
	}
}
