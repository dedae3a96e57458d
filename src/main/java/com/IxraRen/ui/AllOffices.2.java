package com.IxraRen.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.TermsOfUseBeans;
import com.IxraRen.retroModel.TermsOfUseDatum;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * This fragment lists office groups, searches them by email domain, and joins one through a terms
 * dialog or an email-verification dialog. Eligibility is matching the user's email against the
 * group's comma-separated domain list.
 */
public class AllOffices extends MethodUtility_AppFragment implements OnClickListener {
    private static final String mUrl_AllGroup = CHTTPAddress.URL_GET_ALL_GROUP;
    private static final String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN;

    private RequestQueue mQueue;
    private int mGroup_Scope;
    private String mSecEmailStatus = "", mValidEmailPass, mUserId, mGroup_Domain,
            mDomainName, mEmail = "", mCorporateEmail = "", mCompanyEmail;
    private String[] mGroup_Domain_List;

    private String mGroup_Category_Key, mGroup_TermsKey;

    private Dialog Tdialog;
    private EditText mEmailEditText;
    private ProgressDialog pDialog;
    private ProgressBar mProgress;

    private TextView mEmailSubmit;
    private TermsOfUseBeans mTermsOfUseData;
    private int mSecEStatus;

    /**
     * This posts the user id with empty page and limit values; the category is added only when
     * mGroup_Category_Key is non-empty.
     */
    private void getAllOffice(String url, final String pNoOFAdaper) {
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            getAllOfficeData mServer_Challenge_Response = new getAllOfficeData();
                            // Parsing runs on the thread pool so it neither blocks Volley's
                            // main-thread callback nor waits behind other AsyncTasks on the serial
                            // default executor.
                            mServer_Challenge_Response.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // mProgress is hidden before pDialog is dismissed, so it is still hidden
                        // when pDialog is null, since pDialog is created only on email submit.
                        try {
                            mProgress.setVisibility(View.GONE);
                            pDialog.dismiss();
                        } catch (Exception ex) {
                        }
                        try {
                            // Throwable.toString appends ": message" when a message exists, so
                            // these exact matches hold only for errors without one; the
                            // no-connection case uses contains instead.
                            if (error != null
                                    && (error.toString().equals(
                                    "com.android.volley.TimeoutError") || error
                                    .toString().equals(
                                            "com.android.volley.ServerError"))) {
                                alertServer();
                            } else if (error
                                    .toString()
                                    .contains(
                                            "com.android.volley.NoConnectionError")) {
                                alertInternet();
                            }
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.alert_server);
                            dialog.setCanceledOnTouchOutside(false);
                            TextView ok = (TextView) dialog.findViewById(R.id.ok);
                            ok.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getAllOffice(mUrl_AllGroup, null);
                                    dialog.dismiss();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("page", "");
                params.put("limit", "");
                if (mGroup_Category_Key != null
                        && !mGroup_Category_Key.equals("")) {
                    params.put("category", mGroup_Category_Key);
                }
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY, with Volley's default retry count and
        // backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the fragment lets all of its queued requests be cancelled together by this
        // tag.
        postRequest.setTag(this);
        mQueue.add(postRequest);

    }

