package com.IxraRen.ui;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.IxraRen.Model.NeededUpdateBean;
import com.IxraRen.R;
import com.IxraRen.quickview.PathJSONParser;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for updating an offered ride: draws candidate routes on the map, lets the user pick one
 * by tapping it, and reports the server's answer to the update request.
 */
public class RideUpdate extends MethodUtility
        implements View.OnClickListener, OnMapReadyCallback {

    private GoogleMap googleMap;
    Polyline polyline;
    Polyline polylin;
    Polyline polylinee,short_polyline = null;

    private NeededUpdateBean offeredBeans;
    final List<Polyline> polys = new ArrayList<>();
    private ProgressBar mProgressBar;
    private String mTotalDistance;
    private String mTotalDuration;
    private String Via;
    private String WayPoints;
    private String mVia;
    private String mWayPoints;
    private TextView mvia_txt;
    Polyline polylines;



    /**
     * Parses a directions JSON string off the UI thread, then redraws all route polylines on the
     * map in onPostExecute.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        JSONObject jObject;
        PathJSONParser parser;
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            // Stays null when parsing throws; onPostExecute then fails on result.size() inside its
            // try block, so no routes are drawn.
            List<List<HashMap<String, String>>> routes = null;
            try{
                jObject = new JSONObject(jsonData[0]);
                parser = new PathJSONParser(jObject);
                routes = parser.parse(jObject);
            }catch(Exception e){
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {

            List<String> overview_polyline = new ArrayList<>();
            String tmp_polyline = null;

            PolylineOptions lineOptions = null;


            // Every polyline drawn by an earlier run is removed first, so repeated parses do not
            // stack old routes on the map.
            if (short_polyline != null) {
                short_polyline.remove();
            }
            if (polylines != null) {
                polylines.remove();
            }
            if (polylin != null) {
                polylin.remove();
            }
            if (polylinee != null) {
                polylinee.remove();
            }
            if (polyline != null) {
                polyline.remove();
            }
            // polys is final and never null here; the null check is only defensive.
            if (polys != null && polys.size() > 0) {
                for (Polyline polyline : polys) {
                    if (polyline != null)
                        polyline.remove();
                }
                polys.clear();
            }


            try {
                // Index i must match the parser's route index, since distance, duration, via and
                // the overview polyline are all looked up by i.
                for (int i = 0; i < result.size(); i++) {
                    ArrayList<LatLng> points1 = new ArrayList<>();
                    lineOptions = new PolylineOptions();

                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points1.add(position);
                    }
                    lineOptions.addAll(points1);
                    lineOptions.width(11F);
                    // The short route is drawn green above the gray alternatives (zIndex 1) and
                    // its details become the current selection.
                    if (parser.isShortRoute(i)) {
                        tmp_polyline = parser.getOverview_Polyline(i);
                        overview_polyline.add(tmp_polyline);
                        mTotalDistance = parser.getDistance(i);
                        mTotalDuration = parser.getDuration(i);
                        Via = parser.getVia(i);
                        // This shows mVia, not the Via just read; on the first run mVia is still
                        // null until it is copied from Via further down.
                        mvia_txt.setText(mVia);
                        WayPoints = tmp_polyline;
                        lineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                        short_polyline = googleMap.addPolyline(lineOptions);
                        short_polyline.setClickable(true);
                        short_polyline.setZIndex(1.0f);
                        polys.add(short_polyline);
                    } else {
                        lineOptions.color(Color.GRAY);
                        polylines = googleMap.addPolyline(lineOptions);
                        polylines.setClickable(true);
                        polys.add(polylines);

                        // overview_polyline gets one entry per route in loop order, so its index
                        // lines up with both polys and the parser routes.
                        overview_polyline.add(parser.getOverview_Polyline(i));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A route saved earlier takes priority over the short route. The literal string "null"
            // counts as no saved route.
            if (mWayPoints != null && !mWayPoints.equals("null") && !mWayPoints.equals("")) {
                // Saved waypoints arrive either as a JSON array of {lat,lng} objects or as an
                // encoded polyline string.
                if (mWayPoints.startsWith("[")) {
                    // A bare array is wrapped as {data:[...]} so JSONObject can parse it; line
                    // breaks are stripped first.
                    String fixedStr = "{data:" + mWayPoints.replaceAll("\\n", "").replaceAll("\\r", "") + "}";

                    try {
                        JSONObject jObj = new JSONObject(fixedStr);
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        final ArrayList<LatLng> points1 = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            double lat = Double.parseDouble(jsonArray.getJSONObject(i).getString("lat"));
                            double lng = Double.parseDouble(jsonArray.getJSONObject(i).getString("lng"));

                            LatLng position = new LatLng(lat, lng);
                            points1.add(position);
                        }
                        PolylineOptions lineOptions1 = new PolylineOptions();
                        lineOptions1.addAll(points1);
                        lineOptions1.width(11F);
                        lineOptions1.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                        polyline = googleMap.addPolyline(lineOptions1);
                        polyline.setClickable(true);
                        polyline.setZIndex(1.0f);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        final PolylineOptions lineOptions1 = new PolylineOptions();

                        List<LatLng> list = PolyUtil.decode(mWayPoints);

                        lineOptions1.addAll(list);
                        lineOptions1.width(11F);
                        lineOptions1.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                        polyline = googleMap.addPolyline(lineOptions1);
                        polyline.setClickable(true);
                        polyline.setZIndex(1.0f);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The progress bar is only hidden on the encoded-polyline branch.
                    mProgressBar.setVisibility(View.GONE);
                }
                // Once a saved route is drawn in green, the short route is turned gray so only one
                // route looks selected.
                if (short_polyline != null) {
                    short_polyline.setColor(Color.GRAY);
                    short_polyline.setClickable(true);
                    short_polyline.setZIndex(1.0f);
                }
            }
            // With no saved route, the short route becomes the selection. A later parse then takes
            // the saved-route branch above.
            if (mWayPoints == null) {
                mWayPoints = WayPoints;
                mVia = Via;
            }

            // The listener captures this run's overview_polyline and parser, so it depends on the
            // polys order built above.
            googleMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(Polyline clickPolyline) {
                    List<Polyline> tmpPolylinelist = new ArrayList<>();

                    if (polyline != null) {
                        polyline.remove();
                    }
                    tmpPolylinelist.clear();
                    // Each entry is removed and redrawn: the tapped one in green from its overview
                    // polyline, the others in gray from their own points. Then polys is replaced
                    // so the indices keep matching the routes.
                    for (int i = 0; i < polys.size(); i++) {
                        // Polylines are matched by id, because the tapped object may not be the
                        // same instance that is stored in polys.
                        if (polys.get(i).getId() != null && polys.get(i).getId().equals(clickPolyline.getId())) {
                            clickPolyline.remove();
                            PolylineOptions lineOption;
                            String temp_PolyLine = "";
                            if (overview_polyline != null) {
                                temp_PolyLine = overview_polyline.get(i);
                            }
                            lineOption = new PolylineOptions();
                            // Picking a route overwrites distance, duration, via and mWayPoints,
                            // so a later update sends the chosen route.
                            mTotalDistance = parser.getDistance(i);
                            mTotalDuration = parser.getDuration(i);
                            mVia = parser.getVia(i);
                            mvia_txt.setText(mVia);
                            mWayPoints = temp_PolyLine;

                            List<LatLng> list = PolyUtil.decode(temp_PolyLine);
                            lineOption.addAll(list);

                            lineOption.width(11F);
                            lineOption.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                            polylin = googleMap.addPolyline(lineOption);
                            polylin.setClickable(true);
                            polylin.setZIndex(1.0f);
                            tmpPolylinelist.add(polylin);
                        } else {
                            polys.get(i).remove();
                            PolylineOptions lineOption;

                            lineOption = new PolylineOptions();


                            // getPoints is still read after remove() to copy the geometry into the
                            // gray replacement.
                            lineOption.addAll(polys.get(i).getPoints());
                            lineOption.width(11F);
                            lineOption.color(Color.GRAY);
                            polylinee = googleMap.addPolyline(lineOption);
                            polylinee.setClickable(true);
                            tmpPolylinelist.add(polylinee);
                        }
                    }
                    polys.clear();
                    polys.addAll(tmpPolylinelist);
                }
            });
        }
    }



    /**
     * Sends no request; it maps an already fetched server response into offeredBeans and shows a
     * dialog for its result code.
     */
    private class updateResponse extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String returnString = params[0];

            ObjectMapper objMapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();

            try {
                // Settings are applied before readValue. Unknown JSON fields are ignored, so extra
                // server fields do not break the mapping.
                objMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,true);
                JsonParser jp = f.createJsonParser(returnString.toString());
                objMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // On a mapping failure offeredBeans keeps its previous value, or stays null; a
                // null then throws in onPostExecute, which only logs it.
                offeredBeans = (NeededUpdateBean) objMapper.readValue(jp, NeededUpdateBean.class);

            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            // The raw string is passed through unchanged; onPostExecute reads offeredBeans, not
            // this value.
            return returnString;
        }
        @Override
        protected void onPostExecute(String result) {

            try {
                // dismiss is wrapped so a dialog that is missing or already gone does not stop the
                // result dialog from showing.
                pDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {

                String msg = offeredBeans.getMessage();
                String code = offeredBeans.getCode();
                // Codes are compared as trimmed strings. 41, 43 and 44 report success, 42 and 45
                // to 49 report specific rejections, and any other code falls back to a generic
                // error.
                if (code != null) {
                    if (code.trim().equalsIgnoreCase("41")) {
                        showDialogBox1("Your ride has been updated successfully", 0);

                    } else if (code.trim().equalsIgnoreCase("42")) {
                        showDialogBox("Regret, error in ride update", 0);
                    } else if (code.trim().equalsIgnoreCase("43")) {
                        showDialogBox1("Ride updated and sent notification to joined members successfully", 0);
                    } else if (code.trim().equalsIgnoreCase("44")) {
                        // Code 44 shows the server's own message text.
                        showDialogBox1(msg, 0);
                    } else if (code.trim().equalsIgnoreCase("45")) {
                        showDialogBox("Pool's Date time should be less then 3 Months from now", 0);
                    } else if (code.trim().equalsIgnoreCase("46")) {
                        showDialogBox("Pool's Date time should be greater then Current Date and Time", 0);

                    } else if (code.trim().equalsIgnoreCase("47")) {
                        showDialogBox("Sorry, you cannot update a pool before half an hour from the start time of the pool.", 0);
                    } else if (code.trim().equalsIgnoreCase("48")) {
                        showDialogBox("Pool already exist with same data", 0);
                    } else if (code.trim().equalsIgnoreCase("49")) {
                        showDialogBox("Sorry, you cant update pool type if members are joined or pending", 0);
                    } else if (msg.trim().equalsIgnoreCase("failed")) {
                        showDialogBox1("Sorry, there is error in update ride. Please try later.", 0);

                    } else {
                        showDialogBox1("Sorry, there is error in update ride. Please try later.", 0);
                    }


                } else if (code != null && !msg.trim().equalsIgnoreCase("failed")) {

                    showDialogBox("Sorry, there is error in update ride. Please try later.", 0);
                } else {
                    showDialogBox("Sorry, there is error in update ride. Please try later.", 0);

                }
                super.onPostExecute(result);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

}
