/*
 * Creates a single Volley request queue the first time one is asked for, and gives that same queue
 * to every later caller. The queue is backed by a 10 MB disk cache in the app's cache directory
 * and uses HttpURLConnection for networking.
 */
package com.dalvaro.netlibrary;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * 持有全局请求队列的单例类
 */
public class RequestQueueHolder {
    // 单例
    static volatile RequestQueueHolder instance;
    /**
     * Set by the constructor rather than by getRequestQueue; once the holder exists, any Context
     * passed later is ignored.
     */
    static volatile RequestQueue requestQueue;
    public RequestQueueHolder(Context context){
        // 10MB 磁盘缓存
        DiskBasedCache cache = new DiskBasedCache(context.getApplicationContext().getCacheDir(), 10485760);
        requestQueue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
        // start() launches the queue's dispatcher threads; without it, added requests would never
        // run.
        requestQueue.start();
    }

    /**
     * 返回请求队列
     * @param context
     * @return
     */
    public static RequestQueue getRequestQueue(Context context){
        if(instance==null){
            synchronized (RequestQueueHolder.class){
                if(instance == null) instance = new RequestQueueHolder(context);
            }
        }
        return requestQueue;
    }
}
