/*
 * Loads the lectures and resources of one course by id from a Retrofit service and shows them as
 * an expandable list, with lectures as groups and resources as children, or shows an empty layout
 * with the server's message. The adapter calls back into onMethodCallback with a Download or
 * Cancel action. Downloads go through PRDownloader into a Resources folder under the app-named
 * directory on external storage. Progress and completion are written into the shared
 * getLectureTitles items, and the list is refreshed with notifyDataSetChanged. downloadIds links
 * each group:child position to its downloader id, so cancel and completion checks find the right
 * download. An inner AsyncTask offers a second download path over URLConnection with its own
 * progress reporting.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Courses.Adapters.CourseResourcesAdapter;
import au.com.welvaro.kirra.Features.Courses.DownloadDirectory.DirectoryHelper;
import au.com.welvaro.kirra.Features.Courses.Pojo.CourseResourcesResponse;
import au.com.welvaro.kirra.Features.Courses.Pojo.DataItem;
import au.com.welvaro.kirra.Features.Courses.Pojo.ResourcesItem;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.GetLecturesAndResourcesByCourseId;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's DownloadFileCallback so the adapter can pass download and cancel
 * requests for a group/child position back to this fragment.
 */
public class PaidCourseResources extends Fragment implements CourseResourcesAdapter.DownloadFileCallback {

    private SavePreferences mSavePreferences;
    @BindView(R.id.empty_layout)
    LinearLayout empty_lyout;
    @BindView(R.id.resources_list)
    ExpandableListView resources_list;
    View rootview;
    /**
     * Holds only the most recently started download; a Cancel action uses downloadIds instead.
     */
    private int downloadId;
    /**
     * Keys are "group:child", so group 2, child 0 gives "2:0". An entry is added only after
     * start() returns, and a later download at the same position overwrites it.
     */
    private final Map<String, Integer> downloadIds = new HashMap<>();
    /**
     * Reassigned for each lecture while a response is parsed, so after the loop it holds only the
     * last lecture's resources.
     */
    private List<ResourcesItem> LectureResources;
    /**
     * The list the adapter displays and the download listeners update by index. It is rebuilt on
     * each successful response, so positions match the server's order.
     */
    private List<DataItem> getLectureTitles;
    private CourseResourcesAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Written by getFileName, which also returns it.
     */
    private String name = "";

