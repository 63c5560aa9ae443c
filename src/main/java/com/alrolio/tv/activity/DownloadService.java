package com.alrolio.tv.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Downloads the episodes that the download screens hand to it.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
