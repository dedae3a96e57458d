package com.IxraRen.ui;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.IxraRen.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinMap extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback,
		GoogleMap.OnMarkerClickListener {

//----------------------LATITUDE AND LONGITUDES FOR MAP------------
	private double SrcLat, SrcLon, DestLat, DestLon;
	private double mFromLat_drop, mFromLon_drop;
	
	private LatLng latLng_src, latLng_dest, latLng_pkup, latLng_drop;
	private int letsbegin;
//------------------ENDING------------------------------------
	
//---------------------VIEW ADD LOC DETAILS--------------------
	private int atInitial = 0;
	private int atInitialRedirection;
	private TextView PickUpLocation;
	private TextView DropLocation;
//------------------------ENDING----------------------	
	
//---------------VARIABLES POSITIONING, CAMERAPOS, ANR OTHER VARIABLE------------------------------------
	private com.google.android.gms.maps.model.LatLng center;
	GoogleMap googleMap;
	private GoogleApiClient googleApiClient;
//-----------------------------end---------------------------------------------------------		

//------------------ MARKER MARKER VIEWS-------------------- 
	private ImageView mMarkerView_P;
	private ImageView mMarkerView_D;
	private ImageView mMarkerView_P_test;
	private ImageView mMarkerView_D_test;
//---------------------------ENDING------------------------

//------------ADDITIONAL VARIABLES+EDIT POOL + RIDE POOL VARIABLES------------
	private String mPickUpLocation, mDropLocation;
    private List<Address> mPickUpLocation_add_pk, mDropLocation_add_drop;
    private String mRideAcceptKey;
    private Button mSubmit;
    private ProgressBar mProgressBar;
    private String mPoly_Line_Status;
    private String mOfferKey, mPool_ID;
    private String mFrom_Location, mTo_Location, mWayPoints;
    private View mapView;
//------------------ENDING-------------------------------------
   
//----------------PICK UP AND DROP MARKER-------------------------------
    private Marker marker1, marker2;
    private Marker marker_from, marker_to;
//-----------------ENDING-------------------------------------------------
    private FrameLayout Offer_veh_overlay, drop_frame_lyt, pickup_frame_lyt,
    pickup_drop_frame_lyt;
	
	// Define a DownloadTask as AsyncTask
	private class DownloadTask extends AsyncTask<String, Void, String> {

	    GoogleMap map;

	    // Constructor
	    DownloadTask(GoogleMap gMap) {
	        this.map = gMap;
	    }


	    @Override
	    protected String doInBackground(String... url) {

	        // For storing data from the web service
	        String data = "";

	        try {
	            // Fetching the data from web service
	            data = downloadUrl(url[0]);
	        } catch (Error | Exception e) {
	            e.printStackTrace();
	        }
	        return data;
	    }

	    // Executes in UI thread, after the execution of
	    // doInBackground()
	    @Override
	    protected void onPostExecute(String result) {
	        super.onPostExecute(result);
	        try {

	            ParserTask parserTask = new ParserTask();
	              // Invokes the method doInBackground()
	            parserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);

	            // The status is set after the parser task has already been started, so that task
	            // must not rely on mPoly_Line_Status; an empty result (download failed) is
	            // recorded as SUCCESS.
	            if(result.contains("OVER_QUERY_LIMIT")){
	                mPoly_Line_Status = "OVER_QUERY_LIMIT";
	            }else{
	                mPoly_Line_Status = "SUCCESS";
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	    }

	}
	
	
//----------------------CHANGE DROP LOCATION------------------------------------

	private void Change_DropLocation(){
		
		try {
			// An empty drop field is filled first from mTo_Location and, failing that, from
			// mDestLoc, so the geocoding below has text to look up.
			if(DropLocation.getText().toString().length()==0){
				
				if(mTo_Location != null && !mTo_Location.equals("")){
					DropLocation.setText(mTo_Location);
				}else{
					DropLocation.setText(mDestLoc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			
			// atInitial 2 marks the drop-editing mode; atInitialRedirection is moved to 3 unless
			// it already holds 4, so a 4 set elsewhere survives.
			atInitial = 2;
				
			if(atInitialRedirection != 4){
				atInitialRedirection = 3;
			}
			try{
				if(marker2!=null){
					marker2.remove();
				}
			}catch (Error | Exception e) {
				e.printStackTrace();
			}
			
			
			
			try {
				// A route that hit the quota earlier is requested again here, so leaving the drop
				// view retries the Directions call once per visit.
				if(mPoly_Line_Status != null && mPoly_Line_Status.equalsIgnoreCase("OVER_QUERY_LIMIT")){
					setPolyline();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Only the drop marker views and drop frame stay visible; onCameraChange below stops
			// reverse geocoding while drop_frame_lyt is shown.
			mMarkerView_P.setVisibility(View.GONE);
			mMarkerView_D.setVisibility(View.GONE);
			pickup_frame_lyt.setVisibility(View.GONE);
			pickup_drop_frame_lyt.setVisibility(View.GONE);
			mMarkerView_P_test.setVisibility(View.GONE);
			mMarkerView_D_test.setVisibility(View.VISIBLE);
			drop_frame_lyt.setVisibility(View.VISIBLE);
			Offer_veh_overlay.setVisibility(View.GONE);
			
			mPickUpLocation = PickUpLocation.getText().toString().trim();
	        mDropLocation = DropLocation.getText().toString().trim();
	        
	        final Geocoder gc = new Geocoder(this, Locale.getDefault());
	        	
	        // Zero in both coordinates means the pickup has not been resolved yet; a real point at
	        // 0,0 would also be looked up again.
	        if(mFromLat == 0 && mFromLon == 0){
	        
	            try {
	            	new AsyncTask<String, Void, LatLng>() {
	        			@Override
	        			protected LatLng doInBackground(String... params) {
	        				String finalStr = Uri.encode(params[0]);
	        				try {
	        					HttpGet httpGet = new HttpGet("http://maps.google.com/maps/api/geocode/json?address="+finalStr+"&sensor=true");
	        					HttpClient httpClient = new DefaultHttpClient();
	        					
	        					StringBuilder stringBuilder = new StringBuilder();
	        					InputStream stream = null;
	        					try {
	        						stream = httpClient.execute(httpGet).getEntity().getContent();
	        						int b;
	        						while ((b = stream.read()) != -1) {
	        							stringBuilder.append((char) b);
	        						}
	        					} catch (Error | Exception e) {
	        						e.printStackTrace();
	        					}
	        					
	        					JSONObject jsonObject = new JSONObject(stringBuilder.toString());
	        					if (jsonObject.getString("status").equals("OK")) {
	        						JSONObject loc = jsonObject.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
	        						mFromLat = Double.parseDouble(loc.getString("lat"));
	        						mFromLon = Double.parseDouble(loc.getString("lng"));
	        					}
	        				} catch (Error | Exception e) {
	        					e.printStackTrace();
	        				}
	        				// The result travels through the mFromLat and mFromLon fields, not the
	        				// return value, so onPostExecute ignores its argument and reads the
	        				// fields instead.
	        				return null;
	        			}
	        			
	        			@Override
	        			protected void onPostExecute(LatLng latLng) {
	        				super.onPostExecute(latLng);
	        				// A zero latitude here means the web lookup failed or returned no OK
	        				// status, so the device Geocoder is tried as a fallback on the UI
	        				// thread.
	        				if(mFromLat != 0){
	            				latLng_pkup = new LatLng(mFromLat, mFromLon);
	            			}else{
	            				try {
	            					mPickUpLocation_add_pk = gc.getFromLocationName(mPickUpLocation, 1);
	            					
	            					// Only the first match is used; an empty list leaves
	            					// latLng_pkup unchanged.
	            					if(mPickUpLocation_add_pk.size()>0){
		            					Address address = mPickUpLocation_add_pk.get(0);
		            	        			
		            					mFromLat = address.getLatitude();
		            					mFromLon = address.getLongitude();			
		            					latLng_pkup = new LatLng(address.getLatitude(), address.getLongitude());	
		                        	}
								} catch (Error | Exception e) {
								}
	            			}
	        			}
	        		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mPickUpLocation);
					} catch (Error | Exception e1) {
						e1.printStackTrace();
					}
	        }else{
	        	latLng_pkup = new LatLng(mFromLat, mFromLon);	
	        }
	        
	        try {
	        	// This lookup runs whether or not the pickup was already known, and in parallel
	        	// with the pickup lookup, so the two may finish in either order.
	        	new AsyncTask<String, Void, LatLng>() {
	    			@Override
	    			protected LatLng doInBackground(String... params) {
	    				String finalStr = Uri.encode(params[0]);
	    				try {
	    					HttpGet httpGet = new HttpGet("http://maps.google.com/maps/api/geocode/json?address="+finalStr+"&sensor=true");
	    					HttpClient httpClient = new DefaultHttpClient();
	    					
	    					StringBuilder stringBuilder = new StringBuilder();
	    					InputStream stream = null;
	    					try {
	    						stream = httpClient.execute(httpGet).getEntity().getContent();
	    						int b;
	    						while ((b = stream.read()) != -1) {
	    							stringBuilder.append((char) b);
	    						}
	    					} catch (Error | Exception e) {
	    						e.printStackTrace();
	    					}
	    					
	    					JSONObject jsonObject = new JSONObject(stringBuilder.toString());
	    					if (jsonObject.getString("status").equals("OK")) {
	    						JSONObject loc = jsonObject.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
	    						mFromLat_drop = Double.parseDouble(loc.getString("lat"));
	    						mFromLon_drop = Double.parseDouble(loc.getString("lng"));
	    					}
	    				} catch (Error | Exception e) {
	    					e.printStackTrace();
	    				}
	    				return null;
	    			}
	    			
	    			@Override
	    			protected void onPostExecute(LatLng latLng) {
	    				super.onPostExecute(latLng);
	    				try {
	            			// Unlike the pickup branch, this path does not skip the lookup when a
	            			// drop point is already stored; a nonzero stored value from an earlier
	            			// call is replaced only if the new web lookup succeeds.
	            			if(mFromLat_drop != 0){
	    	        			latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
	            			}else{
	            				try{
		            				mDropLocation_add_drop = gc.getFromLocationName(mDropLocation, 5);
		            				if(mDropLocation_add_drop.size()>0){
		            					Address address_D = mDropLocation_add_drop.get(0);
		                					
		            					mFromLat_drop = address_D.getLatitude();
		            					mFromLon_drop = address_D.getLongitude();	
		        	        			latLng_drop = new LatLng(address_D.getLatitude(), address_D.getLongitude());
		        	        			
		                			}
	            				}catch (Error | Exception e) {
	            					
	            				}
	            			}
	            			
	                		// If both lookups fail, latLng_drop may still be null and
	                		// newLatLngZoom throws; the outer catch absorbs it and the camera
	                		// stays put.
	                		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng_drop, 15);
	                		googleMap.moveCamera(cu);
	    				} catch (Error | Exception e) {
	    					e.printStackTrace();
	    				}
	    			}
	    		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDropLocation);
	        	
	        	
				} catch (Error | Exception e1) {
					e1.printStackTrace();
				}
						
			if(mPool_ID != null){
	            mSubmit.setText(getString(R.string.save_drop_offer));
	        }else{
	            mSubmit.setText(getString(R.string.save_drop));
	        }
			
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
	}
//-------------------ENDING--------------------------------------------
	
//---------------------MANIPULATION ON MAP------------------------------
	@Override
	public void onMapReady(GoogleMap googleMap) {
		
		this.googleMap = googleMap;
		
		try {
			// Customise the styling of the base map using a JSON object defined
	        // in a raw resource file.
	        boolean success = googleMap.setMapStyle(
	                MapStyleOptions.loadRawResourceStyle(
	                        getApplicationContext(), R.raw.style_json));

	        if (!success) {
	            Log.e("MapsActivityRaw", "Style parsing failed.");
	        }
	        
		} catch (Resources.NotFoundException e) {
			Log.e("MapsActivityRaw", "Can't find style.", e);
		}
		
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		
		// and next place it, on bottom right (as Google Maps app)
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
		((View) mapView.findViewById(Integer.parseInt("1"))
		.getParent()).findViewById(Integer.parseInt("2"))
		.getLayoutParams();
		// position on right bottom
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Margins are in pixels, not dp, so the offset from the corner varies with screen density.
		layoutParams.setMargins(0, 0, 15, 25);
		
		try {
			// Starts with a wide view at zoom 5 until routes or locations move the camera.
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.593684,78.96288), 5));
		} catch (Exception e) {
			
		}
		
		
		if (ContextCompat.checkSelfPermission(this, 
				android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			if(googleMap!=null){
				try {
					googleMap.setMyLocationEnabled(true);
					// The API client is connected only when fine location is already granted;
					// without it no location updates start from here.
					googleApiClient.connect();
				} catch (Error | Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if(googleMap != null){
			try {
				googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				    @Override
				    public void onCameraChange(CameraPosition position) {
				        // Reverse geocoding of the camera centre runs only when neither the drop
				        // nor the pickup frame is shown, so dragging the map in those modes does
				        // not overwrite an address.
				        if(drop_frame_lyt.getVisibility() == View.GONE && pickup_frame_lyt.getVisibility()==View.GONE){
				            center = googleMap.getCameraPosition().target;
				            new SetAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, center);
				        }
				    }
				});
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
		}
		
		
		try {
		googleMap.setOnMarkerClickListener(this);
		
        if (mRideAcceptKey != null) {
        	drop_frame_lyt.setVisibility(View.GONE);
            if(mRideAcceptKey != null && mPool_ID!=null){
            	mSubmit.setText("Accept Offer Request");
            }else{
            	mSubmit.setText("Accept Join Request");
            }
        } else {
        	drop_frame_lyt.setVisibility(View.GONE);
            if(mOfferKey!=null){
            	mSubmit.setText("Send Offer Request");
            }else{
            	mSubmit.setText("Send Join Request");
            }
        }
        
        
        
		atInitial = 3;
		mMarkerView_P.setVisibility(View.GONE);
		mMarkerView_D.setVisibility(View.GONE);
        
         // A zero source or destination latitude means coordinates were not supplied, so they are
         // resolved first; otherwise the route is drawn straight away.
         if (SrcLat == 0 || DestLat == 0) {
         	try {
   	        	if(pDialogNew == null){
   	        		mProgressBar.setVisibility(View.VISIBLE);
   	        	}
			} catch (Exception e) {
				e.printStackTrace();
			}
         	getLocationLat_Lng();
		 } else {
		     latLng_src = new LatLng(SrcLat, SrcLon); //pickup lat lon
		     latLng_dest = new LatLng(DestLat, DestLon); // drop lat lon
		     setPolyline();
		 }
		} catch (Exception e) {
			// Any failure in the setup above also falls back to resolving coordinates.
			getLocationLat_Lng();
			e.printStackTrace();
		}
	}
	//----------------------------------end-------------------------------------------
	
	
	
	
	//---------------------locate omn changes------------------------------
	public void onLocationChanged(double lat, double lng) {
		LatLng latLng = new LatLng(lat, lng);
		
   		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
   		List<Address> addresses = null;
   		try {
   			addresses = geocoder.getFromLocation(lat, lng, 1);
   			String address3 = addresses.toString();
   			if(addresses.size() > 0){
   				System.out.println("address 3" + address3);
   			}
   			
   		} catch (Error | Exception e) {
   			e.printStackTrace();
   		}
   		
   		try {
   	       // If the lookup above threw or returned nothing, addresses is null or empty and this
   	       // line throws, leaving PickUpLocation unchanged.
   	       String address = addresses.get(0).getAddressLine(0);
   	       String city = addresses.get(0).getAddressLine(1);
   	       String country = addresses.get(0).getAddressLine(2);
   	       String geoLoc = addresses.get(0).getAddressLine(3);
   	       String add_test = "";
   	       
   	       // Address lines may come back as the literal text "null", which is skipped as well as
   	       // real nulls.
   	       if(address != null && !address.equals("null")){
   	    	add_test = add_test + address;
   	       }
   	       
   	       if(city != null && !city.equals("null")){
  	    	// Each later part is added with a leading comma, so a missing first line yields text
  	    	// starting with ", ".
  	    	add_test = add_test + ", "+city;
  	       }
  	     
   	       if(country != null && !country.equals("null")){
  	    	add_test = add_test + ", "+country;
  	       }
  	       
   	       if(geoLoc != null && !geoLoc.equals("null")){
    	    add_test = add_test + ", "+geoLoc;
    	   }

   	       PickUpLocation.setText(add_test);
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
   		
        //move map camera
   		try {
       		// letsbegin 1 marks the first fix: the saved source and destination texts are restored
       		// and the camera goes to the source instead of the device location, then the flag
       		// moves to 2 so later fixes follow the device.
       		if(letsbegin == 1){
       			PickUpLocation.setText(mSourceLoc);
       			DropLocation.setText(mDestLoc);
        		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng_src, 15);
        		googleMap.moveCamera(cu);
        		letsbegin = 2;
        	}else{
        		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 15);
        		googleMap.moveCamera(cu);
        	}
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
	}
	
	


	public void setPolyline(){
		// A zero latitude on either end leaves latLng_src and latLng_dest as previously set, which
		// may be null.
		if(SrcLat != 0 && DestLat!= 0){
	        latLng_src = new LatLng(SrcLat, SrcLon);
	        latLng_dest = new LatLng(DestLat, DestLon);
	    }

		try {
			if(mWayPoints!=null && !mWayPoints.equals("null") && !mWayPoints.equals("")){
			    // mWayPoints holds either a JSON array of lat/lng objects or an encoded polyline
			    // string; a leading "[" selects the JSON form.
			    if(mWayPoints.startsWith("[")){
			        // Line breaks are stripped and the array wrapped as {data:...} so it parses as
			        // an object; for example "[{\"lat\":\"1\",\"lng\":\"2\"}]" becomes
			        // {data:[{"lat":"1","lng":"2"}]}.
			        String arryval = "{data:"+mWayPoints.replaceAll("\\n", "").replaceAll("\\r", "")+"}";

			        try {
			            JSONObject obj = new JSONObject(arryval);
			            JSONArray arry = obj.getJSONArray("data");
			            
			            List<LatLng> polylines = new ArrayList<>();
			           
			            
			            try {
				            googleMap.addMarker(new MarkerOptions()
							.position(latLng_src).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.location_end)));
				            googleMap.addMarker(new MarkerOptions()
				            .position(latLng_dest).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.end_loc_marker)));
						} catch (Error | Exception e) {
							e.printStackTrace();
						}
			            
			            for (int i = 0; i < arry.length(); i++) {
			                // lat and lng are read as strings and parsed, so numeric or string
			                // values both work; a bad entry throws and the whole line is skipped.
			                double lattitude = Double.parseDouble(arry.getJSONObject(i).getString("lat"));
			                double longitude = Double.parseDouble(arry.getJSONObject(i).getString("lng"));
			                polylines.add(new LatLng(lattitude, longitude));
			            }

			            PolylineOptions lineOptions = new PolylineOptions();
			            lineOptions.addAll(polylines);
			            lineOptions.width(8);
			            lineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.black));
			            googleMap.addPolyline(lineOptions);

			        }catch (JSONException e){
			            e.printStackTrace();
			        }

			    }else{


			    	try {
	                	
			    		marker_from = googleMap.addMarker(new MarkerOptions()
	                    .position(latLng_src)
	                    .title("From Location")
	                    .snippet(mSourceLoc)
	                    .icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.location_end)));
	                	marker_from.showInfoWindow();
	                    
	                    marker_to = googleMap.addMarker(new MarkerOptions()
	                    .position(latLng_dest)
	                    .title("To Location")
	                    .snippet(mDestLoc)
	                            .icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.end_loc_marker)));
	                    
					} catch (Error | Exception e) {
						e.printStackTrace();
					}
			        
			        try {

			            PolylineOptions lineOptions = new PolylineOptions();
			            lineOptions.addAll(PolyUtil.decode(mWayPoints));
			            lineOptions.width(8);
			            lineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.black));
			            googleMap.addPolyline(lineOptions);
			        }catch (Exception e){
			            e.printStackTrace();
			        }

			    }

			}else{

			    // Without stored waypoints the route is fetched from the Directions service and
			    // drawn by ParserTask after download.
			    try {
			        // Getting URL to the Google Directions API
			        String url = getDirectionsUrl(latLng_src, latLng_dest);

			        DownloadTask downloadTask = new DownloadTask(googleMap);

			        // Start downloading json data from Google Directions API
			        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

			    } catch (Exception e) {
			        e.printStackTrace();
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
        	// A known pickup draws both pickup and drop markers; the drop uses the stored drop
        	// fields even if they are still zero.
        	if(mFromLat != 0){
                latLng_pkup = new LatLng(mFromLat, mFromLon);
        		latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
                marker1 = googleMap.addMarker(new MarkerOptions().position(latLng_pkup)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_blue)));
                marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_drop)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
        	}else if(mFrom_Location!=null){
        		getLocationLat_Lng2();
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		try {
	        // A LatLng is compared with a String here, so this test is always true and bounds are
	        // built whenever both points are non-null; a null point throws and is caught.
	        if(!latLng_src.equals("lat/lng: (0.0,0.0)") && !latLng_dest.equals("lat/lng: (0.0,0.0)")){
	            LatLngBounds.Builder b = new LatLngBounds.Builder();
	            b.include(latLng_src);
	            b.include(latLng_dest);
	            LatLngBounds bounds = b.build();
	            // Change the padding as per needed
	            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
	            // The camera moves only after the map has loaded, since bounds-based camera
	            // updates need the map to have its size.
	            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
	                @Override
	                public void onMapLoaded() {
	                    googleMap.moveCamera(cu);
	                } 
	            });
	        }
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
		
		
		try {
        	// Hides the spinner shown in onMapReady when coordinates had to be resolved.
        	mProgressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
