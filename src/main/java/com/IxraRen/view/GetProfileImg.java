/*
 * Loads an image into an ImageView and, when a map Marker is given, re-shows its info window so it
 * redraws with the new picture. With a URL, the background step downloads the image and scales it
 * to 140x140. On completion, non-PDF URLs show that bitmap, while PDF URLs are copied to a local
 * file by a second task and shown as a rendered preview or a PDF icon. With no URL, it reuses the
 * static lastProfileBitmap unless profile is "nav"; otherwise it asks the profile API for the
 * user's picture path and downloads it in a further task. The placeholder image depends on whether
 * profile equals "profile".
 */
package com.IxraRen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.R;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.ui.Utils;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetProfileImg extends AsyncTask<String, String, Bitmap> {

	private Context mContext;
	private ImageView pro;
	private String Url;
	private Marker ButtonMarker;
	private String profile;

	public GetProfileImg(Context context, ImageView pro, Marker marker,
			String url, String profile) {
		this.mContext = context;
		this.pro = pro;
		this.ButtonMarker = marker;
		this.Url = url;
		this.profile = profile;

	}

	/**
	 * Static cache shared by every instance. It is set after a successful profile download and
	 * cleared whenever a profile lookup ends in a placeholder.
	 */
	public static Bitmap lastProfileBitmap;

	@Override
	protected void onPreExecute() {

		Log.d("GetprofileImg", "onpreExecute() exc");

		pro.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(String... arg0) {

		Log.d("GetprofileImg", "doinBackground() exc");

		Bitmap bitmap = null;

		if (Url != null) {

			String cleanUrl = Url.replace("\\", "");

			try {

				URL url = new URL(cleanUrl);
				try (InputStream stream = url.openConnection().getInputStream()) {
					Bitmap decoded = BitmapFactory.decodeStream(stream);
					// The image is scaled to 140x140 whatever its aspect ratio. If decodeStream
					// returns null, createScaledBitmap throws, and the catch leaves bitmap null.
					bitmap = Bitmap.createScaledBitmap(decoded, 140, 140, true);
				}

			} catch (Exception | Error e) {
				// a failed download leaves the bitmap null
			}

		}

		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {

		Log.d("GetprofileImg", "onpostExecute() exc");

		super.onPostExecute(result);
		// result can only be non-null when Url was set, so this branch runs exactly when Url is
		// non-null, even if the download failed and result is null.
		if (result != null || Url != null) {

			Log.d("GetprofileImg", "onpostExecute()-if exc");
			int index = 0;

			index = Url.lastIndexOf('.');

			String fileExt = "";

			// Takes the text after the last dot, e.g. ".../car_rc.pdf" gives "pdf". A dot at index
			// 0 is ignored and leaves the extension empty.
			if (index > 0) {
				fileExt = Url.substring(index + 1);
				Log.d("GetprofileImg", "fileExt: " + fileExt);
			}

			if (!fileExt.equalsIgnoreCase("pdf")) {
				if (pro != null) {
					pro.setImageBitmap(result);
					Log.d("GetprofileImg", "if1 exec");
				}
			} else {

				// The key picks the local file name through getpdfFileName. Suffix markers are
				// tested in order and "dlf" is the default, e.g. a URL containing "_rc." maps to
				// "rc".
				String keyValue = "dlf";

				try {

					if (Url.contains("_B_Img_DL.")) {
						keyValue = "dlb";
					} else if (Url.contains("_Pucc.")) {
						keyValue = "pucc";
					} else if (Url.contains("_rc.")) {
						keyValue = "rc";
					} else if (Url.contains("_insurance.")) {
						keyValue = "ins";
					}

					final String finalKeyValue = keyValue;

					// The copy runs on the thread pool because this outer onPostExecute is on the
					// main thread.
					new AsyncTask<String, Void, String>() {

						@Override
						protected String doInBackground(String... params) {

							String filePath = ImageUploadController
									.getpdfFileName(finalKeyValue, 0);
							File destination = new File(filePath);

							try {
								FileUtils.copyURLToFile(new URL(Url),
										destination);
							} catch (IOException e1) {
								e1.printStackTrace();
							}

							return filePath;
						}

						@Override
						protected void onPostExecute(String result) {
							super.onPostExecute(result);

							File FILE = new File(result);
							// If the copy failed before the file was created, the view is left as
							// it was.
							if (FILE.exists()) {
								Bitmap bitmap = Utils.generateImageFromPdf(
										Uri.fromFile(FILE), mContext);
								if (pro != null && bitmap != null)
									pro.setImageBitmap(bitmap);
								else {
									if (pro != null)
										pro.setImageResource(R.drawable.pdficon);
								}
							}
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		else {

			Log.d("GetprofileImg", "onpostExecute()_else exc");

			RAPreferenceManager.getString("fb_id", mContext);
			final String user_id = RAPreferenceManager.getString("user_id",
					mContext);

			// A cached bitmap is reused for any caller except "nav", which always fetches fresh
			// details.
			if (lastProfileBitmap != null
					&& (profile == null || !profile.equals("nav"))) {

				pro.setVisibility(View.VISIBLE);
				pro.setImageBitmap(lastProfileBitmap);
				// Hiding and re-showing the info window forces it to redraw with the new image.
				if (ButtonMarker != null && ButtonMarker.isInfoWindowShown()) {
					ButtonMarker.hideInfoWindow();
					ButtonMarker.showInfoWindow();
				} else if (ButtonMarker != null) {
					ButtonMarker.showInfoWindow();
				}
			} else {

				// Retrofit delivers enqueue callbacks on the Android main thread, which lets the
				// handlers below touch the view directly.
				APIInterface apiService = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);

				Call<DataArryResponseModel> call = apiService.getPersonalDetail(user_id);

				call.enqueue(new Callback<DataArryResponseModel>() {
					@Override
					public void onResponse(Call<DataArryResponseModel> call, final Response<DataArryResponseModel> resp) {

						try {

							List<DataArryResponseModel.Datas> datas = resp.body().data;

							if (datas != null && datas.size() > 0) {
								// Each entry in the response starts its own download, so with
								// several entries the last one to finish decides the image and the
								// cache.
								for (int i = 0; i < datas.size(); i++) {

									String ImageUrl = "";

									String profilepic = datas.get(i).profilepicUrl;

									String profilepicStatus = datas.get(i).profilepicStatus;

									try {

										// A null, empty or "null" picture path leaves ImageUrl
										// empty, which leads to the placeholder branch below.
										if (profilepic != null && !profilepic.equals("null") && !profilepic.equals("")) {
											// Facebook Graph URLs are already absolute and used as
											// they are. Any other path is treated as a key under
											// CHTTPAddress.S3BUCKET_URL.
											if (profilepic.contains("graph.facebook.com")) {
												ImageUrl =  profilepic;
											}else {
												ImageUrl = CHTTPAddress.S3BUCKET_URL + profilepic.replace("\\", "");
											}
											RAPreferenceManager.putString("profile_id", profilepic.replace("\\", ""),mContext);
										}

										final String img = ImageUrl;

										if(!ImageUrl.equals(""))
										{
											new AsyncTask<Object, String, Bitmap>() {

												@Override
												protected Bitmap doInBackground(Object... params) {
													Bitmap bitmap = null;
													try {
														URL url = new URL(img);
														Log.e("GetProfileImg", "Fetching image from: " + url);
														try (InputStream stream = url.openConnection().getInputStream()) {
															bitmap = BitmapFactory.decodeStream(stream);
														}
													} catch (Exception | Error e) {
														e.printStackTrace();
													}

													return bitmap;
												}

												@Override
												protected void onPostExecute(Bitmap result) {
													super.onPostExecute(result);
													if (result != null) {
														lastProfileBitmap = result;
														pro.setVisibility(View.VISIBLE);
														pro.setImageBitmap(result);

													} else {
														lastProfileBitmap = null;
														pro.setVisibility(View.VISIBLE);

														if (profile != null	&& profile.equals("profile")) {
															pro.setImageResource(R.drawable.profile_image);
														} else {
															pro.setImageResource(R.drawable.backgroundimage);
														}
													}

													if (ButtonMarker != null) {

														// Runs three times (i = 0, 1, 2), re-showing the
														// window only while it is already visible.
														for (int i = 0; i <= 2; i++) {
															if (ButtonMarker.isInfoWindowShown()) {
																ButtonMarker.hideInfoWindow();
																ButtonMarker.showInfoWindow();
															}
														}
													}
												}
											}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

											// Runs right after the download task is started, not
											// after it finishes.
											Utils.clearCacheImg(ImageUrl);
										}else{
											lastProfileBitmap = null;
											if (profile != null && profile.equals("profile")) {
												pro.setImageResource(R.drawable.profile_image);
											} else {
												pro.setImageResource(R.drawable.backgroundimage);
											}
											if (ButtonMarker != null) {
												for (int j = 0; j <= 2; j++) {
													ButtonMarker.hideInfoWindow();
													ButtonMarker.showInfoWindow();
												}

											}
										}
									} catch (Exception es) {

										es.printStackTrace();

										lastProfileBitmap = null;

										if (profile != null && profile.equals("profile")) {

											pro.setImageResource(R.drawable.profile_image);
										} else {

											pro.setImageResource(R.drawable.backgroundimage);
										}

										if (ButtonMarker != null) {
											for (int j = 0; j <= 2; j++) {
												ButtonMarker.hideInfoWindow();
												ButtonMarker.showInfoWindow();
											}
										}
									}
								}
							}

						} catch (Exception | Error e) {
							// any failure outside a single entry falls back to the placeholder image
							lastProfileBitmap = null;
							if (profile != null && profile.equals("profile")) {
								pro.setImageResource(R.drawable.profile_image);
							}else {
								pro.setImageResource(R.drawable.backgroundimage);
							}
							if (ButtonMarker != null) {
								for (int i = 0; i <= 2; i++) {
									ButtonMarker.hideInfoWindow();
									ButtonMarker.showInfoWindow();
								}
							}
						}
					}

					@Override
					public void onFailure(Call<DataArryResponseModel> call, Throwable t) {
					}
				});


			}

		}
	}
}
