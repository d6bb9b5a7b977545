/*
 * Lists the external link cards of one category for the current company, as one page of the
 * MatchCenter tab pager. Loading is deferred until the fragment is both started and visible to the
 * user. onStart and setUserVisibleHint each update their flag and call viewDidAppear once both
 * flags are true. viewDidAppear shows a progress dialog and calls the company-links endpoint
 * asynchronously. The callback dismisses the dialog on every path and fills the RecyclerView
 * through a CardsAdapter.
 */
package au.com.welvaro.kirra.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.CardsAdapter;
import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.LinkCardsModel;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.ServiceAPI.CompanyExternalLinks;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkCardsFragment extends Fragment {

    @BindView(R.id.linkedcards_list)
    RecyclerView linkedcards_list;
    private SavePreferences mSavePreferences;
    /**
     * Both flags start false; the load needs both to be true at once.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;
    /**
     * Category id from the CATEGORYID argument. It is null when the host bundle lacks that key.
     */
    String myStr="";
    ProgressDialog progressDialog;
    String Companyid="";
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // The visibility hint can arrive before or after onStart, so both hooks test the pair.
        // Each time the pair becomes true again, the list is fetched again.
        if (isVisible && isStarted) {
            viewDidAppear();
        }
    }

    private void viewDidAppear() {
        if (Utility.isConnectionAvailable(getActivity())) {
            // A new dialog replaces the field on every load, and the callbacks dismiss whichever
            // dialog the field holds when they run.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.pleasewait), true);
            InvokeCompanyLinkCards(myStr);
        } else {
            Utility.infoToast(getActivity(), getResources().getString(R.string.internetconnection), Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_link_cards, container, false);
        // getArguments() must be non-null here, or this line throws NullPointerException.
        myStr = getArguments().getString("CATEGORYID");

        ButterKnife.bind(this, view);
        mSavePreferences = SavePreferences.getInstance(getActivity());

        // Read here, before any request, because viewDidAppear needs onStart, and onStart always
        // follows onCreateView.
        Companyid=Utility.getcompanyid(getActivity());
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isStarted && isVisible) {

            viewDidAppear();
        }
    }

    /**
     * Requests the links for Companyid and the given category. Results come back on the callback,
     * after this method has returned.
     */
    private void InvokeCompanyLinkCards(String categoryId) {

        try {
            ApiClient.getInterceptorClient().create(CompanyExternalLinks.class)
                    .getCompanyExternalLinksResponse(Companyid,categoryId).enqueue(new Callback<LinkCardsModel>() {
                @Override
                public void onResponse(@NonNull Call<LinkCardsModel> call, @NonNull Response<LinkCardsModel> response) {
                    try {
                        // The dialog is dismissed first so that it closes whichever branch
                        // follows.
                        progressDialog.dismiss();
                        ArrayList<LinkCardsModel> listfound = new ArrayList<>();

                        // On an HTTP error code body() is null, so this line throws and the catch
                        // below shows the error body instead.
                        String status = response.body().getStatus();

                        if (Utility.handleError(response.code())) {

                            // The server's status field is a string, compared case-insensitively
                            // with "true".
                            if (status.equalsIgnoreCase("true")) {
                                // A fresh list and adapter are built per response, replacing any
                                // earlier one.
                                listfound.addAll(response.body().getGetdate());
                                CardsAdapter cardsAdapter = new CardsAdapter(getActivity(), listfound);
                                linkedcards_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                linkedcards_list.setItemAnimator(new DefaultItemAnimator());
                                linkedcards_list.setAdapter(cardsAdapter);


                            } else {
                                progressDialog.dismiss();
                                Utility.ErrorToast(getActivity(), "No data found", 0);

                            }
                        } else {
                            progressDialog.dismiss();
                            Utility.GetErrorBody(getActivity(), response.errorBody().string());
                        }


                    } catch (Exception e) {
                        progressDialog.dismiss();
                        try {
                            // errorBody() is null on a successful response, so a failure while
                            // handling a good reply, such as a missing list, is silently dropped.
                            if (response.errorBody() != null) {
                                Utility.GetErrorBody(getActivity(), response.errorBody().string());
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }


                @Override
                public void onFailure(@NonNull Call<LinkCardsModel> call, @NonNull Throwable t) {
                    progressDialog.dismiss();


                    Utility.CheckException(getActivity(), t);
                }
            });


        } catch (Exception e) {
            // Only exceptions raised while building or enqueuing the call reach here; callback
            // errors occur later and are handled inside the callback.
            progressDialog.dismiss();

            Utility.ErrorToast(getActivity(), getString(R.string.exceptionerror), Toast.LENGTH_LONG);

            e.printStackTrace();
        }

    }
}
