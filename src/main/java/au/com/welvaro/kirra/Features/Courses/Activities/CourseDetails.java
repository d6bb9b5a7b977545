/*
 * Shows one course's details in a fragment, filling its views from the argument bundle and
 * choosing between a tappable YouTube preview and a plain course image. Whether the course is
 * purchased, and whether its id is already in a local cart table, decides which of these appear:
 * the view-courses button, the book-tickets label and the add-to-cart button. The add-to-cart
 * button and the book-tickets label both call addtocartbuynowclick. That method either posts the
 * course to the cart service through Retrofit or, when the id is already stored locally, opens the
 * cart. The Buttonclick field, set before that call, decides whether a successful post also opens
 * the cart, and the options menu shows a cart badge counted from the same local table.
 */
package au.com.welvaro.kirra.Features.Courses.Activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.DataBase.AddtoCartDataBase;
import au.com.welvaro.kirra.Features.Cart.Pojo.PostAddCart;
import au.com.welvaro.kirra.Features.Cart.ServiceApis.CartInterface;
import au.com.welvaro.kirra.Features.Cart.UserCart;
import au.com.welvaro.kirra.Features.Courses.Fragments.LecturesandSections;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that is also the click listener for the view-courses button and the book-tickets label;
 * the add-to-cart button reaches AddCartClick through the binding class instead.
 */
