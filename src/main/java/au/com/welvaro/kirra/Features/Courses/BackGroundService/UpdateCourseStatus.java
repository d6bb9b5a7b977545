/*
 * Uploads the locally stored video play records whose elapsed time is not zero and deletes the
 * local records after a successful upload. Callers start it with enqueueWork; onHandleWork reads
 * and filters the database, runs the blocking network call on RxJava's computation scheduler and
 * waits on a latch until the call ends. Outcomes reach onSuccess or onErrors on the main thread,
 * and each result is sent as a local broadcast with the action "my.own.broadcast" and a "result"
 * text extra.
 */
package au.com.welvaro.kirra.Features.Courses.BackGroundService;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.Features.Courses.Pojo.VideoStatusItem;
import au.com.welvaro.kirra.Features.Courses.Pojo.VideoplayModel;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.CoursesInteface;
import au.com.welvaro.kirra.Features.Courses.VideoPlayStatusDataBase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class UpdateCourseStatus extends JobIntentService {
    /**
     * JobIntentService requires every enqueue for this class to use this same id.
     */
    private static final int JOB_ID = 102;
    Disposable mDisposable;
    private VideoPlayStatusDataBase videoPlayStatusDataBase;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, UpdateCourseStatus.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            videoPlayStatusDataBase = new VideoPlayStatusDataBase(UpdateCourseStatus.this);
            VideoplayModel videoplayModel = new VideoplayModel();
            List<VideoStatusItem> mvideoStatusItems = new ArrayList<VideoStatusItem>();
            for (VideoStatusItem videoStatusItem : videoPlayStatusDataBase.getvideoRecords()) {
                // Records with zero elapsed time are left out; if every record is zero, an empty
                // list is still uploaded.
                if (videoStatusItem.getElapsedTime() != 0) {
                    mvideoStatusItems.add(videoStatusItem);
                }
            }
            videoplayModel.setVideoStatus(mvideoStatusItems);
            CoursesInteface coursesInteface = ApiClient.getInterceptorClient().create(CoursesInteface.class);
            // execute() blocks on the computation thread, and this work waits until it has
            // returned. An exception it throws or an unsuccessful response reaches onErrors; a
            // successful response leads to onSuccess. All three callbacks run on the main thread.
            final CountDownLatch done = new CountDownLatch(1);
            // The emitter sends no values, only completion or an error, so the subscriber receives
            // exactly one of onSuccess or onErrors.
            mDisposable = Flowable.create((FlowableEmitter<Double> emitter) -> {
                if (!coursesInteface.getUpdatevideprogress(videoplayModel).execute().isSuccessful()) {
                    emitter.onError(new IllegalStateException("server rejected the upload"));
                    return;
                }
                emitter.onComplete();
            }, BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.computation())
                    .doFinally(done::countDown)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            d -> onProgress(d),
                            e -> onErrors(e),
                            () -> onSuccess()
                    );
            // countDown runs before observeOn hands the result to the main thread, so this can
            // return, and the job can end, before onSuccess or onErrors has run; an interrupt is
            // caught below and only printed.
            done.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onErrors(Throwable t) {
        sendBroadcastMeaasge("Error in file upload " + t.getMessage());
        Log.e("TAG", "onErrors: ", t);
    }

    private void onProgress(Double d) {
        // Converts a fraction to a whole percentage by truncation, e.g. 0.5 gives 50 and 0.999
        // gives 99.
        int percent = (int) (d * 100);
        sendBroadcastMeaasge("Uploading in progress... " + percent);
        Log.v("TAG", "onProgress: " + d);
    }

    private void onSuccess() {
        try {
            sendBroadcastMeaasge("File uploading successful ");
            // Deletes every stored record, including the zero-elapsed ones that were not part of
            // the upload.
            new VideoPlayStatusDataBase(UpdateCourseStatus.this).deleteAllRecords();
            Log.v("TAG", "onSuccess: Video Data Uploaded");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered only inside this app's process; receivers must register for "my.own.broadcast" and
     * read the "result" string.
     */
    public void sendBroadcastMeaasge(String msg) {
        Intent intent = new Intent("my.own.broadcast");
        intent.putExtra("result", msg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
