/*
 * Lists a company's events in a fragment. onCreateView inflates and binds the layout and sets the
 * DashBoard title from the screen argument. Only when a connection is available does it show a
 * progress dialog and start the request; offline it shows a toast and the list stays empty.
 * InvokeEvents fetches the events asynchronously and fills the RecyclerView when the response
 * status is "true"; every other outcome is reported through Utility.
 */
package au.com.welvaro.kirra.Features.Events;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Events.Adapters.EventsAdapter;
import au.com.welvaro.kirra.Features.Events.ServiceAPI.GetAllCompanyEventsByCompanyId;
import au.com.welvaro.kirra.Model.EventsModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Events extends Fragment
{

    @BindView(R.id.events_list)
    RecyclerView events_list;

    private SavePreferences mSavePreferences;

    private String Companyid = "";

    View rootview;

    /**
     * Created only in the connected branch, before InvokeEvents runs, so each callback has a
     * dialog to dismiss.
     */
    ProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        rootview = inflater.inflate(R.layout.activity_events, parent, false);
        ButterKnife.bind(this, rootview);

        // The next line needs the host activity to be a DashBoard and needs non-null arguments
        // holding a screen entry.
        mSavePreferences = SavePreferences.getInstance(getActivity());
        ((DashBoard) getActivity()).setActionBarTitle(getArguments().getString("screen"));

        Companyid = Utility.getcompanyid(getActivity());

        if (Utility.isConnectionAvailable(getActivity()))
        {
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            InvokeEvents();
        }
        else
        {
            Utility.infoToast(getActivity(), getResources().getString(R.string.internetconnection), Toast.LENGTH_LONG);
        }

        return rootview;
    }


    private void InvokeEvents()
    {
        GetAllCompanyEventsByCompanyId mGetAllCompanyEventsByCompanyId = ApiClient.getInterceptorClient()
                .create(GetAllCompanyEventsByCompanyId.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which is why they touch views directly.
        Call<EventsModel> call = mGetAllCompanyEventsByCompanyId.getComapnyEvents(Companyid);
        call.enqueue(new Callback<EventsModel>()
        {
            @Override
            public void onResponse(Call<EventsModel> call, Response<EventsModel> response)
            {
                // Once the fragment is detached (the screen was turned or left), its activity and
                // the dialog's window are gone.
                if (!isAdded())
                {
                    return;
                }
                progressDialog.dismiss();
                // When Utility.handleError accepts the status code, the parsed body is used.
                // Otherwise the raw error body is read and passed to Utility.GetErrorBody.
                if (Utility.handleError(response.code()))
                {
                    if (response.body().getStatus().equalsIgnoreCase("true"))
                    {
                        // The adapter, layout manager and animator are all set here, so the list
                        // has no adapter until the first successful response.
                        ArrayList<EventsModel> pendingarray = new ArrayList<EventsModel>();
                        pendingarray.addAll(response.body().getData());
                        EventsAdapter mEventsAdapter = new EventsAdapter(getActivity(), pendingarray, getArguments().getString("screen"));
                        events_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                        events_list.setItemAnimator(new DefaultItemAnimator());
                        events_list.setAdapter(mEventsAdapter);
                    }
                    else
                    {
                        Utility.ErrorToast(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG);
                    }
                }
                else
                {
                    // string() reads the response stream and can throw IOException; in that case
                    // the error is only printed.
                    try
                    {
                        Utility.GetErrorBody(getActivity(), response.errorBody().string());
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventsModel> call, Throwable t)
            {
                // Same detached-fragment guard as in onResponse; after it, the Throwable goes to
                // Utility.CheckException.
                if (!isAdded())
                {
                    return;
                }
                progressDialog.dismiss();
                Utility.CheckException(getActivity(), t);
            }
        });
    }
}
