package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Courses.Activities.CourseDetails;
import au.com.welvaro.kirra.Features.Courses.Adapters.LecturesandSectionsAdapter;
import au.com.welvaro.kirra.Features.Courses.BackGroundService.UpdateCourseStatus;
import au.com.welvaro.kirra.Features.Courses.Pojo.CourseSectionandLectures;
import au.com.welvaro.kirra.Features.Courses.Pojo.LectureDetails;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.GetSectionsandLecturesByCourseId;
import au.com.welvaro.kirra.Features.Courses.VideoPlayStatusDataBase;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.WebViewActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Content of a purchased course (arguments "ComapnyCourseId", "screen" and optionally
 * "CourseImage"): its sections and lectures with the user's progress, a player for the selected
 * lecture, and tabs to the course's resources, text notes and image notes. Video progress is kept
 * in VideoPlayStatusDataBase and uploaded by UpdateCourseStatus when the screen is left.
 */
public class LecturesandSections extends Fragment implements LecturesandSectionsAdapter.SectionCallback, View.OnClickListener {
    @BindView(R.id.documentlyout)
    LinearLayout documentlyout;
    @BindView(R.id.open_btn)
    Button open_btn;
    @BindView(R.id.leture_img)
    ImageView leture_img;
    @BindView(R.id.video_thumbimg)
    ImageView video_thumbimg;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youtube_player_view;
    @BindView(R.id.vidoeplayer_divider)
    View vidoeplayer_divider;
    @BindView(R.id.tab_lyout)
    LinearLayout tabLyout;
    @BindView(R.id.resources_lyout)
    LinearLayout resources_lyout;
    @BindView(R.id.textnote_lyout)
    LinearLayout textnote_lyout;
    @BindView(R.id.imgnote_lyout)
    LinearLayout imgnote_lyout;
    @BindView(R.id.lectureslbl_txt)
    TextView lectureslbl_txt;
    @BindView(R.id.lectures_list)
    RecyclerView lectures_list;

