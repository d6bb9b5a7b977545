/*
 * A fragment that loads a course's image notes from a server into a list, and lets the user add,
 * replace or delete notes. The list loads only once the fragment is both started and visible, and
 * it reloads after each successful change. Adding or replacing an image runs picker, permission
 * check, camera or gallery, square crop, Base64 encoding, and then a popup dialog whose button
 * label decides between the add and update requests. The crop result, the picked file and the note
 * ids are kept in fields shared between these asynchronous steps. All server calls go through
 * Retrofit with a progress dialog that each callback dismisses.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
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
import au.com.welvaro.kirra.Features.Courses.Adapters.ImageNoteadpater;
import au.com.welvaro.kirra.Features.Courses.Pojo.ImageNoteDataItem;
import au.com.welvaro.kirra.Features.Courses.Pojo.ImageNoteResponse;
import au.com.welvaro.kirra.Features.Courses.Pojo.PostImageNote;
import au.com.welvaro.kirra.Features.Courses.ServicesApis.ImageNoteInterface;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment registers itself as the adapter's callback, so taps on list rows come back through
 * onMethodCallback.
 */
public class PaidCourseImageNotes extends Fragment implements ImageNoteadpater.ImageNotesCallBack {

    /**
     * Request code for the camera capture; onActivityResult uses it to tell a camera result from a
     * gallery result.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;
    /**
     * Request code handed to Crop.start and matched in onActivityResult, so that crop results go
     * to handleCrop.
     */
    private static final int PHOTO_CROP_REQUEST_CODE = 6709;
    /**
     * The file URI the camera writes into, set by StartCamera and read again in onActivityResult.
     * Because it is static, every instance of this fragment shares it.
     */
    public static Uri mImageUri;
    @BindView(R.id.empty_layout)
    LinearLayout empty_lyout;
    @BindView(R.id.coursenote_list)
    RecyclerView coursenote_list;
    @BindView(R.id.add_note)
    RelativeLayout add_note;
    View rootview;
    /**
     * The note list loads only after both flags are true, whichever of the two becomes true last.
     */
    private Boolean isStarted = false, isVisible = false;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private SavePreferences mSavePreferences;
    /**
     * True while the popup edits an existing note. It shows the change-image row and makes
     * handleCrop replace the open popup instead of creating a first one.
     */
    private boolean updatenote = false;
    private ImageView imagenote;
    private Bitmap imageBitmap = null;
    /**
     * StrmImagePath is the cropped file, deleted after a successful request. StrencodedImage is
     * the Base64 JPEG to send, empty when no new image was picked. StrImageextension keeps its
     * leading dot. Strimagedesc restores the description when handleCrop rebuilds the popup.
     */
    private String StrmImagePath = "", StrencodedImage = "", StrImageextension = "", StrimageName = "", Strimagedesc = "", StrfileName = "";
    /**
     * img_NotecourseId is sent with add and update requests; img_noteid is the note targeted by an
     * update or delete.
     */
    private int img_NotecourseId, img_noteid;
    /**
     * Records the image source in spite of its values: a camera result sets "Add Note" and a
     * gallery result sets "Update Note". deletefile only deletes when one of the two is set.
     */
    private String imagepicktype = "";
    private EditText decscriptionEdt;
    private TextView cancelBtn, button;


