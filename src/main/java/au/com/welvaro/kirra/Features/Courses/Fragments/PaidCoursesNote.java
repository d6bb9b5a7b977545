/*
 * Shows the text notes of one course in a list and lets the user add, edit and delete them through
 * a dialog backed by a remote notes service. The list loads only when the fragment is both started
 * and visible, using the course id from the "ComapnyCourseId" argument. Add and update share one
 * dialog, and the label on its button picks which request is sent. Delete is confirmed through an
 * alert first. Every write goes through TextNoteAPI and then InvokeAPI, and a successful write
 * reloads the list. One shared progressDialog field covers all requests, and every response and
 * failure callback dismisses it.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.MyExceptionHandler;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Courses.Adapters.TextNotesAdapter;
import au.com.welvaro.kirra.Features.Courses.Pojo.PostAddTextNote;
import au.com.welvaro.kirra.Features.Courses.Pojo.TextNoteResponse;
import au.com.welvaro.kirra.Features.Courses.Pojo.TextNotesItem;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.TextNoteInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback so that edit and delete taps on a row come back here through
 * onMethodCallback.
 */
public class PaidCoursesNote extends Fragment implements TextNotesAdapter.TextNotesCallBack {
    View rootview;
    private Dialog dialog;

    private TextView button, cancelBtn;
    private EditText title_edt, decscriptionEdt;

    @BindView(R.id.coursenote_list)
    RecyclerView coursenote_list;
    @BindView(R.id.empty_layout)
    LinearLayout empty_lyout;
    @BindView(R.id.add_note)
    RelativeLayout add_note;
    /**
     * OnButtonClick reads these ids. OpenAddNotePopup resets the course id from the arguments, and
     * onMethodCallback then overwrites both ids with the tapped note's values.
     */
    private int TextNotecourseId, Textnoteid;



    private ProgressDialog progressDialog;
    private SavePreferences mSavePreferences;