    public PaidCourseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_courseresources, container, false);
        ButterKnife.bind(this, rootview);
        // Installs a process-wide default handler each time this view is created, replacing any
        // handler set before.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));
        mSavePreferences = SavePreferences.getInstance(getActivity());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Below API 18 uses absolute indicator bounds; otherwise uses relative bounds and a
        // different drawable. At width 1080 and density 3, the bounds run from 960 to 1065.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            resources_list.setIndicatorBounds(width - GetDipsFromPixel(40), width - GetDipsFromPixel(5));
            resources_list.setGroupIndicator(getActivity().getResources().getDrawable(R.drawable.paidcourses_expandindicator));
        } else {
            resources_list.setIndicatorBoundsRelative(width - GetDipsFromPixel(40), width - GetDipsFromPixel(5));
            resources_list.setGroupIndicator(getActivity().getResources().getDrawable(R.drawable.paidcourses_expandindicatorbelowmashmellow));
        }
        // Fetches only when connected; otherwise shows a toast and no request is made.
        if (Utility.isConnectionAvailable(getActivity())) {
            // Dismisses any earlier dialog first, so recreating the view does not leave a second
            // dialog on screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
            // The arguments Bundle must be present; a missing int key gives 0 as the course id.
            InvokePaidCourseResourcse(getArguments().getInt("ComapnyCourseId"));
        } else {
            Utility.ErrorToast(getActivity(), getString(R.string.internetconnection), Toast.LENGTH_SHORT);
        }
        // Keeps only one group open. previousGroup starts at -1, so the first expand collapses -1;
        // expanding 0 then 3 collapses group 0.
        resources_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    resources_list.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
        return rootview;
    }

    /**
     * Treats the value as dp and returns pixels, rounded to nearest by adding 0.5 before
     * truncating: 40 at density 2.0 gives 80.5, which becomes 80.
     */
    public int GetDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * The call is enqueued asynchronously; Retrofit on Android runs these callbacks on the main
     * thread, where the views are touched.
     */
    private void InvokePaidCourseResourcse(int Id) {
        GetLecturesAndResourcesByCourseId CompanyIntentService = ApiClient.getInterceptorClient().create(GetLecturesAndResourcesByCourseId.class);
        Call<CourseResourcesResponse> courseResourcesResponseCall = CompanyIntentService.getLecturesAndResourcesByCourseId(Id);
        courseResourcesResponseCall.enqueue(new Callback<CourseResourcesResponse>() {
            @Override
            public void onResponse(Call<CourseResourcesResponse> call, Response<CourseResourcesResponse> response) {
                // Dismissed here without a null check, before any branch runs; the later
                // null-checked dismissals repeat it.
                progressDialog.dismiss();
                // A code accepted by handleError still needs the body's status string to equal
                // "true", ignoring case, before the data is used.
                if (Utility.handleError(response.code())) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        ArrayList<DataItem> LecturesList = new ArrayList<DataItem>();
                        LecturesList.addAll(response.body().getData());
                        getLectureTitles = new ArrayList<>();
                        for (DataItem ViewLectures : LecturesList) {
                            // Each resource is copied into a new ResourcesItem that also carries
                            // its lecture's id and name. The final false and 0 arguments set the
                            // starting state of every item.
                            LectureResources = new ArrayList<>();
                            for (ResourcesItem Resources : ViewLectures.getResources()) {
                                LectureResources.add(new ResourcesItem(ViewLectures.getId(), ViewLectures.getLectureName(), Resources.getCompanyDocumentId(), Resources.getViewTypeId(),
                                        Resources.getDescription(), Resources.getCustomTitle(), Resources.getFileTypeId(), Resources.getUrl(), Resources.getCompanyId(), Resources.isIsDownloadable(),
                                        Resources.getSize(), Resources.getCustomDescription(), Resources.getId(), Resources.getPreviewImage(), false, 0));
                            }
                            // Group order follows the server's lecture order, and that order is
                            // what GroupPosition indexes in later callbacks.
                            getLectureTitles.add(new DataItem(ViewLectures.getId(), ViewLectures.getLectureName(), LectureResources));
                        }
                        // A new adapter is built for each successful response.
                        AddDatatoAdapter();
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String message = response.body().getMessage();
                        EmptyviewExpose(message);
                    }
                } else {
                    // For a rejected code, the error body is read and turned into a message by
                    // GetErrorBody. Any exception while reading is only logged, and the views stay
                    // as they were.
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String errorbody = Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        EmptyviewExpose(errorbody);
                    } catch (Exception ex) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseResourcesResponse> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Reached on network or conversion failure; reporting is left to CheckException.
                Utility.CheckException(getActivity(), t);
            }
        });
    }

    /**
     * Registers this fragment as the adapter's callback, shows the list and hides the empty
     * layout.
     */
    private void AddDatatoAdapter() {
        adapter = new CourseResourcesAdapter(getActivity(), getLectureTitles);
        adapter.setCallback(this);
        resources_list.setAdapter(adapter);
        resources_list.setVisibility(View.VISIBLE);
        empty_lyout.setVisibility(View.GONE);
    }

    /**
     * The inverse of AddDatatoAdapter: hides the list and fills the empty layout with msg.
     */
    private void EmptyviewExpose(String msg) {
        empty_lyout.setVisibility(View.VISIBLE);
        resources_list.setVisibility(View.GONE);
        Utility.EmptyLayoutView(getActivity(), empty_lyout, msg);
    }

    /**
     * Action is compared ignoring case, and other values do nothing. Cancel with no stored id for
     * that position does nothing. Any exception in either branch shows the download error toast.
     */
    @Override
    public void onMethodCallback(String documenturl, int GroupPosition, int Childposition, String Action) {
        try {
            if (Action.equalsIgnoreCase("Download")) {
                DirectoryHelper.createDirectory(getActivity());
                DownloadFiles(documenturl, GroupPosition, Childposition);
            } else if (Action.equalsIgnoreCase("Cancel")) {
                Integer id = downloadIds.get(GroupPosition + ":" + Childposition);
                if (id != null) {
                    PRDownloader.cancel(id);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Utility.ErrorToast(getActivity(), getString(R.string.filedownloaderror), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void DownloadFiles(String documentUrl, final int GroupPosition, final int Childposition) {
        try {
            // Creates only the app-named folder; mkdir makes a single level, so the Resources
            // subfolder is not created here.
            File sdcard = Environment.getExternalStorageDirectory();
            String folderName = sdcard.toString();
            File folder = new File(folderName, getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdir();
            }
            // The file name is the last URL segment: a URL ending in /docs/guide.pdf gives
            // guide.pdf. If there is no slash, lastIndexOf returns -1 and the whole string is
            // used.
            String Filename = documentUrl.substring(documentUrl.lastIndexOf("/") + 1);
            // Resolves to <external root>/<app_name>/Resources; File drops the trailing slash.
            final String FullPath = String.valueOf(new File(folderName, getString(R.string.app_name) + "/" + "Resources" + "/"));
            // start() returns the downloader id. The listeners capture GroupPosition and
            // Childposition to update the matching item.
            downloadId = PRDownloader.download(documentUrl, FullPath, Filename)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                        }

                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            PRDownloader.cancel(downloadIds.get(GroupPosition + ":" + Childposition));
                        }

                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(com.downloader.Progress downloadProgress) {
                            // Integer percent: 250 of 1000 bytes gives 25. The value is stored on
                            // the item, then the whole list is refreshed.
                            long progressPercent = downloadProgress.currentBytes * 100 / downloadProgress.totalBytes;
                            getLectureTitles.get(GroupPosition).getResources().get(Childposition).setProgress((int) progressPercent);
                            adapter.notifyDataSetChanged();
                        }
                    }).start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Marks the item completed only if the downloader reports COMPLETED
                            // for this download's own id.
                            com.downloader.Status progress = PRDownloader.getStatus(downloadIds.get(GroupPosition + ":" + Childposition));
                            if (progress == com.downloader.Status.COMPLETED) {
                                getLectureTitles.get(GroupPosition).getResources().get(Childposition).setIscompleted(true);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // On failure the item is marked not completed, the list is refreshed
                            // and a toast is shown.
                            getLectureTitles.get(GroupPosition).getResources().get(Childposition).setIscompleted(false);
                            adapter.notifyDataSetChanged();
                            try {
                                Utility.ErrorToast(getActivity(), "Can't download the file at this time", Toast.LENGTH_SHORT);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utility.ErrorToast(getActivity(), "Can't download the file at this time", Toast.LENGTH_SHORT);
                            }
                        }

                    });
            // Stored under the same key format that the Cancel action and the completion check
            // look up.
            downloadIds.put(GroupPosition + ":" + Childposition, downloadId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns "ExampleApp/Resources/" plus the last URL segment, stores it in name and prints the
     * indices. For a 20-character URL whose last slash is at index 10, start is 10, end is 20 and
     * the segment is characters 11 to 19.
     */
    public String getFileName(String documentUrl) {
        int start = documentUrl.lastIndexOf("/");
        int end = documentUrl.length();
        name = documentUrl.substring(start + 1, end);
        name = "ExampleApp/Resources" + "/" + name;
        System.out.println("Start:" + start + "\t\tEnd:" + end + "\t\tName:" + name);
        return name;
    }


    /**
     * Downloads each URL in paths in turn into the Resources folder. Percentages are reported to
     * the adapter for the single group/child position given to the constructor.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        String[] paths;
        int current = 0;
        int GroupPosition;
        int Childposition;

        public DownloadFileAsync(String[] paths, int GroupPosition, int Childposition) {
            this.paths = paths;
            this.GroupPosition = GroupPosition;
            this.Childposition = Childposition;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // The loop bound comes from the varargs count, while URLs are read from paths. current
            // advances only after a file has been fully written.
            int rows = f_url.length;
            while (current < rows) {
                try {
                    System.out.println("Current:  " + current + "\t\tRows: " + rows);
                    URL url = new URL(paths[current]);
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    // Percent is total*100/lengthOfFile: 512 bytes of 2048 gives 25.
                    int lengthOfFile = connection.getContentLength();

                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(), 512);
                    byte data[] = new byte[512];
                    String Filename = paths[current].substring(paths[current].lastIndexOf("/") + 1);
                    long total = 0;
                    File sdcard = Environment.getExternalStorageDirectory();
                    String folderName = sdcard.toString();
                    File folder = new File(folderName, getString(R.string.app_name));
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    String path = folderName + "/" + getString(R.string.app_name) + "/" + "Resources" + "/" + Filename;
                    File file = new File(path);
                    // Opened in append mode, so bytes are added after any existing content of a
                    // file with the same name.
                    OutputStream output = new FileOutputStream(file, true);

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                    current += 1;
                } catch (FileNotFoundException ex) {
                    // A missing file also refreshes the list and shows a toast on the UI thread;
                    // other exceptions are only cancelled and logged.
                    cancel(true);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            Utility.ErrorToast(getActivity(), "Can't download the file at this time", Toast.LENGTH_SHORT);
                        }
                    });
                    ex.printStackTrace();
                } catch (Exception ex) {
                    cancel(true);
                    ex.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // Turns the published string back into an int and passes it, with the task's
            // positions, to the adapter.
            int downloadProgress = Integer.parseInt(progress[0]);
            adapter.GetDownloadStatus(downloadProgress, GroupPosition, Childposition);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(String file_url) {
            // doInBackground always returns null, so this prints null.
            System.out.println("unused: " + file_url);
        }

    }
}
