/*
 * Builds the M3U8VodOption that the Aria download library uses for HLS playlist downloads.
 * Segments stay as separate files, an index file is generated, and key-file and segment URLs from
 * the playlist are rewritten into absolute URLs. KeyUrlConverter and VodTsUrlConverter resolve
 * paths starting with "/" against the playlist URL's scheme and host, and other relative paths
 * against the playlist's directory.
 */
package com.alrolio.tv.util;

import android.net.Uri;
import android.util.Log;

import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.processor.IKeyUrlConverter;
import com.arialyy.aria.core.processor.ITsMergeHandler;
import com.arialyy.aria.core.processor.IVodTsUrlConverter;

import java.util.ArrayList;
import java.util.List;

public class M3U8OptionUtil {

    /**
     * 获取配置
     */
    public static M3U8VodOption getM3U8Option() {
        M3U8VodOption option = new M3U8VodOption();
        //不将ts分块合并成一个文件
        option.merge(false);

        //通知Aria在HLS下载完成时生成全局索引
        option.generateIndexFile();

        //自定义key.key url
        option.setKeyUrlConverter(new KeyUrlConverter());

        option.setVodTsUrlConvert(new VodTsUrlConverter());

        return option;
    }

    /**
     * 自定义key文件url
     */
    private static class KeyUrlConverter implements IKeyUrlConverter {

        /**
         * @param m3u8Path m3u8文件路径，可能是唯一标识，也可能是本地路径
         * @param tsListUrl m3u8切片列表url地址
         * @param keyStr m3u8文件中，key文件的url或path
         */
        @Override
        public String convert(String m3u8Path, String tsListUrl, String keyStr) {
            Uri uri = Uri.parse(m3u8Path);
            Log.e("fjsioad",m3u8Path);
            if (keyStr.startsWith("http")) {
                //直接返回keystr，不进行任何处理
                return keyStr;
            } else if (keyStr.startsWith("/")){
                //keystr是绝对路径，拼接m3u8url的协议和主机
                return uri.getScheme() + "://" + uri.getAuthority() + keyStr;
            }
            //keystr是相对路径，在m3u8url所在目录的基础上拼接
            String tsUrl = m3u8Path.substring(0, m3u8Path.lastIndexOf("/"));
            return tsUrl + "/" + keyStr;
        }
    }


    static class TsMergeHandler implements ITsMergeHandler {

        @Override
        public boolean merge(M3U8Entity m3U8Entity, List<String> list) {
            m3U8Entity.getKeyPath();
            MyLog.d("TEST----m3u8 keypath:"+m3U8Entity.getKeyPath()+";cache dir:"+m3U8Entity.getCacheDir()+";filepath:"+m3U8Entity.getFilePath());
            return false;
        }
    }

    static class VodTsUrlConverter implements IVodTsUrlConverter {

        @Override
        public List<String> convert(String m3u8Url, List<String> tsUrl) {
            MyLog.d("TEST--m3u8Url:"+m3u8Url);
            // Everything before the last "/" is the playlist's directory. A url containing no "/"
            // makes lastIndexOf return -1, and substring then throws.
            String tsParent = m3u8Url.substring(0, m3u8Url.lastIndexOf("/"));
            Uri m3u8UrlTsParent = Uri.parse(tsParent);
            MyLog.d("TEST--m3u8UrlTsParent:"+m3u8UrlTsParent.getAuthority());
            if (tsUrl != null && tsUrl.size() > 0) {
                // Only the first entry is checked. If it is absolute, the whole list is returned
                // untouched, including any relative entries after it.
                if (tsUrl.get(0).startsWith("http://") || tsUrl.get(0).startsWith("https://")) {
                    return tsUrl;
                }
                List<String> newUrl = new ArrayList<>();
                for (String url : tsUrl) {
                    String realUrl = null;
                    if (url.startsWith("/")) {
                        realUrl =
                            m3u8UrlTsParent.getScheme() + "://" + m3u8UrlTsParent.getAuthority() + url;
                    } else {
                        realUrl = tsParent + "/" + url;
                    }

                    newUrl.add(realUrl);
                    MyLog.d("TEST--m3u8--newurl:" + realUrl);
                }
                return newUrl;
            } else {
                MyLog.d("TEST--m3u8--tsurl:" + tsUrl);
                // A null or empty list is handed back as is, so Aria gets nothing rewritten.
                return tsUrl;
            }
        }
    }
}