    /**
     * These are kept as two flags because onStart and setUserVisibleHint can arrive in either
     * order. Whichever of them arrives second triggers the load.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;

    @Override
    public void onStart() {
        super.onStart();
        // Notes are loaded only once the fragment is both started and visible
        isStarted = true;
        if (isVisible && isStarted) viewDidAppear();
    }

    // Loads the text notes of the current course
    private void viewDidAppear() {
        // When offline, this only shows an error toast and leaves the current list as it is. Any
        // earlier progress dialog is dismissed before a new one is made, so at most one stays
        // open.
        if (Utility.isConnectionAvailable(getActivity())) {
            if (progressDialog != null)
                progressDialog.dismiss();

            progressDialog = Utility.getProgressDialog(getActivity(), getString(R.string.please_wait_msg));
            // The course id is stored in the arguments as an int and converted to a string for the
            // request.
            InvokeTextNotesList(Integer.toString(getArguments().getInt("ComapnyCourseId")));
        } else Utility.ErrorToast(getActivity(), getString(R.string.internetconnection), 0);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing this flag stops a visibility change that arrives while the fragment is stopped
        // from starting a load.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The notes reload every time the page becomes visible while started, for example each
        // time the user returns to this tab.
        if (isStarted && isVisible) viewDidAppear();

    }


    public PaidCoursesNote() {
        // Required empty public constructor
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootview = inflater.inflate(R.layout.fragment_paid_courses_note, container, false);
        ButterKnife.bind(this, rootview);

        // Installs a process-wide default handler for uncaught exceptions each time the view is
        // created. It replaces whatever handler was set before, for every thread.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));

        mSavePreferences = SavePreferences.getInstance(getActivity());

        // The stored header colour must be a string that Color.parseColor accepts, such as
        // "#3F51B5"; otherwise parseColor throws IllegalArgumentException.
        if (!Utility.isEmptyString(mSavePreferences.getHeaderBackgroundColour()))
            add_note.getBackground().setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_OVER);

        return rootview;
    }

    @OnClick(R.id.add_note)
    public void AddnoteClick() {
        OpenAddNotePopup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void OpenAddNotePopup() {

        try {
            // A new dialog is built on every open, and the widget fields are repointed at it.
            // Because it is not cancelable, only Cancel or a successful save closes it.
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.addtextnote_dialog);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            title_edt = dialog.findViewById(R.id.title_edt);
            decscriptionEdt = dialog.findViewById(R.id.decscription_edt);
            cancelBtn = dialog.findViewById(R.id.cancel_btn);
            button = dialog.findViewById(R.id.button);
            TextInputLayout title_lyout = dialog.findViewById(R.id.title_lyout);

            if (!Utility.isEmptyString(mSavePreferences.getHeaderBackgroundColour())) {
                button.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                title_edt.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                decscriptionEdt.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                Utility.setUpperHintColor(getActivity(), title_lyout, title_edt, mSavePreferences.getHeaderBackgroundColour(), mSavePreferences.getHeaderBackgroundColour());
                decscriptionEdt.setHintTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                decscriptionEdt.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mSavePreferences.getHeaderBackgroundColour())));

            }

            button.setTextColor(Color.WHITE);
            cancelBtn.setTextColor(Color.GRAY);
            // "Add Note" is not just display text: OnButtonClick switches on this exact label.
            // Edit mode changes it to "Update Note" after the dialog is opened.
            button.setText("Add Note");
            cancelBtn.setText("Cancel");

            TextNotecourseId = getArguments().getInt("ComapnyCourseId");

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnButtonClick();
                }
            });

            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Fetches the notes for the course and the stored user id. If status equals "true" (ignoring
     * case), the notes go into the list. Any other status puts the server's message into the empty
     * layout. A code rejected by Utility.handleError has its error body turned into a message for
     * the same layout. A network failure goes to Utility.CheckException.
     */
    private void InvokeTextNotesList(String CourseId) {

        TextNoteInterface mTextNoteInterface = ApiClient.getInterceptorClient().create(TextNoteInterface.class);
        Call<TextNoteResponse> mCall = mTextNoteInterface.getTextNotesResponse(CourseId, mSavePreferences.getUserId());
        mCall.enqueue(new Callback<TextNoteResponse>() {
            @Override
            public void onResponse(Call<TextNoteResponse> call, Response<TextNoteResponse> response) {
                progressDialog.dismiss();
                if (Utility.handleError(response.code())) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        ArrayList<TextNotesItem> items = new ArrayList<>();
                        // The notes are copied into a fresh ArrayList, which is what the adapter
                        // receives.
                        items.addAll(response.body().getTextNotes());
                        AdddatatoAdapter(items);
                        coursenote_list.setVisibility(View.VISIBLE);
                        empty_lyout.setVisibility(View.GONE);
                    } else {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        String Message = response.body().getMessage();
                        EmptyviewExpose(Message);
                    }
                } else {
                    try {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        String mMessage = Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        EmptyviewExpose(mMessage);

                    } catch (Exception mE) {
                        if (progressDialog != null) progressDialog.dismiss();
                        mE.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<TextNoteResponse> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                Utility.CheckException(getActivity(), t);
            }
        });

    }

    /**
     * Each load builds a new adapter and layout manager instead of updating the old ones, and
     * registers this fragment as the row callback.
     */
    private void AdddatatoAdapter(ArrayList<TextNotesItem> items) {
        TextNotesAdapter mTitleAdapter = new TextNotesAdapter(getActivity(), items);
        coursenote_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTitleAdapter.setCallback(this);
        coursenote_list.setItemAnimator(new DefaultItemAnimator());
        coursenote_list.setAdapter(mTitleAdapter);
    }

