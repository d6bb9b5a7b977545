package au.com.welvaro.kirra.Features.Courses.DownloadDirectory;

import android.content.Context;
import android.os.Environment;

import au.com.welvaro.kirra.R;

import java.io.File;

/**
 * Prepares the folder that course resources are downloaded to:
 * <external storage>/<app_name>/Resources, the path PaidCourseResources writes to and
 * CourseResourcesAdapter reads from.
 */
public class DirectoryHelper {

    /**
     * Creates the app folder and its Resources subfolder when they are missing, and returns the
     * Resources folder.
     */
    public static File createDirectory(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name) + "/" + "Resources");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
