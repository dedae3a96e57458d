/*
 * Lets the user write a free-text message to support. The send button checks connectivity and then
 * that the trimmed text is not empty before calling sendMessage. sendMessage shows a progress
 * dialog and posts a form to URL_FEEDBACK built from saved profile preferences plus the message.
 * It treats a reply containing "1800" as success and closes the screen. A single request queue is
 * created at the first send and is cancelled and stopped in onDestroy.
 */
package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a message to support through URL_FEEDBACK, with the sender's name and e-mail taken from
 * preferences, as Feedback does for ratings.
 */
public class Contact_Support_Message extends MethodUtility {
    private EditText mMessage;
    /**
     * Created lazily by the first send and reused by later sends. onDestroy sets it back to null.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_support_message);

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.text_support));
        setupSystemBars(rootLayout, toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mMessage = (EditText) findViewById(R.id.support_message);
        Button send = (Button) findViewById(R.id.support_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a message of only spaces count as empty.
                String msg = mMessage.getText().toString().trim();
                // Connectivity is checked first, so an empty message sent while offline gets the
                // internet alert and not the field error.
                if (!new ConnectionDetector(Contact_Support_Message.this).isConnectingToInternet()) {
                    alertInternet();
                } else if (msg.length() == 0) {
                    mMessage.setError(getString(R.string.message1));
                    mMessage.requestFocus();
                } else {
                    sendMessage(msg);
                }
            }
        });
    }

    private void sendMessage(final String msg) {
        // The dialog is local to this send and is dismissed in both the response and the error
        // callback.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Sending...");
        progress.show();
        StringRequest request = new StringRequest(Request.Method.POST, CHTTPAddress.URL_FEEDBACK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.dismiss();
                        // "1800" is the server's "message received", as in Feedback.
                        if (response.contains("1800")) {
                            showToastMessage(getString(R.string.feedback1), 0);
                            finish();
                        } else {
                            showToastErrorMessage("Message Not Send", 0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                showToastErrorMessage("Slow Connection, Please try again.", 0);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the preferences are read at
                // that moment, not when Send was tapped. The name is the first and last name
                // joined by one space.
                String userId = RAPreferenceManager.getString("user_id", Contact_Support_Message.this);
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("name", RAPreferenceManager.getString("f_name", Contact_Support_Message.this)
                        + " " + RAPreferenceManager.getString("l_name", Contact_Support_Message.this));
                params.put("email", RAPreferenceManager.getString("email", Contact_Support_Message.this));
                params.put("message", msg);
                params.put("subject", "Message by " + userId);
                return Utils.checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout is RETRY_POLICY milliseconds, and -1 allows no retry after the first
        // attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        request.setTag(this);
        if (mQueue == null) {
            // The queue is built on the application context, so the queue itself does not hold a
            // reference to this activity.
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // This cancels the requests tagged with this activity. Volley delivers no callback for
            // a cancelled request, so the dialog and toasts are not touched after the screen is
            // gone.
            mQueue.cancelAll(this);
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }
}