public class CourseDetails extends Fragment implements View.OnClickListener {
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.course_img)
    ImageView course_img;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youtube_player_view;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.videoplyer)
    RelativeLayout videoplyer;
    @BindView(R.id.weekname_txt)
    TextView weekname_txt;
    @BindView(R.id.date_txt)
    TextView date_txt;
    @BindView(R.id.datetime_lyout)
    LinearLayout datetime_lyout;
    @BindView(R.id.coursetitle)
    TextView coursetitle;
    @BindView(R.id.coursename)
    TextView coursename;
    @BindView(R.id.datetime_lbl)
    TextView datetime_lbl;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.coursedesc)
    TextView coursedesc;
    @BindView(R.id.main_layout)
    LinearLayout main_layout;
    @BindView(R.id.booktckts_txt)
    TextView booktckts_txt;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.addtocart_btn)
    TextView addtocart_btn;
    @BindView(R.id.viewcourses_btn)
    Button viewcourses_btn;
    private SavePreferences mSavePreferences;
    private View rootview;
    private AddtoCartDataBase addtoCartDataBase;
    /**
     * Formatted start date-time shown in the datetime view; stays empty when startDateTime is
     * empty.
     */
    private String  Startdate="";
    private ProgressDialog progressDialog;
    /**
     * Cart badge count view, found in onCreateOptionsMenu and refreshed again after a successful
     * add.
     */
    private TextView tv;
    /**
     * Empty means the request came from the book-tickets label, and a successful add then opens
     * the cart; "Addtocart" means it came from the add-to-cart button, and a successful add only
     * hides that button.
     */
    private String Buttonclick = "";
    /**
     * Start offset in seconds passed to loadVideo; nothing in this class changes it from 0, so
     * playback starts at the beginning.
     */
    private int elapsedtime=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.activity_course_details, container, false);
        // Binding must follow the inflate so the @BindView fields refer to this layout's views;
        // setHasOptionsMenu lets onCreateOptionsMenu add the cart badge.
        ButterKnife.bind(this, rootview);
        setHasOptionsMenu(true);
        addtoCartDataBase = new AddtoCartDataBase(getActivity());
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface bold_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        mSavePreferences = SavePreferences.getInstance(getActivity());
        // A non-empty previewVideo URL shows its thumbnail in videoplyer with a play button; the
        // player itself stays hidden until the play button is tapped.
        if (getArguments().getString("previewVideo")!=null&& !getArguments().getString("previewVideo").isEmpty()) {
            try {
                youtube_player_view.setVisibility(View.GONE);
                course_img.setVisibility(View.GONE);
               Utility. Youtubecontrols(youtube_player_view);
                // The thumbnail path is built from the extracted id, so a watch?v=abc123 URL gives
                // vi/abc123/0.jpg; if no id is found, the id part becomes the text null.
                String thumnailurl="https://img.youtube.com/vi/" +
                        extractYoutubeVideoId(getArguments().getString("previewVideo")) + "/0.jpg";
                Utility.LoadImage(getActivity(), videoplyer, thumnailurl);
                btnPlay.setVisibility(View.VISIBLE);
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnPlay.setVisibility(View.GONE);
                        videoplyer.setVisibility(View.GONE);
                        youtube_player_view.setVisibility(View.VISIBLE);
                        // The video is loaded only once the player reports it is ready, starting
                        // at elapsedtime seconds; a new listener is added on each tap of the play
                        // button.
                        youtube_player_view.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                                youTubePlayer.loadVideo(extractYoutubeVideoId(getArguments().getString("previewVideo")), elapsedtime);


                            }
                        });
                    }
                });

                youtube_player_view.setSoundEffectsEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a preview, videoplyer shows the CourseImage URL and the play button stays
            // hidden.
            try {
                youtube_player_view.setVisibility(View.GONE);
                videoplyer.setVisibility(View.VISIBLE);
                course_img.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
                Utility.LoadImage(getActivity(), videoplyer, getArguments().getString("CourseImage"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The screen argument becomes the action bar title; the cast requires the host activity to
        // be DashBoard.
        String strData = this.getArguments().getString("screen");
        ((DashBoard) getActivity()).setActionBarTitle(strData);
        try {
            Utility.Configureview((AppCompatActivity) getActivity(), rootview, mSavePreferences);
            // Date is split on hyphens and only the first part is shown, so "x-y" shows x; a
            // missing Date or a failing GetDayName lands in the catch and leaves both labels
            // unset.
            String[] datesplit = getArguments().getString("Date").split("-");
            String dayname=Utility.GetDayName(getArguments().getString("startDateTime"));
            weekname_txt.setText(dayname);
            weekname_txt.setTypeface(custom_font);
            date_txt.setText(datesplit[0]);
            date_txt.setTypeface(bold_font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        coursetitle.setText(getArguments().getString("CourseName"));
        coursename.setText(getArguments().getString("CourseName1"));
        try {
            // An empty startDateTime hides the date-time row; a missing one throws here and leaves
            // the row as laid out.
            if (getArguments().getString("startDateTime").isEmpty()) {
                datetime_lyout.setVisibility(View.GONE);
            } else {
                datetime_lyout.setVisibility(View.VISIBLE);
                Startdate = Utility.ConvertDataandtime(getArguments().getString("startDateTime"));
                datetime.setText(Startdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        datetime.setTextColor(getResources().getColor(R.color.grey));
        // The book-tickets label shows only when a label text is stored; both stored colours must
        // be strings Color.parseColor accepts, since it throws IllegalArgumentException otherwise.
        if (!mSavePreferences.getBookTicketLabelText().isEmpty()) {
            booktckts_txt.setVisibility(View.VISIBLE);
            booktckts_txt.setText(mSavePreferences.getBookTicketLabelText());
            booktckts_txt.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            booktckts_txt.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
        } else {
            booktckts_txt.setVisibility(View.GONE);
        }
        try {
            // The description is loaded as HTML with no base URL and a space on each side; a
            // missing description is formatted as the text null.
            webView.loadDataWithBaseURL(null, String.format(" %s ", getArguments().getString("CourseDescription")),
                    "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A purchased course shows only the view-courses button and hides both purchase controls.
        if (getArguments().getBoolean("isPurchased")) {
            viewcourses_btn.setVisibility(View.VISIBLE);
            viewcourses_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            viewcourses_btn.setTextColor(Color.WHITE);
            booktckts_txt.setVisibility(View.GONE);
            addtocart_btn.setVisibility(View.GONE);
        } else {
            // An unpurchased course whose id is already in the local cart table shows the
            // book-tickets label but no add-to-cart button.
            if (addtoCartDataBase.CheckIfItemExists(String.valueOf(getArguments().getInt("id")))) {
                viewcourses_btn.setVisibility(View.GONE);
                viewcourses_btn.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                viewcourses_btn.setTextColor(Color.WHITE);
                booktckts_txt.setVisibility(View.VISIBLE);
                addtocart_btn.setVisibility(View.GONE);
            } else {
                // Otherwise both purchase controls can show, with the add-to-cart button in the
                // header colour on a light grey background.
                viewcourses_btn.setVisibility(View.GONE);
                addtocart_btn.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                addtocart_btn.setBackgroundColor(Color.parseColor("#E1E3E6"));
                if (!mSavePreferences.getAppforegroundcolor().isEmpty()) {
                    booktckts_txt.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
                }
                booktckts_txt.setVisibility(View.VISIBLE);
                if (addtoCartDataBase.CheckIfItemExists(String.valueOf(getArguments().getInt("id")))) {
                    addtocart_btn.setVisibility(View.GONE);
                } else {
                    addtocart_btn.setVisibility(View.VISIBLE);
                }
            }
        }
        // The add-to-cart button is not registered here; its clicks arrive at AddCartClick.
        booktckts_txt.setOnClickListener(this);
        viewcourses_btn.setOnClickListener(this);
        return rootview;
    }
    /**
     * Marks the request as coming from the add-to-cart button, so a successful add stays on this
     * screen.
     */
    @OnClick(R.id.addtocart_btn)
    public void AddCartClick() {
        Buttonclick = "Addtocart";
        addtocartbuynowclick();
    }

    /**
     * Posts this course to the cart service unless the local table already holds its id; in that
     * case it opens the cart instead. The request carries company id, price, course id, name,
     * quantity 1 and user id. A non-numeric price, company id or user id throws before the call is
     * sent, and the catch then dismisses the dialog.
     */
    private void addtocartbuynowclick() {
        try {
            if (!addtoCartDataBase.CheckIfItemExists(String.valueOf(getArguments().getInt("id")))) {
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.please_wait_msg), true);
                PostAddCart postAddCart = new PostAddCart();
                postAddCart.companyId = Integer.parseInt(Utility.getcompanyid(getActivity()));
                postAddCart.amount = Double.parseDouble(getArguments().getString("price"));
                postAddCart.productId = getArguments().getInt("id");
                postAddCart.productName= getArguments().getString("CourseName");
                postAddCart.quantity=1;
                postAddCart.userId= Integer.parseInt(mSavePreferences.getUserId());
                InvokeAddtocart(postAddCart);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("screen", "Shopping cart");
                Utility.replaceFragment((AppCompatActivity) getActivity(), new UserCart(),
                        UserCart.class.getSimpleName(), bundle, false);
            }
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Inflates the cart menu item with a custom badge layout and shows the local cart record count
     * on it, hiding the badge when the table is empty. Tapping the cart icon opens the cart only
     * when records exist and otherwise shows an error toast.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.cart_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.shippingcart);
        MenuItemCompat.setActionView(menuItem, R.layout.shopping_cart_lyout);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        tv = (TextView) notifCount.findViewById(R.id.count_txt);
        View view = (View) notifCount.findViewById(R.id.cart_img);
        if (addtoCartDataBase.getAddtocartRecords().size() > 0) {
            tv.setVisibility(View.VISIBLE);
            Utility.ShowCartCount(getActivity(), tv,
                    String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
        } else {
            tv.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addtoCartDataBase.getAddtocartRecords().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("screen", "Shopping cart");
                    Utility.replaceFragment((AppCompatActivity) getActivity(), new UserCart(), UserCart.class.getSimpleName(), bundle, false);
                } else {
                    Utility.ErrorToast(getActivity(), "No Items found in cart", 0);
                }
            }
        });
    }

    /**
     * The view-courses button opens LecturesandSections, passing through this fragment's course
     * id, screen title and image. The book-tickets label clears Buttonclick so that a successful
     * add goes on to the cart.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.viewcourses_btn:
                bundle.putInt("ComapnyCourseId", getArguments().getInt("ComapnyCourseId"));
                bundle.putString("screen", getArguments().getString("screen"));
                bundle.putString("CourseImage", getArguments().getString("CourseImage"));
                Utility.replaceFragment((AppCompatActivity) getActivity(), new LecturesandSections(),
                        LecturesandSections.class.getSimpleName(), bundle, false);
                break;
            case R.id.booktckts_txt:
                Buttonclick = "";
                addtocartbuynowclick();
                break;
        }
    }

    // Pulls the video id out of a watch?v=, /videos/ or embed/ URL, or null when none matches.
    public static String extractYoutubeVideoId(String ytUrl) {
        String vId = null;
        // The lookbehind keeps the prefix out of the match, and the character class stops at the
        // first #, & or ?, so "embed/abc123?t=5" yields abc123. Only the first match is used, and
        // a null URL throws NullPointerException from matcher.
        Pattern pattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        youtube_player_view.release();
    }

    /**
     * Sends the cart request asynchronously; Retrofit runs the callbacks on the Android main
     * thread, where the dialog opened by addtocartbuynowclick is dismissed.
     */
    private void InvokeAddtocart(PostAddCart postAddCart) {
        CartInterface service = ApiClient.getInterceptorClient().create(CartInterface.class);
        Call<CommonResponseModel> call = service.getAddToCartResponse(postAddCart);
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                progressDialog.dismiss();
                // handleError decides from the HTTP code whether the body is usable; otherwise the
                // raw error body goes to GetErrorBody.
                if (Utility.handleError(response.code())) {
                    // The service reports success as the status string "true", compared ignoring
                    // case.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Utility.successToast(getActivity(), response.body().getMessage(), 0);
                        // The id is stored locally only if it is absent, so repeated successes do
                        // not add a second row; the row also keeps the price string and the
                        // isAddedToCart argument.
                        if (!addtoCartDataBase.CheckIfItemExists(String.valueOf(getArguments().getInt("id")))) {
                            addtoCartDataBase.insertRecord(String.valueOf(getArguments().getInt("id")), getArguments().getString("CourseName"),
                                    getArguments().getString("price"), getArguments().getBoolean("isAddedToCart"));
                        }
                        addtoCartDataBase.close();
                        // The badge count is re-read from the table after the insert.
                        Utility.ShowCartCount(getActivity(), tv,
                                String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
                        // Book-tickets requests continue to the cart; add-to-cart requests only
                        // hide the button.
                        if (Buttonclick.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("screen", "Shopping cart");
                            Utility.replaceFragment((AppCompatActivity) getActivity(), new UserCart(),
                                    UserCart.class.getSimpleName(), bundle, false);
                        } else {
                            addtocart_btn.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Utility.ErrorToast(getActivity(), response.body().getMessage(), 1);
                    }
                } else {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Utility.GetErrorBody(getActivity(), response.errorBody().string());
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Utility.CheckException(getActivity(), t);
            }
        });
    }

    /**
     * Refreshes the cart badge from the local table and hides it when the table is empty; it
     * relies on tv having been set by onCreateOptionsMenu.
     */
    private void CheckCartSize() {
        if (addtoCartDataBase.getAddtocartRecords().size() > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
            Utility.ShowCartCount(getActivity(), tv,
                    String.valueOf(addtoCartDataBase.getAddtocartRecords().size()));
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
