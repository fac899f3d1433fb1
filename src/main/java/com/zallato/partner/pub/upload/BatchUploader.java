/*
 * Uploads a batch of files in parallel on its own pool of eight daemon threads, in one of two
 * modes set by the constructor: a list of paths for uploadAll, or a key-to-path map for
 * uploadAllMap. Each mode submits one callable per item, then shuts the pool down and waits for it
 * before reading the futures, so an instance serves one upload run. Items whose task failed, timed
 * out or was cancelled are left out of the returned results.
 */
package com.zallato.partner.pub.upload;

import android.support.annotation.NonNull;

import com.zallato.core.http.UploadResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CancellationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * 批量图片上传类(多线程)
 */

public class BatchUploader {

    /**
     * Filled only by the list constructor; the three map fields stay null in that mode, and the
     * reverse holds for the map constructor.
     */
    private List<String> imagePaths;           //上传的数据添加的
    private List<Future<UploadResult>> futures; //线程处理任务返回后的数据集合
    private List<UploadResult> results;        //上传完成的数据

    private HashMap<String,String> imageMap;     //上传的数据添加的
    private HashMap<String,Future<HashMap<String, UploadResult>>> futureMap;//线程处理任务返回后的数据集合
    private HashMap<String,UploadResult> resultMap;       //上传完成的数据

    /**
     * 文件类型 默认1
     */
    public static final int TYPE_DEFAULT = 0x01;
    /**
     * Consecutive codes: IMAGE 0x41 (65), VIDEO 66, FILE 67, AUDIO 68, TEXT 69.
     */
    public static final int TYPE_IMAGE = 0x41;           //图片
    public static final int TYPE_VIDEO = TYPE_IMAGE + 1;    //视频
    public static final int TYPE_FILE = TYPE_VIDEO + 1;     //文件
    public static final int TYPE_AUDIO = TYPE_FILE + 1;     //音频
    public static final int TYPE_TEXT = TYPE_AUDIO + 1;     //文本

    /**
     * Instance field, so each uploader gets its own pool from its constructor.
     */
    private ExecutorService uploadExecutor;
    private static final int THREAD_POOL_SIZE = 8;
    /**
     * Set when the instance is created, so the printed time includes any wait between construction
     * and the upload call.
     */
    private Date startTime = new Date();
    public static final Logger LOGGER = Logger.getLogger(BatchUploader.class.getSimpleName());

    private Date endTime;


    /**
     * 构造函数 传入静态初始化的图片地址
     */
    public BatchUploader(List<String> imagePaths){
        // Daemon threads keep idle pool workers from holding the JVM open.
        uploadExecutor  = Executors.newFixedThreadPool(THREAD_POOL_SIZE, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                thread.setDaemon(true);
                return thread;
            }
        });

        this.imagePaths = imagePaths;
        futures = new ArrayList<>();
        results = new ArrayList<>();
    }


    public List<UploadResult> uploadAll(){
        //启用线程池进行图片上传
        for (String imagePath : imagePaths){
            ImageUploadCallable imageUploadCallable = new ImageUploadCallable(imagePath);
            Future<UploadResult> future = uploadExecutor.submit(imageUploadCallable);
            futures.add(future);
        }

        // Shutting down first means each get below waits on a task that has finished or been
        // cancelled; the pool then accepts no new tasks, so a second uploadAll on this instance
        // has its submits rejected.
        shutdownExecutor();

        // Results are read in submission order, but a failed item is only printed and skipped:
        // with three paths and the second failing, the list holds two results and its indexes no
        // longer match imagePaths.
        for (Future<UploadResult> future : futures) {
            try {
                UploadResult result = future.get();
                results.add(result);
            } catch (ExecutionException | InterruptedException | CancellationException e) {
                e.printStackTrace();
            }
        }

        endTime = new Date();
        long time = endTime.getTime() - startTime.getTime();
        System.out.println(">>>uploadSuccess   上传" + "图片" + imagePaths.size() + "张" + "  当前任务时间【" + time +"毫秒】" );

        return results;
    }

    /**
     * 构造函数 传入静态初始化的图片地址   modes 可以做重载
     */
    public BatchUploader(boolean modes,HashMap<String,String> imageMap){
        uploadExecutor  = Executors.newFixedThreadPool(THREAD_POOL_SIZE, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                thread.setDaemon(true);
                return thread;
            }
        });

        this.imageMap = imageMap;
        futureMap = new HashMap<>();
        resultMap = new HashMap<>();
    }

    public HashMap<String,UploadResult> uploadAllMap(){
        //启用线程池进行图片上传
        for (Map.Entry<String,String> entry : imageMap.entrySet()) {
            // Each task gets a one-entry map, so its result can be stored under the key it was
            // submitted with.
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put(entry.getKey(),entry.getValue());
            MapUploadCallable mapUploadCallable = new MapUploadCallable(stringStringHashMap);
            Future<HashMap<String, UploadResult>> future = uploadExecutor.submit(mapUploadCallable);
            futureMap.put(entry.getKey(),future);
        }

        shutdownExecutor();

        // futureMap is a HashMap, so results are gathered in hash order; an input "front" ->
        // "/a.jpg" ends as "front" -> that file's UploadResult, and if a task's map held several
        // values only the last stays under the key.
        for (Map.Entry<String,Future<HashMap<String, UploadResult>>> entry : futureMap.entrySet()) {
            try {
                String key = entry.getKey();
                HashMap<String, UploadResult> uploadResultHashMap = entry.getValue().get();
                for (Map.Entry<String,UploadResult> entry1 : uploadResultHashMap.entrySet()) {
                    resultMap.put(key,entry1.getValue());
                }
            } catch (ExecutionException | InterruptedException | CancellationException e) {
                e.printStackTrace();
            }
        }

        endTime = new Date();
        long time = endTime.getTime() - startTime.getTime();
        System.out.println(">>>uploadSuccess   上传" + "图片" + imageMap.size() + "张" + "  当前任务时间【" + time +"毫秒】" );

        return resultMap;
    }




    /**
     * 任务完成后,关闭线程池 避免资源消耗
     */
    private void shutdownExecutor() {
        try {
            uploadExecutor.shutdown();
            // Waits at most 30 seconds for running uploads, then interrupts running ones and cancels queued ones.
            if (!uploadExecutor.awaitTermination(30, TimeUnit.SECONDS))
                cancelQueued(uploadExecutor.shutdownNow());
        } catch (InterruptedException e) {
            System.out.println("awaitTermination interrupted: " + e);
            cancelQueued(uploadExecutor.shutdownNow());
        }
    }

    /**
     * Tasks returned by shutdownNow were taken off the queue and will not run; cancelling the
     * futures that submit created makes their get throw CancellationException, which the upload
     * loops catch, instead of blocking indefinitely.
     */
    private static void cancelQueued(List<Runnable> queued) {
        for (Runnable runnable : queued) {
            if (runnable instanceof Future) {
                ((Future<?>) runnable).cancel(false);
            }
        }
    }
}
