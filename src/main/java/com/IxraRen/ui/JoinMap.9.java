package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.VehiclesData;
import com.IxraRen.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import java.util.ArrayList;
import java.util.List;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class JoinMap extends MethodUtility implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

	private TextView DropLocation;
	private TextView PickUpLocation;
	private RecyclerView mVehicleList;
	private ArrayList<MultipleRow> mData;
	private VehiclesData vehicleBeans;
	private Marker marker_from, marker_to;
	private LatLng latLng_src, latLng_dest;
	private int mFirstZoom;
	private double CenterLat, CenterLon, CenterPickLat, CenterPickLon,
			CenterDropLat, CenterDropLon;
	private String mVehicleKind;
	private TextView mIns_txt;
	private ProgressBar mProgressBar;
	private TextView mPucc_txt;
	private ImageView mRegister_veh_img;
	private TextView mRegister_veh_txt;
	private Spinner mSpinner_Veh_type;
	private View mTab_view1;
	private View mTab_view2;
	private EditText mVeh_Capacity;
	private EditText mVeh_Model;
	private EditText mVeh_RegNo;
	private Button mVeh_Save;
	private ImageView mVeh_img;
	private TextView mVeh_type;
	private RelativeLayout mVehicle_lyt;
	private LinearLayout mVehicles_lyt1;
	private RelativeLayout mVehicles_lyt2;
	private ProgressDialog pDialog;
	private int atInitial = 0;
	ArrayList<MultipleRow> VehiclesList = new ArrayList<>();
	MultipleRow vehicles_model = null;
	MultipleRow vehicles_model2 = null;

	GoogleMap googleMap;


	private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		VehiclesList_ViewAdapter(ArrayList<MultipleRow> VehiclesList, Context applicationContext) {

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new RecyclerView.ViewHolder(new View(parent.getContext())) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		}

		@Override
		public int getItemViewType(int position) {
			return super.getItemViewType(position);
		}

		@Override
		public int getItemCount() {
			return mData.size();
		}


	}

	private class vehicleResponse extends AsyncTask<String, String, String> {

		private ArrayList<MultipleRow> mVehData;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Runs off the UI thread and only fills vehicleBeans. It returns the raw response
		 * unchanged, so onPostExecute goes ahead whenever a response string was passed in, even if
		 * parsing failed.
		 */
		@Override
		protected String doInBackground(String... strings) {
			String response = strings[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();
			try {
				// Both features are set before readValue. Untyped JSON arrays become Java arrays,
				// and fields that VehiclesData does not declare are ignored rather than failing
				// the whole parse.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				JsonParser parser = factory.createJsonParser(response);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// If parsing throws, vehicleBeans keeps whatever value it had before this task
				// ran.
				vehicleBeans = mapper.readValue(parser, VehiclesData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;

		}

		@Override
		protected void onPostExecute(String s) {
			// Everything below is skipped only for a null response. A response that did not parse
			// still reaches the UI updates and getRideCost.
			if (s != null) {
				try {
					// If vehicleBeans is null this throws and is caught, so mVehData keeps its
					// previous value.
					mVehData = vehicleBeans.getData();
				} catch (Exception e) {
					e.printStackTrace();
				}

				try{
					if (VehiclesList != null) {
						// Cleared before refilling so repeated responses do not pile up duplicate
						// rows.
						VehiclesList.clear ();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try{
					if (mVehData != null) {

						if (mVehData.size() != 0) {

							// Each row is copied field by field into a new MultipleRow, so
							// VehiclesList holds its own row objects.
							for (int j = 0; j < mVehData.size(); j++) {
								vehicles_model = new MultipleRow();
								vehicles_model.setVehicleSeqId(vehicleBeans.getData().get(j).getVehicleSeqId());
								vehicles_model.setUserId(vehicleBeans.getData().get(j).getUserId());
								vehicles_model.setVehicleType(vehicleBeans.getData().get(j).getVehicleType());
								vehicles_model.setVehicleModel(vehicleBeans.getData().get(j).getVehicleModel());
								vehicles_model.setRegNo(vehicleBeans.getData().get(j).getRegNo());
								vehicles_model.setCapacity(vehicleBeans.getData().get(j).getCapacity());
								vehicles_model.setIsDefault(vehicleBeans.getData().get(j).getIsDefault());
								vehicles_model.setVehicleKind(vehicleBeans.getData().get(j).getVehicleKind());
								vehicles_model.setVehicleOwnerName(vehicleBeans.getData().get(j).getVehicleOwnerName());
								vehicles_model.setInsurerName(vehicleBeans.getData().get(j).getInsurerName());
								vehicles_model.setInsuredCompanyName(vehicleBeans.getData().get(j).getInsuredCompanyName());
								vehicles_model.setInsuranceId(vehicleBeans.getData().get(j).getInsuranceId());
								vehicles_model.setInsuranceExpiryDate(vehicleBeans.getData().get(j).getInsuranceExpiryDate());
								vehicles_model.setInsuranceUrl(vehicleBeans.getData().get(j).getInsuranceUrl());
								vehicles_model.setRcUrl(vehicleBeans.getData().get(j).getRcUrl());
								vehicles_model.setInsuranceUploadStatus(vehicleBeans.getData().get(j).getInsuranceUploadStatus());
								vehicles_model.setRcUploadStatus(vehicleBeans.getData().get(j).getRcUploadStatus());
								vehicles_model.setPucc_id(vehicleBeans.getData().get(j).getPucc_id());
								vehicles_model.setEmission_expiry_date(vehicleBeans.getData().get(j).getEmission_expiry_date());
								vehicles_model.setEmission_url(vehicleBeans.getData().get(j).getEmission_url());
								vehicles_model.setEmission_upload_status(vehicleBeans.getData().get(j).getEmission_upload_status());
								VehiclesList.add(vehicles_model);
							}

							// A trailing "Add Vehicle" entry is added only when at least one real
							// vehicle exists. It is always the last row and carries the same label
							// in its type, id and registration number.
							vehicles_model2 = new MultipleRow();
							vehicles_model2.setVehicleType("Add Vehicle");
							vehicles_model2.setVehicleSeqId("Add Vehicle");
							vehicles_model2.setRegNo("Add Vehicle");
							VehiclesList.add(vehicles_model2);

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (mVehData != null && mVehData.size() != 0) {

						// Start with the first vehicle so there is a selection even when none is
						// flagged as default.
						try {
							mVehicleType = vehicleBeans.getData().get(0).getVehicleType();
							mVehRegNo = vehicleBeans.getData().get(0).getRegNo();
							mVehCapacity = vehicleBeans.getData().get(0).getCapacity();
							mVehicleKind = vehicleBeans.getData().get(0).getVehicleKind();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The first vehicle whose isDefault is "1" (any case) replaces that
						// choice, and the break keeps later defaults from overriding it. A null
						// isDefault throws here and leaves the current choice as it is.
						try {
							for (int a = 0; a < mVehData.size(); a++) {
								if (vehicleBeans.getData().get(a).getIsDefault().equalsIgnoreCase("1")) {
									mVehicleType = vehicleBeans.getData().get(a).getVehicleType();
									mVehRegNo = vehicleBeans.getData().get(a).getRegNo();
									mVehCapacity = vehicleBeans.getData().get(a).getCapacity();
									mVehicleKind = vehicleBeans.getData().get(a).getVehicleKind();
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}


						mVeh_img.setVisibility(View.VISIBLE);
						mVeh_type.setVisibility(View.VISIBLE);
						mRegister_veh_img.setVisibility(View.GONE);
						mRegister_veh_txt.setVisibility(View.GONE);

						// Shown as "type | regNo", for example "Car | AB12CD".
						mVeh_type.setText(mVehicleType + " | " + mVehRegNo);

						mVehicle_lyt.setVisibility(View.VISIBLE);
						final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
						linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
						mVehicleList.setHasFixedSize(true);
						mVehicleList.setLayoutManager(linearLayoutManager);
						VehiclesList_ViewAdapter mVeh_Adapter = new VehiclesList_ViewAdapter(VehiclesList,getApplicationContext());
						mVehicleList.setAdapter(mVeh_Adapter);

						HighLightTab1();

					} else {
						// Cleared so a registration number from an earlier response does not
						// survive.
						mVehRegNo = null;
						mVeh_img.setVisibility(View.GONE);
						mVeh_type.setVisibility(View.GONE);
						mRegister_veh_img.setVisibility(View.VISIBLE);
						mRegister_veh_txt.setVisibility(View.VISIBLE);

						mVehicle_lyt.setVisibility(View.GONE);
						mTab_view1.setVisibility(View.VISIBLE);
						mTab_view2.setVisibility(View.GONE);
						mVehicles_lyt1.setVisibility(View.VISIBLE);
						mVehicles_lyt2.setVisibility(View.GONE);
						mVeh_Model.setText("");
						mVeh_RegNo.setText("");
						mVeh_Capacity.setText("0");
						mVeh_Save.setText("Next");
						mIns_txt.setText("Submit Insurance & RC");
						mIns_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));
						mPucc_txt.setText("Submit Emission");
						mPucc_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));
						setSpinnerValue(mSpinner_Veh_type, "Select");
					}
					// Dismissed in both branches. A failure above this point inside the same try
					// skips the dismiss and the progress bar reset.
					if (pDialog != null) {
						pDialog.dismiss();
					}

					mProgressBar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Requested after the vehicle state is settled, whether or not any vehicle was
				// found.
				getRideCost(RideCostUrl);
			}

			super.onPostExecute(s);
		}
	}

	private class ParserTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... jsonData) {

			JSONObject jObject;
			String distance = null;

			String jsonStr = jsonData[0];

			try {
				jObject = new JSONObject(jsonStr);
				DirectionsJSONParser parser = new DirectionsJSONParser();
				distance = parser.parse(jObject);
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
			return distance;
		}

		@Override
		protected void onPostExecute(String result) {

			ArrayList<LatLng> points = new ArrayList<>();
			PolylineOptions lineOptions = new PolylineOptions();

			try {
				// Markers are added in their own try so that a marker failure still lets the route
				// line be drawn.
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
				// PolyUtil.decode throws on a null result. The catch then leaves lineOptions with
				// no points, and an empty polyline is still added below.
				lineOptions.addAll(PolyUtil.decode(result));
				lineOptions.width(7);
				lineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.black));
				lineOptions.zIndex(1);
				mProgressBar.setVisibility(View.GONE);
			} catch (Error | Exception e) {
				e.printStackTrace();
			}

			// Called outside the try blocks, so it runs whatever happened above.
			googleMap.addPolyline(lineOptions);

		}

	}

	private class SetAddress extends AsyncTask<LatLng, String, String> {

		/**
		 * Builds up across one doInBackground call. An empty result tells onPostExecute to leave
		 * the text views unchanged.
		 */
		String Address = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(LatLng... latLngs) {

			LatLng temp = latLngs[0];

			Geocoder geocoder1 = new Geocoder(JoinMap.this);
			List<Address> addresses1;
			try {
				// Asks for at most one address. A geocoder failure is caught and leaves Address
				// empty.
				addresses1 = geocoder1.getFromLocation(
						temp.latitude,
						temp.longitude,
						1);

				if (addresses1.size() > 0) {

					// atInitial selects which centre the coordinates are saved into: 0 is the
					// first position, 1 is pickup, 2 is drop. Only 0 and 1 change mFirstZoom.
					if (atInitial == 0) {
						mFirstZoom = 1;
						CenterLat = temp.latitude;
						CenterLon = temp.longitude;
					} else if (atInitial == 1) {
						mFirstZoom = 2;
						CenterPickLat = temp.latitude;
						CenterPickLon = temp.longitude;
					} else if (atInitial == 2) {
						CenterDropLat = temp.latitude;
						CenterDropLon = temp.longitude;
					}

					// Up to four address lines are joined with ", ". Lines that are null or the
					// literal text "null" are skipped. If line 0 is skipped, the result starts
					// with ", ".
					String address = addresses1.get(0).getAddressLine(0);
					String sublocality = addresses1.get(0).getAddressLine(1);
					String locality = addresses1.get(0).getAddressLine(2);
					String district = addresses1.get(0).getAddressLine(3);

					if (address != null && !address.equals("null")) {
						Address = Address + address;
					}
					if (sublocality != null && !sublocality.equals("null")) {
						Address = Address + ", " + sublocality;
					}
					if (locality != null && !locality.equals("null")) {
						Address = Address + ", " + locality;
					}
					if (district != null && !district.equals("null")) {
						Address = Address + ", " + district;
					}
				}
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
			return Address;
		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {
				try {
					// Only a non-empty address updates the views. At atInitial 0 the drop field is
					// also filled from mDestLoc.
					if (!result.equals("")) {

						if (atInitial == 0) {
							PickUpLocation.setText(result);
							DropLocation.setText(mDestLoc);
						} else if (atInitial == 1) {
							PickUpLocation.setText(result);
						} else if (atInitial == 2) {
							DropLocation.setText(result);
						}

					}
				} catch (Error | Exception e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}

	}
}