    /**
     * Covers the case where the fragment was marked visible before it started.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        if (isVisible && isStarted) {
            viewDidAppear();
        }
    }

    /**
     * Loads the list each time the fragment becomes visible after it has started, so the list
     * refreshes whenever the user returns to it.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        isVisible = isFragmentVisible_;
        if (this.isStarted && isFragmentVisible_) {
            viewDidAppear();
        }
    }

    /**
     * Shows a progress dialog and starts the asynchronous list request. It also runs after every
     * successful add, update or delete to reload the list. The arguments must contain
     * "ComapnyCourseId", otherwise getArguments or the id lookup fails.
     */
    private void viewDidAppear() {
        if (Utility.isConnectionAvailable(getActivity())) {
            // Dismisses a dialog left from an earlier load, so that only one progress dialog is on
            // screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            progressDialog = Utility.getProgressDialog(getActivity(), getString(R.string.please_wait_msg));
            InvokeImageNotesList(Integer.toString(getArguments().getInt("ComapnyCourseId")));
            // Resets the course id used by add requests; an update callback later overwrites it
            // with the note's own course id.
            img_NotecourseId = getArguments().getInt("ComapnyCourseId");
        } else {
            Utility.ErrorToast(getActivity(), getString(R.string.internetconnection), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_paid_course_image_notes, container, false);
        ButterKnife.bind(this, rootview);
        // Replaces the process-wide default uncaught-exception handler each time the view is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getActivity(), DashBoard.class));

        mSavePreferences = SavePreferences.getInstance(getActivity());
        // The header colour is applied only when one is stored; Color.parseColor throws on a
        // string it cannot parse.
        if (!Utility.isEmptyString(mSavePreferences.getHeaderBackgroundColour())) {

            add_note.getBackground().setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour())
                    , android.graphics.PorterDuff.Mode.SRC_OVER);
        }
        return rootview;
    }

    /**
     * Fetches the notes for the given course and the stored user id. If the status is "true"
     * (compared without case) the list is shown. Any other status shows the empty layout with the
     * server message. If Utility.handleError rejects the HTTP code, the "message" field of the
     * JSON error body is shown in the empty layout instead.
     */
    private void InvokeImageNotesList(String couseid) {
        ImageNoteInterface apiInterface = ApiClient.getInterceptorClient().create(ImageNoteInterface.class);
        Call<ImageNoteResponse> listCall = apiInterface.getImageNotesResponse(couseid, mSavePreferences.getUserId());

        listCall.enqueue(new Callback<ImageNoteResponse>() {
            @Override
            public void onResponse(Call<ImageNoteResponse> call, Response<ImageNoteResponse> response) {
                // progressDialog is non-null here because viewDidAppear creates it before starting
                // this call.
                progressDialog.dismiss();
                if (Utility.handleError(response.code())) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        ArrayList<ImageNoteDataItem> coursenoteData = new ArrayList<>();
                        // Copies the server items into a fresh list before handing them to a new
                        // adapter.
                        coursenoteData.addAll(response.body().getImageNoteData());
                        AdddatatoAdapter(coursenoteData);
                        coursenote_list.setVisibility(View.VISIBLE);
                        empty_lyout.setVisibility(View.GONE);
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String error = response.body().getMessage();
                        EmptyviewExpose(error);
                    }
                } else {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // If the error body is not JSON or has no "message" key, the exception
                            // is only printed and the current views stay as they are.
                            JSONObject errorobj = new JSONObject(response.errorBody().string());
                            String errormsg = errorobj.getString("message");
                            EmptyviewExpose(errormsg);
                        } catch (Exception Ex) {
                            Ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageNoteResponse> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Utility.CheckException(getActivity(), t);
            }
        });

    }

    /**
     * Builds a new adapter and layout manager on every load, so each reload replaces the whole
     * list instead of merging rows.
     */
    private void AdddatatoAdapter(final ArrayList<ImageNoteDataItem> imageNotelist) {

        ImageNoteadpater adapter = new ImageNoteadpater(getActivity(), imageNotelist);
        coursenote_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setCallback(this);
        coursenote_list.setItemAnimator(new DefaultItemAnimator());
        coursenote_list.setAdapter(adapter);

    }

    /**
     * Dispatches row actions by their text, without case; any other action is ignored. "Delete"
     * asks for confirmation and then sends the note id with the stored user id. "Update Note"
     * opens the popup showing the note's current image from its URL.
     */
    @Override
    public void onMethodCallback(final int position, ArrayList<ImageNoteDataItem> items, String action, boolean updatenote) {

        if (action.equalsIgnoreCase("Delete")) {
            AlertUtil.custombuttons(getActivity(), "Delete Note", "Are you sure you want to delete?", "Yes", "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // This progress dialog is dismissed by the callbacks in InvokeAPI.
                    progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                    PostImageNote postImageNote = new PostImageNote();
                    img_noteid = items.get(position).getId();
                    ImageNoteAPI(postImageNote, "Delete", String.valueOf(img_noteid), mSavePreferences.getUserId());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else if (action.equalsIgnoreCase("Update Note")) {
            this.updatenote = updatenote;
            // Clears any earlier encoded image, so the update request sends a null image and keeps
            // the server's image unless the user crops a new one.
            StrencodedImage = "";
            OpenAddNotePopup(items.get(position).getImage(), null, this.updatenote);
            // OpenAddNotePopup labels the button "Add Note", so the label must be set after that
            // call; OnButtonClick picks the request by this text.
            button.setText("Update Note");
            // Kept in a field so the description survives when handleCrop rebuilds the popup after
            // a new image is picked.
            Strimagedesc = items.get(position).getDescription();
            decscriptionEdt.setText(Strimagedesc);
            items.get(position).getDescription();
            img_noteid = items.get(position).getId();
            // Replaces the course id from the arguments with the note's own course id for the
            // update request.
            img_NotecourseId = items.get(position).getCourseId();
        }
    }

    /**
     * Resets update mode and goes straight to image picking; the popup opens only after an image
     * has been cropped.
     */
    @OnClick(R.id.add_note)
    public void AddnoteClick() {
        updatenote = false;
        Utility.hideKeypad(getActivity());
        selectImage(getActivity(), null);

    }

    /**
     * Builds a new dialog each call, replaces the dialog field, and stores the description box,
     * image view and buttons in fields that OnButtonClick, handleCrop and InvokeAPI use later. It
     * shows the bitmap when one is given, otherwise it loads ImageUrl into the image view.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void OpenAddNotePopup(String ImageUrl, Bitmap rotated, boolean updatenote) {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the Cancel button or a successful request closes the popup.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.imagepopup_dialog);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imagenote = dialog.findViewById(R.id.imagenote);
        LinearLayout editimg_layout = dialog.findViewById(R.id.edit_img);
        ImageView cameraBtn = dialog.findViewById(R.id.camera_imgbtn);

        cameraBtn.setImageResource(R.drawable.edit_imagenote);
        if (!Utility.isEmptyString(mSavePreferences.getHeaderBackgroundColour())) {
            cameraBtn.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour())
                    , PorterDuff.Mode.SRC_ATOP);
        }

        // The change-image row appears only when editing; in add mode the image was already chosen
        // before the popup opened.
        if(updatenote){
            editimg_layout.setVisibility(View.VISIBLE);
        }else {
            editimg_layout.setVisibility(View.GONE);
        }

        if (rotated != null) {
            imagenote.setImageBitmap(rotated);
        } else {
            Utility.ImageGlide(getActivity(), ImageUrl, imagenote);
        }

        decscriptionEdt = dialog.findViewById(R.id.decscription_edt);
        cancelBtn = dialog.findViewById(R.id.cancel_btn);
        button = dialog.findViewById(R.id.button);
        TextInputLayout titleTxt = dialog.findViewById(R.id.title_lyout);

        if (!Utility.isEmptyString(mSavePreferences.getHeaderBackgroundColour())) {
            button.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            decscriptionEdt.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            decscriptionEdt.setHintTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            // setBackgroundTintList needs API 21, which is why the method carries the TargetApi
            // annotation.
            decscriptionEdt.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mSavePreferences.getHeaderBackgroundColour())));
        }
        button.setTextColor(Color.WHITE);
        cancelBtn.setTextColor(Color.GRAY);
        // Default label; callers in update mode overwrite it with "Update Note" after this method
        // returns.
        button.setText("Add Note");
        cancelBtn.setText("Cancel");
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

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeypad(getActivity());
                // The replacement image comes back through onActivityResult and handleCrop, which
                // dismisses this dialog and rebuilds it.
                selectImage(getActivity(), null);
            }
        });
        dialog.show();
    }

    /**
     * Chooses the request by the exact button label, because a switch on a String is
     * case-sensitive. Both cases parse the company id and user id as integers and throw
     * NumberFormatException if either is not numeric. Add always sends the current image fields.
     */
    private void OnButtonClick() {
        switch (button.getText().toString()) {
            case "Add Note":
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                PostImageNote postImageNote = new PostImageNote();
                postImageNote.courseId = img_NotecourseId;
                postImageNote.companyId = Integer.parseInt(Utility.getcompanyid(getActivity()));
                postImageNote.description = decscriptionEdt.getText().toString();
                postImageNote.userId = Integer.parseInt(mSavePreferences.getUserId());
                postImageNote.base64String = StrencodedImage;
                postImageNote.extension = StrImageextension;
                postImageNote.filename = StrimageName;
                ImageNoteAPI(postImageNote, "Add Note", "", "");

                break;
            case "Update Note":
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                PostImageNote postImageNote1 = new PostImageNote();
                postImageNote1.id = img_noteid;
                postImageNote1.courseId = img_NotecourseId;
                postImageNote1.companyId = Integer.parseInt(Utility.getcompanyid(getActivity()));
                postImageNote1.description = decscriptionEdt.getText().toString();
                postImageNote1.userId = Integer.parseInt(mSavePreferences.getUserId());

                // With no new image, an update sends a null Base64 string and empty extension and
                // file name. With a new image, all three are sent together.
                if (Utility.isEmptyString(StrencodedImage)) {
                    postImageNote1.base64String = null;
                    postImageNote1.extension = "";
                    postImageNote1.filename = "";

                } else {
                    postImageNote1.base64String = StrencodedImage;
                    postImageNote1.extension = StrImageextension;
                    postImageNote1.filename = StrimageName;
                }
                ImageNoteAPI(postImageNote1, "Update Note", "", "");
                break;

        }
    }

    /**
     * Maps the action text to a Retrofit call and passes it to the shared handler. noteid and
     * userid are used only for "Delete", and postImageNote only for add and update. Any other
     * action sends nothing.
     */
    private void ImageNoteAPI(PostImageNote postImageNote, String action, String noteid, String userid) {
        ImageNoteInterface apiInterface = ApiClient.getInterceptorClient().create(ImageNoteInterface.class);
        switch (action) {
            case "Add Note":
                Call<CommonResponseModel> addImageNoteCall = apiInterface.getAddImageNoteResponse(postImageNote);
                InvokeAPI(addImageNoteCall);
                break;
            case "Update Note":
                Call<CommonResponseModel> updateImageNoteCall = apiInterface.getUpdateImageNoteResponse(postImageNote);
                InvokeAPI(updateImageNoteCall);
                break;
            case "Delete":
                Call<CommonResponseModel> deleteImageNoteCall = apiInterface.getDeleteImageNoteResponse(noteid, userid);
                InvokeAPI(deleteImageNoteCall);
                break;


        }


    }

    /**
     * Handles the result of an add, update or delete request. On status "true" it closes the
     * popup, deletes the cropped file, clears the saved description, shows the message and reloads
     * the list. On another status it shows the message and leaves the popup open for another try.
     * Exceptions, including a missing body, are caught and end with a generic error toast.
     */
    private void InvokeAPI(Call<CommonResponseModel> commonResponseModelCall) {

        commonResponseModelCall.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                try {
                    progressDialog.dismiss();
                    if (Utility.handleError(response.code())) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            deletefile();
                            Strimagedesc = "";
                            if (decscriptionEdt != null) decscriptionEdt.setText("");
                            Utility.successToast(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT);
                            // The reload reads the course id from the arguments again, which
                            // undoes any course id set by an update.
                            viewDidAppear();
                        } else {
                            Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                        }

                    } else {
                        // HTTP errors hand the raw error body to Utility.GetErrorBody to report.
                        Utility.GetErrorBody(getActivity(), response.errorBody().string());
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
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
     * Deletes the cropped file only after an image was picked through the camera or the gallery;
     * while imagepicktype is empty nothing is deleted. Failures are only printed.
     */
    private void deletefile() {

        try {
            if (imagepicktype.equalsIgnoreCase("Add Note")) {
                Utility.deleteFiles(StrmImagePath);
            } else if (imagepicktype.equalsIgnoreCase("Update Note")) {
                Utility.deleteFiles(StrmImagePath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Camera results use the URI set by StartCamera. Gallery results are decoded to a bitmap and
     * saved back through Utility.getImageUri to get a URI for cropping. Crop results go to
     * handleCrop whatever their result code, and handleCrop checks that code itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            // With EXTRA_OUTPUT set, the camera writes its image to mImageUri instead of returning
            // it in data, so the result depends on that URI.
            if (mImageUri != null) {
                imagepicktype = "Add Note";
                beginCrop(mImageUri);
            } else {
                Utility.showDialog(getActivity(), getString(R.string.check_permissions));
            }
        } else if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
            Bitmap imageBitmap = Utility.pickImageFromGallery(data, getActivity());
            if (imageBitmap != null) {
                Utility.mImageUri = Utility.getImageUri(getActivity(), imageBitmap);
                imagepicktype = "Update Note";
                beginCrop(Utility.mImageUri);

            } else {
                Utility.showDialog(getActivity(), getString(R.string.wrong_pic));
            }
        } else if (requestCode == PHOTO_CROP_REQUEST_CODE) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * Operation to begin crop
     *
     * @param imageUri
     */
    public void beginCrop(Uri imageUri) {
        // Crop output goes to a new file in the app cache, named with the current time in
        // milliseconds plus "AppName.jpeg", so each crop gets its own file.
        Uri outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), System.currentTimeMillis() + "AppName.jpeg"));
        // asSquare fixes a 1:1 crop. Starting from the fragment sends the result back to this
        // fragment's onActivityResult.
        Crop.of(imageUri, outputUri).asSquare().start(getActivity(), this, PHOTO_CROP_REQUEST_CODE);
    }

    /**
     * Creates the capture file through Utility.createMediaFile, builds a URI for it and starts the
     * camera with that URI as its output. From API 24 a content URI from FileProvider is used, and
     * its authority, package name plus ".provider", must match a provider the app declares. Older
     * versions use a plain file URI.
     */
    public void StartCamera(Activity mcontext) {
        try {
            File mImageFile = Utility.createMediaFile(getActivity());
            StrfileName = mImageFile.getName().toString();
            if (mImageFile != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        mImageUri = FileProvider.getUriForFile(mcontext, mcontext.getPackageName() + ".provider", mImageFile);
                    } else {
                        mImageUri = Uri.fromFile(mImageFile);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                // Started from the fragment, so the result comes back to this fragment with
                // REQUEST_CAMERA.
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the cropped image result
     *
     * @param resultCode
     * @param data
     */
    private void handleCrop(int resultCode, Intent data) {
        try {
            Bitmap bitmap = null;
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImage = Crop.getOutput(data);
                String filePath = "";
                try {
                    // A failed decode only shows a toast; bitmap stays null and processing
                    // continues with the path.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
                }
                if (resultCode == 1) {
                    filePath = Utility.getFilePathForN(selectedImage, getActivity());

                    String scheme = mImageUri.getScheme();
                    if (scheme.equals("file") || scheme.equals("content")) {
                        StrimageName = mImageUri.getLastPathSegment();
                        StrimageName = StrimageName.substring(StrimageName.lastIndexOf("/") + 1).replaceAll(".jpeg", "");
                    }
                } else {
                    filePath = Utility.getRealPathFromURI(selectedImage, getActivity());

                    String scheme = selectedImage.getScheme();
                    if (scheme.equals("file") || scheme.equals("content")) {
                        StrimageName = selectedImage.getLastPathSegment();
                        StrimageName = StrimageName.substring(StrimageName.lastIndexOf("/") + 1).replaceAll(".jpeg", "");
                    }
                }
                StrmImagePath = filePath;
                if (!TextUtils.isEmpty(filePath)) {
                    // The extension is everything from the last dot on, so the path must contain a
                    // dot or substring throws and the outer catch swallows it.
                    StrImageextension = StrmImagePath.substring(StrmImagePath.lastIndexOf("."));
                    imageBitmap = bitmap;
                    // Quality 100 is the highest JPEG setting, so the upload is as large as that
                    // format gives.
                    StrencodedImage = Utility.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100);
                    // In update mode a popup is already open and is replaced. In add mode none
                    // exists yet. In both cases the description, image and label are set again
                    // after OpenAddNotePopup, because that method resets the label to "Add Note".
                    if(updatenote){
                        dialog.dismiss();
                        OpenAddNotePopup("", bitmap, updatenote);
                        decscriptionEdt.setText(Strimagedesc);
                        imagenote.setImageBitmap(imageBitmap);
                        button.setText("Update Note");
                    }
                    else {
                        OpenAddNotePopup("", bitmap, updatenote);
                        decscriptionEdt.setText(Strimagedesc);
                        imagenote.setImageBitmap(imageBitmap);
                        button.setText("Add Note");
                    }

                } else {
                    // No usable path means no popup; the user sees the permissions message
                    // instead.
                    Utility.showDialog(getActivity(), getString(R.string.check_permissions));

                }

            } else if (resultCode == 404) {
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Shows take-photo, gallery and cancel choices and matches the chosen label against the same
     * string resources. Both image choices ask for permissions first, and the camera or gallery
     * starts from the permission callback.
     */
    public void selectImage(final Activity activity, final Bitmap bitmap) {
        try {
            final Resources res = activity.getResources();
            final CharSequence[] items = {res.getString(R.string.take_photo), res.getString(R.string.choose_from_gallery),
                    res.getString(R.string.cancel)};

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setItems(items, (dialog, item) -> {
                if (items[item].equals(res.getString(R.string.take_photo))) {
                    requestStoragePermission(true);
                } else if (items[item].equals(res.getString(R.string.choose_from_gallery))) {
                    requestStoragePermission(false);
                } else if (items[item].equals(res.getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens an image picker over external media, wrapped in a chooser, with the result returned
     * under SELECT_FILE.
     */
    public void chooseGallery() {

        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType(getActivity().getResources().getString(R.string.image));
            startActivityForResult(Intent.createChooser(intent, getActivity().getResources().getString(R.string.select_file)), SELECT_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for storage-write and camera permissions together. Only when all are granted does the
     * chosen source start. If any is permanently denied the gallery opens anyway. Other denials do
     * nothing. The rationale callback continues the request without showing an explanation, and
     * onSameThread delivers callbacks on the calling thread.
     */
    private void requestStoragePermission(final boolean isCamera) {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            if (isCamera) {
                                StartCamera(getActivity());

                            } else {
                                chooseGallery();

                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            chooseGallery();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(error -> {
                    Utility.ErrorToast(getActivity(), "Please check Storage permissions to start ", Toast.LENGTH_SHORT);
                })
                .onSameThread()
                .check();
    }

    /**
     * Hides the list, shows the empty layout and lets Utility.EmptyLayoutView fill it with the
     * message.
     */
    private void EmptyviewExpose(String errorstatusoce) {
        empty_lyout.setVisibility(View.VISIBLE);
        coursenote_list.setVisibility(View.GONE);
        Utility.EmptyLayoutView(getActivity(), empty_lyout, errorstatusoce);
    }
}
