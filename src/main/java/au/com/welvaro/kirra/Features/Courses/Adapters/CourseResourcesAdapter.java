/*
 * Backs an expandable list in which each group is a lecture (DataItem) and each child is one of
 * its resources (ResourcesItem), both read directly from the list given to the constructor. For
 * each downloadable child row, getChildView decides whether the file is already on the device. It
 * checks the item's completed flag first and then scans the app's Resources folder under external
 * storage, and it shows either the download control or the preview, open and share controls.
 * Download and cancel taps are not carried out here; they are passed to the DownloadFileCallback
 * registered through setCallback, and the host reports back through GetDownloadStatus. Open and
 * share locate the local file by the last path segment of the resource URL.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Courses.Pojo.DataItem;
import au.com.welvaro.kirra.Features.Courses.Pojo.ResourcesItem;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CourseResourcesAdapter extends BaseExpandableListAdapter {
    /**
     * Stays null until setCallback is called; while it is null, download and cancel taps do
     * nothing.
     */
    private DownloadFileCallback downloadFileCallback;
    /**
     * Shared scratch value, overwritten on every bind of a downloadable row and on every share or
     * open tap, so it does not belong to any one row.
     */
    String StrFileURL = "";
    /**
     * Held without copying: the adapter sets completed flags on these items, and changes the
     * caller makes to the list show up on the next redraw.
     */
    private List<DataItem> getLectureTitles;
    View ChildViewReference;
    SavePreferences msavepreferences;
    ViewGroup Childparent;
    private Context mcontext;

    /**
     * In the shown code mAction is either "Download" or "Cancel", and the two positions identify
     * which resource the host should act on.
     */
    public interface DownloadFileCallback {
        void onMethodCallback(String url, int groupPosition, int childposition, String mAction);
    }

    public CourseResourcesAdapter(Context mcontext, List<DataItem> getLectureTitles) {
        this.mcontext = mcontext;
        this.getLectureTitles = getLectureTitles;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group's resource list directly, so an out-of-range position throws rather
        // than returning null.
        return this.getLectureTitles.get(groupPosition).getResources().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child's index serves as its id; hasStableIds returns false, so ids are not expected
        // to survive data changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View GetChildView = convertView;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the parent's layout params are not applied to the
            // row's root view.
            GetChildView = infalInflater.inflate(R.layout.courseresources_row, null);
            Childparent = parent;
            ChildViewReference = GetChildView;
        }

        final ImageView courseImage = (ImageView) GetChildView.findViewById(R.id.couseimage);
        final ImageView downloadImg = (ImageView) GetChildView.findViewById(R.id.download_img);
        final ImageView shareImg = (ImageView) GetChildView.findViewById(R.id.share_img);
        // The typeface is loaded from assets again on every bind rather than cached.
        final Typeface ChildCourseGothicMedium = Typeface.createFromAsset(mcontext.getAssets(),
                "fonts/" + "Roboto-Medium.ttf");
        try {
            msavepreferences = SavePreferences.getInstance(mcontext);
            LinearLayout ChildLayout = (LinearLayout) GetChildView.findViewById(R.id.child_lyout);
            final TextView resourcestitle = (TextView) GetChildView.findViewById(R.id.courseresource_title);
            final TextView resoursesduration = (TextView) GetChildView.findViewById(R.id.courseresource_duration);
            final TextView ResourcesDownloadprogress = (TextView) GetChildView.findViewById(R.id.progress_txt);
            final LinearLayout download_layout = (LinearLayout) GetChildView.findViewById(R.id.download_layout);
            final ProgressBar progressBar = (ProgressBar) GetChildView.findViewById(R.id.progress_bar);
            final ImageView cancelImg = (ImageView) GetChildView.findViewById(R.id.cancel_img);
            resourcestitle.setTypeface(ChildCourseGothicMedium);
            String resourcesTitle = getLectureTitles.get(groupPosition).getResources().get(childPosition).getCustomTitle();
            resourcestitle.setText(resourcesTitle);
            String previewurl;

            int progressServer = getLectureTitles.get(groupPosition).getResources().get(childPosition).getProgress();

            // Color.parseColor throws on an invalid stored colour; the outer catch then leaves the
            // row partly filled.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(msavepreferences.getHeaderBackgroundColour()),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            ResourcesDownloadprogress.setText(progressServer + " %");
            ResourcesDownloadprogress.setVisibility(View.VISIBLE);
            progressBar.setProgress(progressServer);
            // Only values from 2 to 99 show the cancel icon: a progress of 50 shows "50 %" with
            // cancel, while 0, 1 and 100 hide it. The download layout is hidden in both branches.
            if (progressServer > 1 && progressServer < 100) {
                cancelImg.setVisibility(View.VISIBLE);
                cancelImg.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.cancel_img));
                download_layout.setVisibility(View.GONE);
            } else {
                download_layout.setVisibility(View.GONE);
                cancelImg.setVisibility(View.GONE);
            }

            // Rows that are not downloadable hide all four icons and the size text and show only
            // the title.
            if (getLectureTitles.get(groupPosition).getResources().get(childPosition).isIsDownloadable()) {
                StrFileURL = getLectureTitles.get(groupPosition).getResources().get(childPosition).getUrl();
                // Keeps the text after the last slash, so a URL ending in /docs/notes.pdf gives
                // notes.pdf; a URL with no slash is used whole.
                String mFileName = StrFileURL.substring(StrFileURL.lastIndexOf('/') + 1);
                boolean fileexist = getLectureTitles.get(groupPosition).getResources().get(childPosition).isIscompleted();
                if (!fileexist) {
                    // The folder scan runs only when the item is not yet marked completed. A match
                    // sets the flag, so later binds skip the scan.
                    fileexist = checkfileinDirectory(groupPosition, childPosition, mFileName);
                    if (!fileexist) {
                        courseImage.setVisibility(View.GONE);
                        downloadImg.setVisibility(View.VISIBLE);
                        shareImg.setVisibility(View.GONE);
                        resoursesduration.setVisibility(View.VISIBLE);
                    } else {
                        downloadImg.setVisibility(View.GONE);
                        resoursesduration.setVisibility(View.VISIBLE);
                        resoursesduration.setText(getLectureTitles.get(groupPosition).getResources().get(childPosition).getSize());
                        resoursesduration.setTypeface(ChildCourseGothicMedium);
                        courseImage.setVisibility(View.VISIBLE);
                        shareImg.setVisibility(View.VISIBLE);
                        previewurl = getLectureTitles.get(groupPosition).getResources().get(childPosition).getPreviewImage();
                        Utility.ImageGlide(mcontext, previewurl, courseImage);
                    }
                } else {
                    downloadImg.setVisibility(View.GONE);
                    resoursesduration.setVisibility(View.VISIBLE);
                    resoursesduration.setText(getLectureTitles.get(groupPosition).getResources().get(childPosition).getSize());
                    resoursesduration.setTypeface(ChildCourseGothicMedium);
                    courseImage.setVisibility(View.VISIBLE);
                    shareImg.setVisibility(View.VISIBLE);
                    previewurl = getLectureTitles.get(groupPosition).getResources().get(childPosition).getPreviewImage();
                    Utility.ImageGlide(mcontext, previewurl, courseImage);
                }
            } else {
                courseImage.setVisibility(View.GONE);
                resoursesduration.setVisibility(View.GONE);
                shareImg.setVisibility(View.GONE);
                downloadImg.setVisibility(View.GONE);
            }
            // A title tap opens the resource according to its view type id, whether or not it has
            // been downloaded.
            resourcestitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int icon = getLectureTitles.get(groupPosition).getResources().get(childPosition).getViewTypeId();
                    String url = getLectureTitles.get(groupPosition).getResources().get(childPosition).getUrl();
                    OpenLectureResources(String.valueOf(icon), url, getLectureTitles.get(groupPosition).getResources().get(childPosition).getCustomTitle());
                }
            });

            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (downloadFileCallback != null) {
                            String url = getLectureTitles.get(groupPosition).getResources().get(childPosition).getUrl();
                            download_layout.setVisibility(View.GONE);
                            ResourcesDownloadprogress.setVisibility(View.GONE);
                            downloadFileCallback.onMethodCallback(url, groupPosition, childPosition, "Cancel");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.ErrorToast(mcontext, "Can't cancel download", 0);
                    }
                }
            });

            downloadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is called before the row changes to "Downloading..."; if the
                    // callback throws, the row keeps its old state and an error toast is shown.
                    try {
                        if (downloadFileCallback != null) {
                            String url = getLectureTitles.get(groupPosition).getResources().get(childPosition).getUrl();
                            downloadFileCallback.onMethodCallback(url, groupPosition, childPosition, "Download");
                            ResourcesDownloadprogress.setText("Downloading...");
                            ResourcesDownloadprogress.setVisibility(View.VISIBLE);
                            download_layout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.ErrorToast(mcontext, "Can't downlaod file", 0);
                    }
                }
            });

            shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StrFileURL = getLectureTitles.get(groupPosition).getResources().get(childPosition).getUrl();
                    String mFileName = StrFileURL.substring(StrFileURL.lastIndexOf('/') + 1);
                    File mFile = getfilepath(mFileName);
                    shareFile(mFile);
                }
            });

            courseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StrFileURL = getLectureTitles.get(groupPosition).getResources().get(childPosition).getUrl();
                    String mFileName = StrFileURL.substring(StrFileURL.lastIndexOf('/') + 1);
                    StrFileURL = getLectureTitles.get(groupPosition).getResources().get(childPosition).getUrl();
                    try {
                        File mFile = getfilepath(mFileName);
                        if (mFile != null) {
                            Utility.openFile(mcontext, mFile, "LocalStorage");
                        } else {
                            Utility.ErrorToast(mcontext, "Can't open file", 0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return GetChildView;
    }

    public void setCallback(DownloadFileCallback downloadFileCallback) {
        this.downloadFileCallback = downloadFileCallback;
    }

    /**
     * View type 1 treats the URL as a local file path, type 2 opens it in WebViewActivity as a
     * document, and type 3 passes it to Utility.LoadUrl; any other type does nothing.
     */
    private void OpenLectureResources(String icon, String url, String customTitle) {
        Bundle bundle = new Bundle();
        switch (icon) {
            case "1": {
                try {
                    File file = new File(url);
                    Utility.openFile(mcontext, file, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case "2": {
               // WebViewActivity receives the title under "screen", the address under "url" and
               // the flag "Documents"; the cast requires the adapter's context to be an Activity.
               bundle.putString("screen", customTitle);
                bundle.putString("url", url);
                bundle.putBoolean("Documents", true);
                Utility.navigateToActivity((Activity) mcontext, WebViewActivity.class,
                        bundle, false);
            }

            break;
            case "3": {
                Utility.LoadUrl(mcontext, customTitle, url);
            }
            break;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child count is the size of its resource list, so a null resource list
        // throws here.
        return getLectureTitles.get(groupPosition).getResources().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getLectureTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return getLectureTitles.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String Lessonname = "";
        View rowView = convertView;
        final Typeface GroupCourseGothicMedium = Typeface.createFromAsset(mcontext.getAssets(),
                "fonts/" + "Roboto-Regular.ttf");


        Lessonname = getLectureTitles.get(groupPosition).getLectureName();


        if (rowView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mcontext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater
                    .inflate(R.layout.resourceslecture_row, null);
        }
        try {
            final TextView lecturestitle = (TextView) rowView.findViewById(R.id.lecturetitle_txt);
            lecturestitle.setTypeface(GroupCourseGothicMedium);
            lecturestitle.setText(Lessonname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Compares exact file names in <external storage>/<app_name>/Resources. If the folder does not
     * exist, listFiles returns null, the exception is caught and the result is false.
     */
    private boolean checkfileinDirectory(int group_position, int child_position, String mFileName) {
        boolean temp = false;
        try {
            String fpath = Environment.getExternalStorageDirectory().toString();
            File file = new File(fpath, mcontext.getString(R.string.app_name) + "/Resources");
            File[] list = file.listFiles();
            for (int i = 0; i < list.length; i++) {
                if (mFileName.equals(list[i].getName())) {
                    temp = true;
                    // Sets the completed flag as a side effect so later binds treat the file as
                    // present without scanning the folder.
                    getLectureTitles.get(group_position).getResources().get(child_position).setIscompleted(true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Only a value of exactly 100 changes state, by setting the completed flag; other values are
     * ignored. Nothing is redrawn here, so the caller must refresh the list to show the change.
     */
    public void GetDownloadStatus(int percentage, int group_position, int child_position) {
        if (percentage == 100) {
            getLectureTitles.get(group_position).getResources().get(child_position).setIscompleted(true);
        }
    }

    @Nullable
    private File getfilepath(String mFileName) {
        try {
            String fpath = Environment.getExternalStorageDirectory().toString();
            File file = new File(fpath + "/" + mcontext.getString(R.string.app_name) + "/Resources/" + mFileName);
            if (file.exists()) {
                return file;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void shareFile(File mFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type is guessed from the file extension and is null when the extension is
            // unknown.
            String type = URLConnection.guessContentTypeFromName(mFile.getName());
            intent.setType(type);
            try {
                // If the reflective lookup or call throws, the inner catch leaves the intent
                // without EXTRA_STREAM, but the chooser still opens.
                if (Build.VERSION.SDK_INT >= 24) {
                    // Allow sharing a file:// URI on API 24+
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + mFile.getAbsolutePath()));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + mFile.getAbsolutePath()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mcontext.startActivity(Intent.createChooser(intent, "Share File"));
        } catch (Exception e) {
            e.printStackTrace();
            Utility.ErrorToast(mcontext, "Unable to share file", 0);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, although the row's actions are driven by the click
        // listeners set in getChildView.
        return true;
    }
}
