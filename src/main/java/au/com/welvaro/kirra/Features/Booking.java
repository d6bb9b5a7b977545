/*
 * Collects a booking for one location and submits it to the server. Tapping the date field opens a
 * date picker. Its result is stored in StrDate and at once opens a time picker, whose formatted
 * result goes into Strtime; both are then written into the date field as text. The send menu item
 * checks first name, mobile number, date text and seat count in that order, stops at the first
 * failure with an alert, and otherwise fills a BookingModel and hands it to AddBooking.
 * progressDialog is shown before the request and dismissed by whichever path ends it, and a
 * successful reply clears every input.
 */
package au.com.welvaro.kirra.Features;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Tickets.ServiceApi.BookingInterface;
import au.com.welvaro.kirra.Model.BookingModel;
import au.com.welvaro.kirra.Model.CommonResponseModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTimeSetListener so the activity can be passed to TimePickerDialog.newInstance in
 * gettimepicker.
 */
public class Booking extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener
 {
    @BindView(R.id.bookingdate_edt)
    EditText bookingdate_edt;
    @BindView(R.id.bookingdatelbl_txt)
    TextView bookingdatelbl_txt;
    @BindView(R.id.email_edt)
    EditText email_edt;
    @BindView(R.id.emaillbl_txt)
    TextView emaillbl_txt;
    @BindView(R.id.fname_edt)
    EditText fname_edt;
    @BindView(R.id.fnamelbl_txt)
    TextView fnamelbl_txt;
    @BindView(R.id.lname_edt)
    EditText lname_edt;
    @BindView(R.id.lnamelbl_txt)
    TextView lnamelbl_txt;


     @BindView(R.id.toolbar)
     Toolbar mToolbar;
     private DatePickerDialog dpd;
     @BindView(R.id.mobileno_edt)
    EditText mobileno_edt;
    @BindView(R.id.mobilenolbl_txt)
    TextView mobilenolbl_txt;
    @BindView(R.id.noofseats_edt)
    EditText noofseats_edt;
    @BindView(R.id.noofseatslbl_txt)
    TextView noofseatslbl_txt;

    /**
     * Obtained in onCreate; it supplies the header colour for the toolbar.
     */
    private SavePreferences mSavePreferences;
     private int mDay;
     private int mMonth;
     private int mYear;
     private int mHour;
     private int mMinute;
     /**
      * Set in onCreate; the date picker listener reads its own local Calendar of the same name
      * instead.
      */
     Calendar now;
     /**
      * Shared between onOptionsItemSelected, which shows it, and the seat check and AddBooking
      * callbacks, which dismiss it.
      */
     ProgressDialog progressDialog;
     /**
      * Rewrites the picked date as yyyy-MM-dd text for StrDate.
      */
     SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
     SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm");
     /**
      * Date part, written by onDateSet and read when a time is chosen; it keeps the last picked
      * date even if the time picker is cancelled.
      */
     String StrDate = "";
     /**
      * Time part in 12-hour form with am or pm, for example "01:05 pm".
      */
     String Strtime = "";
     /**
      * Read once in onCreate and copied into every BookingModel.
      */
     private String Companyid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        // The toolbar title comes from the "screen" extra of the launching intent.
        Utility.configuretoolbar(this, getIntent().getStringExtra("screen"), mSavePreferences.getHeaderBackgroundColour(),"");
        Companyid=Utility.getcompanyid(this);
        // Loaded from the app assets; the same typeface goes on every label and input, including
        // the seat views further down.
        Typeface typeface =Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        fnamelbl_txt.setTypeface(typeface);
        fname_edt.setTypeface(typeface);
        lnamelbl_txt.setTypeface(typeface);
        lname_edt.setTypeface(typeface);
        emaillbl_txt.setTypeface(typeface);
        email_edt.setTypeface(typeface);
        mobilenolbl_txt.setTypeface(typeface);
        mobileno_edt.setTypeface(typeface);
        bookingdatelbl_txt.setTypeface(typeface);
        bookingdate_edt.setTypeface(typeface);
        now = Calendar.getInstance();
        bookingdate_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A fresh Calendar is read on each tap, so the picker opens on today, and
                    // setMinDate below blocks earlier days.
                    final Calendar now = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                    // monthOfYear is zero-based, hence the +1; the text is built
                                    // as month/day/year for Date.parse, and dateFormat then writes
                                    // it year first. For example, monthOfYear 0 and dayOfMonth 5
                                    // give "1/5/" plus the year, rendered with month 01 and day
                                    // 05.
                                    String dt=" "+(monthOfYear + 1) + "/"+dayOfMonth+"/"+year;
                                    StrDate = dateFormat.format(Date.parse(dt));
                                    // Time selection is chained here, so the date field is filled
                                    // only after a time is also chosen.
                                    gettimepicker();
                                }
                            },
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH)
                    );
                    dpd.setMinDate(now);
                    dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    dpd.show(getFragmentManager(), "Datepickerdialog");
                }catch (Exception ex){}
            }
        });

        noofseatslbl_txt.setTypeface(typeface);
        noofseats_edt.setTypeface(typeface);
    }
    /**
     * Shows a time picker that starts at the current hour and minute in 12-hour mode, because the
     * last argument is false. The chosen time goes to Strtime and is joined with StrDate in
     * bookingdate_edt.
     */
    private void gettimepicker()
    {
        try {
            final Calendar calendar = Calendar.getInstance();
            Time now = new Time();
            now.setToNow();
            // newInstance needs a listener up front; it is replaced by the anonymous listener set
            // after show.
            TimePickerDialog tpd = TimePickerDialog.newInstance(
                    (TimePickerDialog.OnTimeSetListener) this,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false
            );

            // Cancelling only logs, and bookingdate_edt stays unchanged, so the empty-date check
            // on send still catches a booking with no time chosen.
            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.d("TimePicker", "Dialog was cancelled");
                }
            });
            tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            tpd.show(getFragmentManager(), "Timepickerdialog");
            tpd.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {
                    final Calendar calendar = Calendar.getInstance();
                    Calendar datetime = Calendar.getInstance();
                    // Converts 24-hour input to 12-hour text: hourOfDay 0 gives hour 0, shown as
                    // 12 am; hourOfDay 12 gives 12 pm; hourOfDay 13 with minute 5 gives "01:05
                    // pm".
                    int hour = hourOfDay % 12;
                    String TIME=String.format("%02d:%02d %s",hour == 0 ? 12 : hour, minute, hourOfDay < 12 ? "am" : "pm");
                    radialPickerLayout.getTime();
                    Strtime = TIME;
                    // The field becomes date, a space, then time, and this exact string is sent
                    // later as bookingDate.
                    bookingdate_edt.setText(StrDate + " " + Strtime);

                }
            });
        }catch (Exception ex){ex.printStackTrace();}
    }
    /**
     * Inflates main_menu, which supplies the send item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home closes the screen, send runs validation and submission, and any other item goes to
        // the superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.send:
                // The launching intent must carry a LOCATIONID extra that holds an integer as
                // text.
                final Intent intent=getIntent();
                if (!Utility.isEmptyString(fname_edt.getText().toString()))
                {
                    // The mobile number is checked by Utility.isValidMobileNo rather than for
                    // emptiness alone; last name and email are not checked.
                    if ((Utility.isValidMobileNo(mobileno_edt.getText().toString())))
                    {
                        // Only emptiness is checked, so the field passes once the pickers have
                        // written to it.
                        if (!Utility.isEmptyString(bookingdate_edt.getText().toString()))
                        {
                            if (!Utility.isEmptyString(noofseats_edt.getText().toString()))
                            {
                                // Shown before the model is built, and each later outcome
                                // dismisses it.
                                progressDialog = ProgressDialog.show(Booking.this, "", getString(R.string.pleasewait), true);
                                BookingModel bookingModel = new BookingModel();
                                // A new booking goes out with id 0, version 1 and "Application" as
                                // both creator and updater.
                                bookingModel.id=0;
                                bookingModel.companyId = Companyid;
                                bookingModel.locationId = Integer.parseInt(intent.getStringExtra("LOCATIONID"));
                                bookingModel.bookingPersonFirstName = fname_edt.getText().toString();
                                bookingModel.bookingPersonLastName = lname_edt.getText().toString();
                                bookingModel.mobile = mobileno_edt.getText().toString();
                                bookingModel.bookingDate = bookingdate_edt.getText().toString();
                                // Seats are only checked for emptiness. Non-numeric text shows
                                // the seats alert.
                                try {
                                    bookingModel.numberOfSeats = Integer.parseInt(noofseats_edt.getText().toString());
                                } catch (NumberFormatException ex) {
                                    progressDialog.dismiss();
                                    AlertUtil.ShowAlertDialog(this, getString(R.string.error), getString(R.string.noofseatserror), "10000", getResources().getDrawable(R.mipmap.ic_launcher));
                                    return true;
                                }
                                bookingModel.email = email_edt.getText().toString();
                                bookingModel.createdBy = "Application";
                                // createdOn and updatedOn each come from a separate call to
                                // Utility.getDateTime.
                                bookingModel.createdOn = Utility.getDateTime();
                                bookingModel.updatedBy = "Application";
                                bookingModel.updatedOn = Utility.getDateTime();
                                bookingModel.version = 1;
                                // AddBooking returns at once; the result arrives later in its
                                // callback.
                                AddBooking(bookingModel);
                            }
                            else {
                                AlertUtil.ShowAlertDialog(this, getString(R.string.error), getString(R.string.noofseatserror), "10000", getResources().getDrawable(R.mipmap.ic_launcher));
                            }
                        }
                        else {
                            AlertUtil.ShowAlertDialog(this, getString(R.string.error), getString(R.string.dateerror), "10000", getResources().getDrawable(R.mipmap.ic_launcher));
                        }

                    }
                    else {
                        AlertUtil.ShowAlertDialog(this, getString(R.string.error), getString(R.string.mobilenoerror), "10000", getResources().getDrawable(R.mipmap.ic_launcher));
                    }
                }
                else {
                    AlertUtil.ShowAlertDialog(this, getString(R.string.error), getString(R.string.nameerror), "10000", getResources().getDrawable(R.mipmap.ic_launcher));
                }
                // Returning true consumes the send click whether or not validation passed.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the booking asynchronously through BookingInterface and reports the outcome in a
     * toast. progressDialog must already be showing, since each path here dismisses it.
     */
    private void AddBooking(BookingModel mBooking)
    {
        try {
            final BookingInterface mBookingInterface = ApiClient.getInterceptorClient().create(BookingInterface.class);
            Call<CommonResponseModel> Mcall = mBookingInterface.getAddBookingResponse(mBooking);
            Mcall.enqueue(new Callback<CommonResponseModel>() {
                @Override
                public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                    try {
                        progressDialog.dismiss();
                        // The body is read only when Utility.handleError accepts the HTTP code;
                        // otherwise the error body is passed to Utility.GetErrorBody.
                        if (Utility.handleError(response.code())) {
                            // The server reports success as the body status "true", compared
                            // without case, so an accepted HTTP code can still end in an error
                            // toast.
                            if (response.body().getStatus().equalsIgnoreCase("true"))
                            {
                                Utility.successToast(Booking.this, response.body().getMessage(), 1);
                                // All six inputs are cleared; StrDate and Strtime keep their
                                // values until the next picker use overwrites them.
                                lname_edt.setText("");
                                fname_edt.setText("");
                                email_edt.setText("");
                                mobileno_edt.setText("");
                                bookingdate_edt.setText("");
                                noofseats_edt.setText("");
                            }
                            else {
                                Utility.ErrorToast(Booking.this, response.body().getMessage(), 1);
                            }
                        } else {
                            Utility.GetErrorBody(Booking.this, response.errorBody().string());
                        }
                    } catch (Exception ex) {
                        // Any exception while reading the response, such as a missing body, ends
                        // in a generic error toast.
                        progressDialog.dismiss();
                        ex.printStackTrace();
                        Utility.ErrorToast(Booking.this, getString(R.string.exceptionerror), 1);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                    // Network-level failures go to Utility.CheckException.
                    progressDialog.dismiss();
                    Utility.CheckException(Booking.this, t);
                }
            });

        }catch (Exception ex)
        {
            // Covers errors while building the client or the call, before anything is queued.
            progressDialog.dismiss();
            Utility.ErrorToast(Booking.this, getString(R.string.exceptionerror), 1);
            ex.printStackTrace();
        }
    }

     // The chosen time is handled by the listener set in gettimepicker().
     @Override
     public void onTimeSet(RadialPickerLayout radialPickerLayout, int i, int i1, int i2) {

     }
 }
