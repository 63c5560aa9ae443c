/*
 * Holds one episode download as a row of the episode download table, which the download service
 * creates, queries and updates through its DAO. It carries the video and episode identity, the
 * download URL and task, progress and state, the saved file path, the playback resume point and
 * M3U8 key data. The full constructor fills every persisted column; isDownloading, speed, isSelect
 * and failRetryCount are left at their Java defaults there and are set through setters. compareTo
 * orders rows by jishu, so sorting a list puts episodes in ascending episode-number order.
 */
package com.alrolio.tv.model;

public class DownloadMoviePlay implements Comparable<DownloadMoviePlay> {
    /**
     * Boxed so it can be null on a new object; the service orders its queries by this key.
     */
    private Long id;
    private long videoId;// 影片id
    private int episode;// 剧集

    private String playUrl;// 播放地址

    private int source;// 播放源
    /**
     * The service fills this with the play source's getNgVideoId value as a string, not with the
     * account id.
     */
    private String userId;

    /**
     * Set by the service from DateUtil.getFormatTime at the moment the episode is queued.
     */
    private String downloadTime;// 下载时间

    /**
     * Episode number used, together with videoId, by the service to find a row and by compareTo
     * for sorting.
     */
    private int jishu;
    private String title;
    /**
     * The service treats 2 as finished and any value below 2 as unfinished; a new row keeps the
     * int default 0 and so counts as unfinished.
     */
    private int downloadState;// 下载状态
    private String imgUrl;// 下载图片url
    private String downloadUrl;// 下载地址
    /**
     * The service only overwrites this with values above 0.
     */
    private int downloadProgress; // 下载进度
    /**
     * The service finds a row by this id and takes the first match.
     */
    private long taskId;//下载任务id
    /**
     * Int flag starting at 0; not part of the full constructor.
     */
    private int isDownloading=0;// 是否正在下载
    private String speed;//下载速度
    private String totalFileSize;// 文件大小
    private String filePath;//文件保存路径
    /**
     * Selection flag for the object in memory; two accessor pairs, isSelect/setSelect and
     * getIsSelect/setIsSelect, act on this same field.
     */
    private boolean isSelect;//标记是否被选中
    private long videoTotalTime;//视频总时长
    private long lastViewTime;//最后一次播放时间
    private int lastViewProgress;//最后一次播放位置
    
    private String m3u8KeyName;//M3U8密钥名
    /**
     * Starts at 0 for each new object and is not set by the full constructor.
     */
    private int failRetryCount = 0;
    /**
     * Set from the isKeyMovie argument passed to the service's saveMoviePlay.
     */
    private int isKeyMovie;
    /**
     * Changed by the service's updateDownloadMerFile, and only while the row is unfinished.
     */
    private int isMergeFile; // 合并文件状态

    /**
     * Copied from the play source's getBaseHost when the row is created.
     */
    private String baseHost;
    private String key;//密钥
    
    /**
     * Used by the service when queuing a new episode; every field is then filled through setters.
     */
    public DownloadMoviePlay() {
    }

    /**
     * Sets all persisted columns in one call; isDownloading, speed, isSelect and failRetryCount
     * keep their defaults.
     */
    public DownloadMoviePlay(Long id, long videoId, int episode, String playUrl, int source, String userId,
    		String downloadTime, int jishu, String title,
                             int downloadState, String imgUrl, String downloadUrl, int downloadProgress,
                             long taskId, String filePath, long videoTotalTime, long lastViewTime, int lastViewProgress,
                             String m3u8KeyName, int isKeyMovie, int isMergeFile, String totalFileSize,
                             String baseHost, String key) {
        this.id = id;
        this.videoId = videoId;
        this.episode = episode;
        this.playUrl = playUrl;
        this.source = source;
        this.userId = userId;
        this.downloadTime = downloadTime;
        this.jishu = jishu;
        this.title = title;
        this.downloadState = downloadState;
        this.imgUrl = imgUrl;
        this.downloadUrl = downloadUrl;
        this.downloadProgress = downloadProgress;
        this.taskId = taskId;
        this.filePath = filePath;
        this.videoTotalTime = videoTotalTime;
        this.lastViewTime = lastViewTime;
        this.lastViewProgress = lastViewProgress;
        this.m3u8KeyName = m3u8KeyName;
        this.isKeyMovie = isKeyMovie;
        this.isMergeFile = isMergeFile;
		this.totalFileSize = totalFileSize;
		this.baseHost = baseHost;
		this.key = key;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVideoId() {
        return this.videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getEpisode() {
        return this.episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDownloadTime() {
        return this.downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getJishu() {
    	return this.jishu;
    }
    
    public void setJishu(int jishu) {
    	this.jishu = jishu;
    }
    
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDownloadProgress() {
        return this.downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

	public int getIsDownloading() {
		return isDownloading;
	}

	public void setIsDownloading(int isDownloading) {
		this.isDownloading = isDownloading;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
	
	public String getTotalFileSize() {
		return totalFileSize;
	}

	public void setTotalFileSize(String totalFileSize) {
		this.totalFileSize = totalFileSize;
	}
	
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	/**
	 * Same field as getIsSelect below; both accessor styles exist side by side.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	public boolean getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
    public long getVideoTotalTime() {
		return videoTotalTime;
	}

	public void setVideoTotalTime(long videoTotalTime) {
		this.videoTotalTime = videoTotalTime;
	}

    public long getLastViewTime() {
		return lastViewTime;
	}
    
	public void setLastViewTime(long lastViewTime) {
		this.lastViewTime = lastViewTime;
	}

    public int getLastViewProgress() {
		return lastViewProgress;
	}

	public void setLastViewProgress(int lastViewProgress) {
		this.lastViewProgress = lastViewProgress;
	}

    public String getM3u8KeyName() {
    	return m3u8KeyName;
    }
    
	public int getFailRetryCount() {
		return failRetryCount;
	}

	public void setFailRetryCount(int failRetryCount) {
		this.failRetryCount = failRetryCount;
	}
    
	public void setM3u8KeyName(String m3u8KeyName) {
		this.m3u8KeyName = m3u8KeyName;
	}

	public int getIsKeyMovie() {
		return isKeyMovie;
	}

	public void setIsKeyMovie(int isKeyMovie) {
		this.isKeyMovie = isKeyMovie;
	}
	
	public int getIsMergeFile() {
		return isMergeFile;
	}

	public void setIsMergeFile(int isMergeFile) {
		this.isMergeFile = isMergeFile;
	}
	
	/**
	 * Orders by jishu only, ignoring videoId: jishu 3 against 5 gives -2, so episode 3 sorts
	 * first, and two rows with equal jishu compare as equal even if they belong to different
	 * videos.
	 */
	@Override
	public int compareTo(DownloadMoviePlay another) {
		return this.getJishu()-another.getJishu();
	}
	
	public String getBaseHost() {
		return baseHost;
	}

	public void setBaseHost(String baseHost) {
		this.baseHost = baseHost;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
