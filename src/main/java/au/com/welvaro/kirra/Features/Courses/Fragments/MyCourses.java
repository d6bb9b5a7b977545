/*
 * Shows the signed-in user's courses in a list, loaded from the network when the fragment's view
 * is created. onCreateView binds the views, reads the screen title from the arguments and the
 * company and user ids from saved preferences, then starts the request only if a connection is
 * available. The asynchronous callback either fills the RecyclerView through MyCoursesAdapter or
 * shows the empty layout with an error message. The progress dialog field is shared between
 * creation and the callback, and each outcome dismisses it.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Courses.Adapters.MyCoursesAdapter;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.MyCoursesInterFace;
import au.com.welvaro.kirra.Model.MyCoursesModel;
import au.com.welvaro.kirra.Model.UserCourses;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCourses extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.empty_layout) LinearLayout empty_lyout;
    @BindView(R.id.mycourses) RecyclerView mycourses;
    View rootview;
    private SavePreferences mSavePreferences;
    /**
     * Start as empty strings; Companyid is replaced from preferences before the request is made.
     */
    private String Companyid = "", StrScreenName = "",StrCoursesmessge = "";
    private ProgressDialog progressDialog;
    FrameLayout frameLayout;
    List<UserCourses> mycourseslist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_my_courses, container, false);
        ButterKnife.bind(this, rootview);
        // Replaces the process-wide default handler each time this view is created, not just for
        // this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));
        mSavePreferences = SavePreferences.getInstance(getActivity());
        // Requires a "screen" argument; its value becomes the action bar title of the hosting
        // DashBoard.
        StrScreenName = getArguments().getString("screen");
        ((DashBoard) getActivity()).setActionBarTitle(StrScreenName);
        mycourseslist = new ArrayList<>();
        frameLayout = ((DashBoard) getActivity()).getFrameLayout();
        Companyid = mSavePreferences.getCompanyId();
        // An empty stored company id falls back to the fixed id "2", so the request always sends a
        // non-empty company id.
        if (Companyid.isEmpty()) {
            Companyid = "2";
        }

        if (Utility.isConnectionAvailable(getActivity())) {
            // Dismisses any dialog left from an earlier creation before a new one replaces the
            // reference.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = Utility.getProgressDialog(getActivity(), getString(R.string.please_wait_msg));
            InvokeMyCourses();


        } else {
            // With no connection no request is sent, so the list and empty layout keep their
            // layout defaults.
            Utility.ErrorToast(getActivity(), getString(R.string.internetconnection), 0);
        }

        return rootview;
    }

    /**
     * Sends the company id and saved user id. The result arrives later in onResponse or onFailure,
     * and both dismiss the dialog.
     */
    private void InvokeMyCourses() {
        ApiClient.getInterceptorClient().create(MyCoursesInterFace.class).
                getMycoursesResponse(Companyid, mSavePreferences.getUserId())
                .enqueue(new Callback<MyCoursesModel>() {
                    @Override
                    public void onResponse(Call<MyCoursesModel> call, Response<MyCoursesModel> response) {
                        // Utility.handleError decides from the HTTP code alone which branch runs.
                        // The error branch reads the error body instead of the parsed body.
                        if (Utility.handleError(response.code())) {
                            // The server signals success with the string "true" in the body's
                            // status, compared ignoring case.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                // A fresh list is built from the response data on each call, so
                                // the adapter does not share the body's list.
                                ArrayList<UserCourses> media = new ArrayList<>();
                                media.addAll(response.body().getData());
                                MyCoursesAdapter myCoursesAdapter = new MyCoursesAdapter(getActivity(),media);
                                mycourses.setLayoutManager(new LinearLayoutManager(getActivity()));
                                mycourses.setItemAnimator(new DefaultItemAnimator());
                                mycourses.setAdapter(myCoursesAdapter);
                                empty_lyout.setVisibility(View.GONE);
                                mycourses.setVisibility(View.VISIBLE);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                            } else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // When the status is not "true", only a toast shows the server
                                // message. The empty layout is not shown, and list visibility is
                                // left as it was.
                                Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                            }
                        }  else {
                            // If reading or parsing the error body throws, the catch still
                            // dismisses the dialog and shows the empty view.
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                                String message = Utility.GetErrorBody(getActivity(), response.errorBody().string());
                                EmptyviewExpose(message);
                            } catch (Exception e) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                e.printStackTrace();
                                EmptyviewExpose(Utility.CheckException(getActivity(), e));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<MyCoursesModel> call, Throwable t) {
                        // Runs when no HTTP response was obtained. The throwable is turned into a
                        // user message and shown in the empty layout.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                       String message = Utility.CheckException(getActivity(), t);
                        EmptyviewExpose(message);
                    }
                });

    }

    /**
     * Shows the empty layout with the given text in place of the list. Used by both error paths,
     * but not by the non-"true" status path.
     */
    private void EmptyviewExpose(String value) {
        empty_lyout.setVisibility(View.VISIBLE);
        mycourses.setVisibility(View.GONE);
        Utility.EmptyLayoutView(getActivity(), empty_lyout, value);
    }
}
