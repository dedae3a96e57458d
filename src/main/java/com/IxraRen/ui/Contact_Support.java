/*
 * Shows the support phone numbers per city and a button to write a message to support. onCreate
 * sets up the toolbar, the list and the message button, and asks for the contacts only when a
 * connection is available. getContactCities posts to URL_CITY_CONTACT through Volley and passes
 * the raw reply to getCityContact. getCityContact parses it with Jackson on a background thread
 * and attaches a ContactAdapter only when the reply is valid. Each row's call label opens the
 * dialer with that row's number.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CityContactBean;
import com.IxraRen.Model.CityContactDatum;
import com.IxraRen.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * "Contact us" (deep link 17): the support numbers per city from URL_CITY_CONTACT, each opening
 * the dialer, and a button to write to support.
 */
public class Contact_Support extends MethodUtility {
    /**
     * The list gets no adapter until a valid reply has been parsed, so it stays empty when offline
     * or after a failed request.
     */
    private RecyclerView mContactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_support);

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.text_contactUs));
        setupSystemBars(rootLayout, toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mContactList = (RecyclerView) findViewById(R.id.support_contacts);
        mContactList.setLayoutManager(new LinearLayoutManager(this));
        Button message = (Button) findViewById(R.id.support_write_message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at tap time rather than reusing the result from
                // onCreate.
                if (!new ConnectionDetector(Contact_Support.this).isConnectingToInternet()) {
                    alertInternet();
                } else {
                    startActivity(new Intent(Contact_Support.this, Contact_Support_Message.class));
                }
            }
        });

        // When offline at start only the alert is shown. Nothing in this screen retries the
        // request later.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            alertInternet();
        } else {
            getContactCities();
        }
    }

    private void getContactCities() {
        // getParams is not overridden, so the POST carries no form fields; only the content-type
        // header is set.
        StringRequest request = new StringRequest(Request.Method.POST, CHTTPAddress.URL_CITY_CONTACT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsing runs on the thread pool instead of the main thread.
                        // THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of
                        // waiting in the default serial queue.
                        new getCityContact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including a timeout, shows the same server alert.
                alertServer();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout is CHTTPAddress.RETRY_POLICY milliseconds. A maximum retry count of -1
        // leaves Volley no attempts after the first, so a failure goes straight to
        // onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0F));
        request.setTag(this);
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * The list is shown for code "1506", the same reply SupportList accepts.
     */
    private class getCityContact extends AsyncTask<String, String, CityContactBean> {
        @Override
        protected CityContactBean doInBackground(String... params) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                // Fields in the reply that CityContactBean does not declare are ignored instead of
                // failing the whole parse.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                return mapper.readValue(new JsonFactory().createJsonParser(params[0]), CityContactBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CityContactBean bean) {
            // A null bean, any other code or missing data leaves the list empty without a message.
            if (bean != null && "1506".equals(bean.getCode()) && bean.getData() != null) {
                mContactList.setAdapter(new ContactAdapter(bean.getData()));
            }
        }
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
        /**
         * The list is held as given, and getItemCount calls size on it, so it must be non-null;
         * the check before creating the adapter guarantees that.
         */
        private final ArrayList<CityContactDatum> mData;

        ContactAdapter(ArrayList<CityContactDatum> data) {
            mData = data;
        }

        class ContactViewHolder extends RecyclerView.ViewHolder {
            TextView city, contact, call;

            ContactViewHolder(View view) {
                super(view);
                city = (TextView) view.findViewById(R.id.support_city);
                contact = (TextView) view.findViewById(R.id.support_contact);
                call = (TextView) view.findViewById(R.id.Support_number_call);
            }
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new ContactViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.support_contact_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            // The listener is set again on every bind, so a recycled row dials the number now
            // shown in it, not the one it showed before.
            final CityContactDatum datum = mData.get(position);
            holder.city.setText(datum.getSupport_call_city());
            holder.contact.setText(datum.getSupport_call_contact());
            holder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in. If no app
                        // can handle the intent, the exception is caught and nothing happens.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datum.getSupport_call_contact())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