    /**
     * This searches groups by mDomainName; category and group_type are sent empty.
     */
    private void getGroupByDomain(String url) {
        StringRequest postRequest = new StringRequest(
                com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Search offfice response", response);

                        try {
                            getGroupByDomainData mServer_Challenge_Response = new getGroupByDomainData();
                            mServer_Challenge_Response.executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Each dismiss is in its own block so a null pDialog does not stop the
                        // progress bar from being hidden.
                        try {
                            pDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            mProgress.setVisibility(View.GONE);
                            pDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (error != null
                                    && (error.toString().equals(
                                    "com.android.volley.TimeoutError") || error
                                    .toString().equals(
                                            "com.android.volley.ServerError"))) {
                                alertServer();
                            } else {
                                if (error
                                        .toString()
                                        .contains(
                                                "com.android.volley.NoConnectionError")) {
                                    alertInternet();
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("category", "");
                params.put("user_id", mUserId);
                params.put("group_type", "");
                params.put("domain", mDomainName);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest.setTag(this);
        mQueue.add(postRequest);

    }

    /**
     * This fetches the terms for mGroup_TermsKey and shows them before joining when the first item
     * has content. A failed call leaves the UI unchanged.
     */
    public void getTermsOfUseDetail() {
        APIInterface apiService = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);

        Call<TermsOfUseBeans> call = apiService.getTermsOfUse(mUserId, mGroup_TermsKey);

        call.enqueue(new Callback<TermsOfUseBeans>() {
            @Override
            public void onResponse(Call<TermsOfUseBeans> call, retrofit2.Response<TermsOfUseBeans> response) {

                try {
                    mTermsOfUseData = response.body();
                    // A null body or empty data list throws here; the catch returns without hiding
                    // mProgress.
                    if (mTermsOfUseData.getData().get(0).getContent() != null) {
                        // This guard prevents stacking a second dialog when one is already open;
                        // that path returns before mProgress is hidden.
                        if (!(Tdialog != null && Tdialog.isShowing())) {
                            Tdialog = new Dialog(getActivity());
                            Tdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            Tdialog.setCanceledOnTouchOutside(false);
                            Tdialog.setContentView(R.layout.dialog_termsofuse);

                            try {
                                WebView webView = (WebView) Tdialog.findViewById(R.id.webView);
                                String mobileData = mTermsOfUseData.getData().get(0).getContent().toString();
                                // The null encoding argument leaves the charset to the one named
                                // in the MIME type.
                                webView.loadData(mobileData, "text/html; charset=UTF-8", null);


                                Typeface vFont = Typeface.createFromAsset(getActivity().getAssets(),
                                        "Fonts/helvetica Narrow CE Regular_0.ttf");
                                webView.getSettings().setFixedFontFamily(vFont.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            TextView mTermsOfUse = (TextView) Tdialog.findViewById(R.id.mTermsOfUse);
                            TextView mDisAgree = (TextView) Tdialog.findViewById(R.id.mDisAgree);
                            TextView mAgree = (TextView) Tdialog.findViewById(R.id.mAgree);
                            if (mTermsOfUseData.getData().get(0).getTitle() != null) {
                                mTermsOfUse.setText(mTermsOfUseData.getData().get(0).getTitle());
                            }

                            mAgree.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        mProgress.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // When mGroup_Domain is empty, the list from an earlier
                                        // split is reused; if none exists, the loop throws and the
                                        // catch below swallows it.
                                        if (mGroup_Domain != null
                                                && !mGroup_Domain.equals("")) {
                                            mGroup_Domain_List = mGroup_Domain
                                                    .split(",");
                                        }

                                        // GroupJoin runs once per domain entry whichever branch is
                                        // taken; the branches differ only in which address is
                                        // stored in mCompanyEmail.
                                        for (int i = 0; i < mGroup_Domain_List.length; i++) {
                                            if (mEmail
                                                    .contains(mGroup_Domain_List[i])) {
                                                mCompanyEmail = mEmail;
                                                GroupJoin(mUrlJoin);

                                            } else if (mCorporateEmail != null && !mCorporateEmail.equals("") && mCorporateEmail.contains(mGroup_Domain_List[i])) {
                                                mCompanyEmail = mCorporateEmail;
                                                GroupJoin(mUrlJoin);
                                            } else {
                                                GroupJoin(mUrlJoin);
                                            }
                                            Tdialog.dismiss();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            mDisAgree.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Tdialog.dismiss();

                                }
                            });

                            Tdialog.show();

                        } else {
                            return;
                        }
                    } else {
                        // Without terms content, the join is sent at once and no dialog is shown.
                        GroupJoin(mUrlJoin);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // This point is reached only after the terms dialog has been shown.
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<TermsOfUseBeans> call, Throwable t) {

            }
        });
    }

    /**
     * Preferences are re-read on every call, so this decision uses the latest stored emails and
     * statuses.
     */
    private void SendGroupJoin() {

        try {
            // A parse failure here leaves mState and mSecEStatus at whatever they held before.
            mEmail = RAPreferenceManager.getString("email", getActivity());
            State = RAPreferenceManager.getString("state", getActivity());
            mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
            mSecEmailStatus = RAPreferenceManager.getString("secondary_email_status", getActivity());
            if (State != null && !State.equals("")) {
                mState = Integer.parseInt(State);
            }
            if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
                mSecEStatus = Integer.parseInt(mSecEmailStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mGroup_Domain != null && !mGroup_Domain.equals("")) {
                // "a.com,b.com" gives two entries; trailing empty entries are dropped by split,
                // but one between commas is kept as "".
                mGroup_Domain_List = mGroup_Domain.split(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A join happens on the first entry where the primary email matches with mState == 5,
            // or the secondary email matches with mSecEStatus == 2. The email dialog opens only
            // after the last entry fails, so an empty list does neither; "," splits to zero
            // entries.
            for (int i = 0; i < mGroup_Domain_List.length; i++) {
                if (mEmail.contains(mGroup_Domain_List[i])
                        && mState == 5) {
                    GroupJoin(mUrlJoin);
                    break;
                } else if ((mCorporateEmail != null && !mCorporateEmail.equals("")) && (mCorporateEmail.contains(mGroup_Domain_List[i])
                        && mSecEStatus == 2)) {
                    GroupJoin(mUrlJoin);
                    break;
                } else {
                    if (i == mGroup_Domain_List.length - 1) {
                        showEmailDialog();

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This opens only when no Tdialog is showing. It prefills the secondary email in lowercase and
     * picks submit or resend wording from which stored address matches a domain.
     */
    private void showEmailDialog() {

        // It hides both progress indicators, since the dialog replaces them as the user's next
        // step.
        if (!(Tdialog != null && Tdialog.isShowing())) {
            Tdialog = new Dialog(getActivity());
            Tdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Tdialog.setCanceledOnTouchOutside(false);
            Tdialog.setContentView(R.layout.custom_emailverify);
            mProgress.setVisibility(View.GONE);
            if (pDialog != null) {
                pDialog.dismiss();
            }

            TextView textLabel = (TextView) Tdialog
                    .findViewById(R.id.message_emailverify);
            LinearLayout mTerms = (LinearLayout) Tdialog.findViewById(R.id.mTerms);
            TextView mTermsOfUse = (TextView) Tdialog.findViewById(R.id.mTermsOfUse);
            mEmailSubmit = (TextView) Tdialog.findViewById(R.id.button_emailverify);
            TextView cancelButton = (TextView) Tdialog
                    .findViewById(R.id.button_cancel);
            mTerms.setVisibility(View.GONE);
            mEmailEditText = (EditText) Tdialog
                    .findViewById(R.id.edit_emailverify);
            mEmailEditText.setFocusable(true);
            mEmailEditText.setFocusableInTouchMode(true);
            mEmailEditText.setEnabled(true);
            try {
                mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
                if (mCorporateEmail != null) {
                    mEmailEditText.setText(mCorporateEmail.toLowerCase());
                }

            } catch (Exception e) {
            }
            mEmail = RAPreferenceManager.getString("email", getActivity());
            mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());

            // Labels set by later iterations overwrite earlier ones; only the
            // primary-match-without-secondary case breaks early. A stored secondary email ends on
            // the resend label once the last entry is reached.
            for (int i = 0; i < mGroup_Domain_List.length; i++) {
                if (mEmail.contains(mGroup_Domain_List[i])) {
                    if (mCorporateEmail == null || mCorporateEmail.equals("")) {
                        mEmailEditText.setText(mEmail,
                                TextView.BufferType.EDITABLE);
                        mEmailSubmit.setText(getString(R.string.btn_submit));
                        textLabel.setText(getString(R.string.email_for_tieup_workplaces));
                        break;
                    }
                }
                if (mCorporateEmail != null && !mCorporateEmail.equals("")) {
                    if (i == mGroup_Domain_List.length - 1) {
                        mEmailEditText.setText(mCorporateEmail
                                , TextView.BufferType.EDITABLE);
                        mEmailSubmit.setText(getString(R.string.only_resend));
                        textLabel
                                .setText(getString(R.string.resend_verification_message));
                    }
                } else {
                    mEmailSubmit.setText(getString(R.string.btn_submit));
                    textLabel
                            .setText(getString(R.string.share_company_email_for_verification));
                }
            }
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tdialog.dismiss();
                }
            });

            // Terms visibility is keyed on the button's current label text, so it follows
            // whichever label the loop above left.
            if (mGroup_Scope >= 3) {
                if (mEmailSubmit.getText().toString().equals(getString(R.string.btn_submit))) {
                    mTerms.setVisibility(View.VISIBLE);
                } else {
                    mTerms.setVisibility(View.GONE);
                }
            } else {
                mTerms.setVisibility(View.GONE);
            }

            mTermsOfUse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getActivity(), TermsOfUse.class);
                    mIntent.putExtra("terms_of_use", mGroup_TermsKey);
                    startActivity(mIntent);
                }
            });

            mEmailSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The address is trimmed, lowercased and written to preferences before any
                        // check below, so a rejected entry still replaces the stored secondary
                        // email.
                        mCompanyEmail = mEmailEditText.getText().toString().trim().toLowerCase();
                        RAPreferenceManager.putString("secondary_email", mCompanyEmail,
                                getActivity());
                        mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
                        Boolean isInternetPresent = false;
                        ConnectionDetector cd = new ConnectionDetector(getActivity());
                        isInternetPresent = cd.isConnectingToInternet();
                        for (int i = 0; i < mGroup_Domain_List.length; i++) {
                            if (!isInternetPresent) {
                                alertInternet();
                            } else {
                                if (mCompanyEmail.length() == 0) {
                                    showToastErrorMessage("Please fill your company email id ", Toast.LENGTH_SHORT);
                                    mEmailEditText.requestFocus();
                                    break;
                                }

                                if (mCompanyEmail == null || mCompanyEmail.equals("")) {

                                    showToastErrorMessage("Please fill your company email id"
                                            , 4000);
                                    break;
                                } else if (mCompanyEmail.length() < 2
                                        || mCompanyEmail.length() > 80
                                        || !mCompanyEmail.contains("@")) {
                                    showToastErrorMessage(mValidEmailPass
                                            , 4000);
                                    mEmailEditText.setError(mValidEmailPass);
                                    mEmailEditText.requestFocus();
                                    showToastErrorMessage(mValidEmailPass
                                            , 4000);
                                    break;
                                } else if (mCompanyEmail
                                        .contains(mGroup_Domain_List[i]
                                                .toLowerCase())) {
                                    if (mCompanyEmail
                                            .contains(mGroup_Domain_List[i])) {
                                        CValidation mCheckEmailPattern = new CValidation();
                                        String emailcheck = mCheckEmailPattern.emailPattern(mCompanyEmail);

                                        if (!mCompanyEmail.contains("@")
                                                && mCompanyEmail.length() > 0
                                                && !emailcheck.equals("correct")) {
                                            showToastErrorMessage(mValidEmailPass
                                                    , 4000);
                                            mEmailEditText.setError(mValidEmailPass);
                                            mEmailEditText.setFocusable(true);

                                        } else {
                                            pDialog = new ProgressDialog(getActivity());
                                            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            pDialog.setMessage("Sending...");
                                            pDialog.show();
                                            try {
                                                mProgress.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            GroupJoin(mUrlJoin);
                                        }
                                    }
                                    // The loop stops at the first domain the address contains,
                                    // whether or not a join was sent.
                                    break;
                                } else {
                                    // The authorization error is shown only after every domain
                                    // entry has failed.
                                    if (i == mGroup_Domain_List.length - 1) {
                                        showToastErrorMessage("Sorry! we could not authorize your company email-id"
                                                , 4000);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Tdialog.show();
        }
    }
}