    @Override
    public void onMethodCallback(int pos, final ArrayList<TextNotesItem> items, String title) {

        if (title.equalsIgnoreCase("Delete")) {
            AlertUtil.custombuttons(getActivity(), "Delete Note", "Are you sure you want to delete?", "Yes", "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                    // The body sent for a delete stays empty; the delete branch of TextNoteAPI
                    // uses only the id and user id strings, which it parses back to ints.
                    PostAddTextNote mAddTextNote = new PostAddTextNote();
                    TextNoteAPI(mAddTextNote, "Delete", String.valueOf(items.get(pos).getId()), mSavePreferences.getUserId());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();

        } else {
            // The order matters here. OpenAddNotePopup assigns button and resets TextNotecourseId,
            // so the label change and the id assignments below must come after it.
            OpenAddNotePopup();
            button.setText("Update Note");
                if (!Utility.isEmptyString(items.get(pos).getTitle())) {
                    title_edt.setText(items.get(pos).getTitle());
                }
                if (!Utility.isEmptyString(items.get(pos).getDescription())) {
                    decscriptionEdt.setText(items.get(pos).getDescription());
                }
            Textnoteid = items.get(pos).getId();
            TextNotecourseId = items.get(pos).getCourseId();
        }
    }

    /**
     * Sends an add or update request according to the button label; any other label does nothing.
     * companyId and userId go through Integer.parseInt, which throws NumberFormatException on text
     * that is not a number. An add sends no note id, while an update sends Textnoteid.
     */
    public void OnButtonClick() {


        switch (button.getText().toString()) {

            case "Add Note":

                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                PostAddTextNote mAddTextNote = new PostAddTextNote();

                mAddTextNote.courseId = TextNotecourseId;
                mAddTextNote.companyId = Integer.parseInt(Utility.getcompanyid(getActivity()));
                mAddTextNote.description = decscriptionEdt.getText().toString();
                mAddTextNote.userId = Integer.parseInt(mSavePreferences.getUserId());
                mAddTextNote.title = title_edt.getText().toString();

                TextNoteAPI(mAddTextNote, "Add Note", "", "");

                break;


            case "Update Note":

                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                PostAddTextNote mAddTextNote2 = new PostAddTextNote();

                mAddTextNote2.id = Textnoteid;
                mAddTextNote2.courseId = TextNotecourseId;
                mAddTextNote2.companyId = Integer.parseInt(Utility.getcompanyid(getActivity()));
                mAddTextNote2.description = decscriptionEdt.getText().toString();
                mAddTextNote2.userId = Integer.parseInt(mSavePreferences.getUserId());
                mAddTextNote2.title = title_edt.getText().toString();

                TextNoteAPI(mAddTextNote2, "Update Note", "", "");
                break;


        }
    }

    /**
     * Maps the title to one service call and passes that call to InvokeAPI. A title that matches
     * none of the three cases sends nothing.
     */
    private void TextNoteAPI(PostAddTextNote mAddTextNote, String title, String DeleteId, String DeleteUserId) {
        TextNoteInterface mTextNoteInterface = ApiClient.getInterceptorClient().create(TextNoteInterface.class);
        switch (title) {
            case "Add Note":
                Call<CommonResponseModel> mCall = mTextNoteInterface.getAddTextNoteResponse(mAddTextNote);
                InvokeAPI(mCall);
                break;
            case "Update Note":
                Call<CommonResponseModel> mCall2 = mTextNoteInterface.getUpdateTextNoteResponse(mAddTextNote);
                InvokeAPI(mCall2);
                break;
            case "Delete":
                Call<CommonResponseModel> mCallback = mTextNoteInterface.getDeleteNoteResponse(Integer.parseInt(DeleteId),Integer.parseInt(DeleteUserId));
                InvokeAPI(mCallback);
                break;
        }

    }


    /**
     * On status "true", this closes the note dialog, shows the server message and reloads through
     * viewDidAppear, which opens a new progress dialog. Any other status shows the message and
     * leaves the dialog open so the user can retry. An exception while handling the response, such
     * as a missing body, ends in a generic error toast.
     */
    private void InvokeAPI(Call<CommonResponseModel> mCall) {
        mCall.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {

                try {
                    progressDialog.dismiss();
                    if (Utility.handleError(response.code())) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {

                            if(dialog != null)
                                dialog.dismiss();

                            Utility.successToast(getActivity(), response.body().getMessage(), 0);
                            viewDidAppear();

                        } else {

                            Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);

                        }

                    } else {

                        // Here the error body is only passed to Utility.GetErrorBody, and the note
                        // dialog stays open.
                        Utility.GetErrorBody(getActivity(), response.errorBody().string());

                    }

                } catch (Exception mE) {
                    progressDialog.dismiss();
                    mE.printStackTrace();

                    Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                Utility.CheckException(getActivity(), t);
            }
        });
    }


    /**
     * Swaps the list for the empty layout and lets Utility fill that layout with the message.
     */
    private void EmptyviewExpose(String Message) {
        empty_lyout.setVisibility(View.VISIBLE);
        coursenote_list.setVisibility(View.GONE);
        Utility.EmptyLayoutView(getActivity(), empty_lyout, Message);
    }

}
