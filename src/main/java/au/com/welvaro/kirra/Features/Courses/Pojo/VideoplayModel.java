/*
 * Wraps the JSON array under "videoStatus" as a list of VideoStatusItem. A missing key leaves the
 * list null, and toString prints it through each item's toString.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoplayModel {

    @SerializedName("videoStatus")
    private List<VideoStatusItem> videoStatus;

    @Override
    public String toString() {
        return
                "VideoplayModel{" +
                        "videoStatus = '" + videoStatus + '\'' +
                        "}";
    }

    public List<VideoStatusItem> getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(List<VideoStatusItem> videoStatus) {
        this.videoStatus = videoStatus;
    }
}
