package com.IxraRen.ui;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.IxraRen.Model.CouponData;
import com.IxraRen.Model.CouponDatum;
import java.io.IOException;
import java.util.ArrayList;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class TaxiDetail extends MethodUtility {

	private Dialog cDialog;
	getTaxiDetail detail;
	private ArrayList<CouponDatum> mPriceData;
	private TextView mPromoCode;
	private CouponData mPriceDetails;
	private RelativeLayout mCodeLayout;
	private String mCode = "0";
	private int Code;
	private String mMessage;
	private String mCouponValue = "0";
	private String mCouponResp = "0";
	private String mAfterDiscount;
	private String  mDiscuntCost;

	
	private class getRideDetail extends AsyncTask<String, String, String> {
       	
    	@Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }
	}
	
	/**
	 * Parses a coupon-check JSON reply off the UI thread, then applies the discount and shows the
	 * matching message on the UI thread.
	 */
	private class getPriceDetails extends AsyncTask<String, String, String> {
		private int mAmount;
		private int Discount = 0;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
	         
		}

		/**
		 * args[0] must be the raw JSON reply. On a parse failure mPriceDetails keeps its earlier
		 * value, and onPostExecute reads it.
		 */
		protected String doInBackground(String... args) {
			String jRequest = "";
			jRequest = args[0];

			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();

			try {
				// Unknown fields are ignored, so extra keys in the reply do not make the mapping
				// fail.
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = f.createJsonParser(jRequest.toString());
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				mPriceDetails = mapper.readValue(jp, CouponData.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.d("Response from login url: ", "" + jRequest);

			return jRequest;

		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Spaces are stripped before parsing, so "1 200" gives 1200. If parsing fails,
				// mAmount stays 0 and the discounted price becomes the negative discount.
				mAmount = Integer.parseInt(mDiscuntCost.replaceAll(" ", ""));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				mCode = mPriceDetails.getCode();
				mMessage = mPriceDetails.getMessage();
				mPriceData = mPriceDetails.getData();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			// Only the first data entry is read. On an empty or null list the coupon fields keep
			// their last values.
			try {
				mCouponValue = mPriceData.get(0).getCouponValue();
				mCouponResp = String.valueOf(mPriceData.get(0).getResp());
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// If mCode is not numeric, the exception skips every message below, so the user sees
			// no toast at all.
			try {
				Code = Integer.parseInt(mCode);
				
				if (mCouponValue != null)
					Discount = Integer.parseInt(mCouponValue);

				if (Code == 15181) {

					
					showToastMessage(
							" Congratulations! Promocode has been applied successfully ",
							0);
					// Example: mAmount 250 and coupon value 50 give "200".
					mAfterDiscount = String.valueOf(mAmount - Discount);
					
					mPromoCode.setText("  PROMOCODE\n     APPLIED");
					// Disabling the layout stops the code from being applied a second time.
					mCodeLayout.setEnabled(false);
					mCodeLayout.setClickable(false);
					try {
						cDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				else if (Code == 15183) {
				  
					showToastMessage(
							" This is an invalid promocode. Please confirm your promocode and try again ",
							0);

				}

				else if (Code == 15184) {
					
					showToastMessage(
							" Promocode has been already used by you ", 0);
				}

				else if (Code == 15185) {
					
					showToastMessage(
							" Promocode has been already used in this device",
							0);

				} else {
				
					showToastMessage(mMessage, 0);

				}
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);

		}

		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);

		}

	}

	
}