    private View rootview;
    private SavePreferences mSavePreferences;
    private ProgressDialog progressDialog;
    private LecturesandSectionsAdapter adapter;
    private ArrayList<LectureDetails> lectureDetailsList = new ArrayList<>();
    private int CourseId;
    /**
     * Row of the lecture shown in the player area, and the last second the player reported for it.
     */
    private int currentposition = 0;
    private float currentsecond = 0;
    /**
     * True only while the current lecture's video plays, so a pause sent after switching lectures
     * is not stored against the new lecture.
     */
    private boolean isPlaying = false;
    /**
     * The player once a video has been loaded into it.
     */
    private YouTubePlayer player;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_lecturesand_sections, container, false);
        ButterKnife.bind(this, rootview);
        mSavePreferences = SavePreferences.getInstance(getActivity());
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));
        CourseId = getArguments().getInt("ComapnyCourseId");
        lectureslbl_txt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"));

        // The course image stands in for the video until play is tapped.
        if (!Utility.isEmptyString(getArguments().getString("CourseImage"))) {
            Utility.ImageGlide(getActivity(), getArguments().getString("CourseImage"), video_thumbimg);
        }
        Utility.Youtubecontrols(youtube_player_view);
        youtube_player_view.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                currentsecond = second;
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                if (state == PlayerConstants.PlayerState.PLAYING) {
                    isPlaying = true;
                } else if (state == PlayerConstants.PlayerState.PAUSED && isPlaying) {
                    isPlaying = false;
                    SaveProgress(currentposition, "Started");
                } else if (state == PlayerConstants.PlayerState.ENDED) {
                    isPlaying = false;
                    SaveProgress(currentposition, "Completed");
                }
            }
        });
        btnPlay.setOnClickListener(this);
        open_btn.setOnClickListener(this);
        resources_lyout.setOnClickListener(this);
        textnote_lyout.setOnClickListener(this);
        imgnote_lyout.setOnClickListener(this);

        if (Utility.isConnectionAvailable(getActivity())) {
            progressDialog = Utility.getProgressDialog(getActivity(), getString(R.string.please_wait_msg));
            InvokeSectionsandLectures();
        } else {
            Utility.ErrorToast(getActivity(), getString(R.string.internetconnection), 0);
        }
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The player pauses when the screen stops and is released with the view.
        getViewLifecycleOwner().getLifecycle().addObserver(youtube_player_view);
    }

    private void InvokeSectionsandLectures() {
        GetSectionsandLecturesByCourseId service = ApiClient.getInterceptorClient().create(GetSectionsandLecturesByCourseId.class);
        Call<CourseSectionandLectures> call = service.getSectionsandLecturesByCourseId(String.valueOf(CourseId), mSavePreferences.getUserId());
        call.enqueue(new Callback<CourseSectionandLectures>() {
            @Override
            public void onResponse(Call<CourseSectionandLectures> call, Response<CourseSectionandLectures> response) {
                progressDialog.dismiss();
                try {
                    if (Utility.handleError(response.code())) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            AddLectures(response.body().getData());
                        } else {
                            Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                        }
                    } else {
                        Utility.GetErrorBody(getActivity(), response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), 1);
                }
            }

            @Override
            public void onFailure(Call<CourseSectionandLectures> call, Throwable t) {
                progressDialog.dismiss();
                Utility.CheckException(getActivity(), t);
            }
        });
    }

    /**
     * Flattens the sections into one lecture list; the first lecture of each section carries the
     * section title, which the adapter shows as a header.
     */
    private void AddLectures(List<CourseSectionandLectures.SectionsItem> sections) {
        lectureDetailsList = new ArrayList<>();
        String Companyid = Utility.getcompanyid(getActivity());
        for (CourseSectionandLectures.SectionsItem section : sections) {
            if (section.getLectureDetails() == null) {
                continue;
            }
            for (int i = 0; i < section.getLectureDetails().size(); i++) {
                LectureDetails details = section.getLectureDetails().get(i);
                details.setSectionTitle(section.getSectionTitle());
                details.setIssectionexists(i == 0);
                details.setLectureid(details.getId());
                details.setCompanyId(Companyid);
                if (details.getLectureStatus() == null) {
                    details.setLectureStatus("Not Started");
                }
                lectureDetailsList.add(details);
            }
        }
        adapter = new LecturesandSectionsAdapter(getActivity(), lectureDetailsList);
        adapter.setCallback(this);
        lectures_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        lectures_list.setItemAnimator(new DefaultItemAnimator());
        lectures_list.setAdapter(adapter);
        if (lectureDetailsList.size() > 0) {
            ShowLecture(0);
        } else {
            btnPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the lecture at position in the player area: a video shows the thumbnail and play
     * button, any other type the document panel with its icon and open button.
     */
    private void ShowLecture(final int position) {
        LectureDetails details = lectureDetailsList.get(position);
        currentposition = position;
        currentsecond = 0;
        isPlaying = false;
        // Only a player already playing is paused: a callback queued before it is ready could run
        // after the next play's loadVideo and stop it.
        if (player != null) {
            player.pause();
        }
        youtube_player_view.setVisibility(View.GONE);
        if ("Video".equalsIgnoreCase(details.getLectureType())) {
            documentlyout.setVisibility(View.GONE);
            video_thumbimg.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);
            vidoeplayer_divider.setVisibility(View.VISIBLE);
        } else {
            video_thumbimg.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
            vidoeplayer_divider.setVisibility(View.GONE);
            documentlyout.setVisibility(View.VISIBLE);
            try {
                Utility.ImageGlide(getActivity(), details.getIcon(), leture_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the current video from where the user left it: the later of the server's elapsed time
     * and the one stored locally. A completed lecture starts again from 0.
     */
    private void PlayVideo() {
        final LectureDetails details = lectureDetailsList.get(currentposition);
        final String videoId = CourseDetails.extractYoutubeVideoId(details.getUrl());
        float start = 0;
        if (!"Completed".equalsIgnoreCase(details.getLectureStatus())) {
            VideoPlayStatusDataBase database = new VideoPlayStatusDataBase(getActivity());
            start = Math.max(details.getElapsedTime(), database.getlecturevideostatus(String.valueOf(details.getLectureid())));
            database.close();
        }
        final float startseconds = start;
        btnPlay.setVisibility(View.GONE);
        video_thumbimg.setVisibility(View.GONE);
        youtube_player_view.setVisibility(View.VISIBLE);
        youtube_player_view.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
            @Override
            public void onYouTubePlayer(@NonNull YouTubePlayer youTubePlayer) {
                player = youTubePlayer;
                youTubePlayer.loadVideo(videoId, startseconds);
            }
        });
    }

    /**
     * Stores the lecture's status and elapsed seconds through the adapter, which updates the row
     * and the local database. A completed lecture stays completed when watched again.
     */
    private void SaveProgress(int position, String status) {
        if (adapter == null || position >= lectureDetailsList.size()) {
            return;
        }
        if ("Completed".equalsIgnoreCase(lectureDetailsList.get(position).getLectureStatus())) {
            status = "Completed";
        }
        adapter.updateprogreess(position, status, Math.round(currentsecond));
    }

    /**
     * Hands the locally stored progress to UpdateCourseStatus, which uploads it and clears the
     * records.
     */
    private void UploadProgress() {
        VideoPlayStatusDataBase database = new VideoPlayStatusDataBase(getActivity());
        try {
            if (database.getvideoRecords().size() > 0) {
                UpdateCourseStatus.enqueueWork(getActivity(), new Intent(getActivity(), UpdateCourseStatus.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Adapter callback: keeps the progress of the lecture that was playing, then shows the tapped
     * one.
     */
    @Override
    public void onMethodCallback(int position, LectureDetails details, int lastpostion) {
        if (isPlaying) {
            SaveProgress(lastpostion, "Started");
        }
        ShowLecture(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPlaying) {
            isPlaying = false;
            SaveProgress(currentposition, "Started");
        }
        UploadProgress();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("ComapnyCourseId", CourseId);
        bundle.putString("screen", getArguments().getString("screen"));
        switch (v.getId()) {
            case R.id.btnPlay:
                PlayVideo();
                break;
            case R.id.open_btn:
                LectureDetails details = lectureDetailsList.get(currentposition);
                bundle.putString("screen", details.getLectureTitle());
                bundle.putString("url", details.getUrl());
                bundle.putBoolean("Documents", true);
                Utility.navigateToActivity(getActivity(), WebViewActivity.class, bundle, false);
                break;
            case R.id.resources_lyout:
                OpenTab(new PaidCourseResources(), bundle);
                break;
            case R.id.textnote_lyout:
                OpenTab(new PaidCoursesNote(), bundle);
                break;
            case R.id.imgnote_lyout:
                OpenTab(new PaidCourseImageNotes(), bundle);
                break;
        }
    }

    /**
     * Shows a tab's screen in place of this one, back returning here. The notes screens load their
     * list once started and visible to the user, so the tab is marked visible as it opens.
     */
    @SuppressWarnings("deprecation")
    private void OpenTab(Fragment tab, Bundle bundle) {
        tab.setUserVisibleHint(true);
        Utility.replaceFragment((AppCompatActivity) getActivity(), tab, tab.getClass().getSimpleName(), bundle, true);
    }
}
