/*
 * Runs a search screen whose tappable field opens a nearly full-screen dialog holding a text box
 * and a list of Google Places autocomplete predictions. Submitting typed text or picking a
 * prediction copies the text into the on-screen field and posts a search request through
 * WebserviceWrapper; only a picked prediction adds coordinates. The reply arrives in onResponse
 * and fills the results list. When no results are shown, the same section lists recent searches
 * read from Realm. callSearchApi needs the on-screen field to be non-empty and the dialog's
 * etSearch to exist, so every caller sets the field first.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.peldevan.R;
import com.peldevan.sunbeds.PlaceAutoCompleteInterface;
import com.peldevan.sunbeds.adapter.AutoCompleteAdapter;
import com.peldevan.sunbeds.adapter.SearchResultsAdapter;
import com.peldevan.sunbeds.adapter.ShowRecentSearchAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.RORecentSearch;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.FaceBookEvents;
import com.peldevan.sunbeds.utility.FireBaseAnalyticsEvent;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Serves as its own click handler, autocomplete callback and web-service listener, so dialog
 * actions, place picks and network replies all come back to this one instance.
 */
public class FragmentSearch extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener, PlaceAutoCompleteInterface, GoogleApiClient.ConnectionCallbacks, View.OnClickListener, WebserviceWrapper.WebserviceResponse {

	private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1242;
	public final String TAG = FragmentSearch.class.getSimpleName();
	private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
	private TextView tvSearchResults, tv_searched_address;
	private RecyclerView.Adapter mSavedAdapter;
	private RecyclerView rvSearchResults, rv_show_recent_search, mRecyclerView;
	AutoCompleteAdapter adapter;
	private SearchResultsAdapter searchResultsAdapter;
	private ShowRecentSearchAdapter showRecentSearchAdapter;
	PlacesClient placesClient;
	/**
	 * Backing list for searchResultsAdapter. It is cleared and refilled in place, never replaced,
	 * so the adapter keeps the same reference and only needs notifyDataSetChanged.
	 */
	ArrayList<MessageArray> searchArrayList = new ArrayList<>();

	private ImageView imgClearSearch;
	private LinearLayout llSearchResults, places_autocomplete;
	private String search = "";
	/**
	 * Points at the most recently built search dialog. Every tap on the field builds a new one,
	 * and onDestroy and the search paths dismiss whichever dialog this holds.
	 */
	private Dialog dialog;
	private EditText etSearch;
	RealmResults<RORecentSearch> recentSearchArrayList;

	private ArrayList mSavedAddressList;

	public static FragmentSearch newInstance() {
		return new FragmentSearch();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		// initViews must run first, because setupPlaceSearch and its text watcher read
		// imgClearSearch, which initViews assigns.
		initViews(view);
		setupPlaceSearch(view);
		return view;
	}

	private void setupPlaceSearch(View view) {
		places_autocomplete = view.findViewById(R.id.places_autocomplete);
		tv_searched_address = view.findViewById(R.id.tv_searched_address);
		tv_searched_address.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_search_"));
		// Places must be initialized before createClient below; the check keeps later views from
		// initializing it again.
		if (!Places.isInitialized())
			Places.initialize(FacebookSdk.getApplicationContext(), getActivity().getString(R.string.google_map_key));
		placesClient = Places.createClient(getActivity());
		// One prediction adapter serves every dialog this fragment opens, so a reopened dialog can
		// still show earlier predictions. Passing this routes a tapped prediction to onPlaceClick.
		adapter = new AutoCompleteAdapter(getActivity(), R.layout.view_placesearch, placesClient, this);

		// The field starts empty, so the clear icon starts hidden.
		if (imgClearSearch != null && imgClearSearch.getVisibility() != View.GONE) {
			imgClearSearch.setVisibility(View.GONE);
		}
		tv_searched_address.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The clear icon is visible only while the field has text. The setText("") in
				// onClick also passes through here and hides it again.
				if (charSequence.length() > 0) {
					if (imgClearSearch != null && imgClearSearch.getVisibility() != View.VISIBLE) {
						imgClearSearch.setVisibility(View.VISIBLE);
					}
				} else {
					if (imgClearSearch != null && imgClearSearch.getVisibility() != View.GONE) {
						imgClearSearch.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		places_autocomplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new dialog is built on each tap; findDialogViews then rebinds etSearch and
				// mRecyclerView to that dialog's views.
				dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_place_search);
				Window window = dialog.getWindow();
				Display display = getActivity().getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				// The dialog takes 96% of the display height, e.g. a 2000 px tall display gives
				// (int)(2000 * 0.96) = 1920 px, and the full width.
				int height = (int) (size.y * 0.96);
				dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
				// A transparent window background means only the layout's own drawing shows, not
				// the default dialog frame.
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				// Views are bound before show() so the prefilled text and the keyboard mode apply
				// as the dialog appears.
				findDialogViews(dialog);
				dialog.show();
			}
		});
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The dialog opens by itself only when neither list has items. searchArrayList is a field,
		// so when the view is rebuilt it can still hold earlier results, and then the dialog stays
		// closed.
		if (showRecentSearchAdapter == null || showRecentSearchAdapter.getItemCount() <= 0) {
			if (searchResultsAdapter == null || searchResultsAdapter.getItemCount() <= 0) {
				places_autocomplete.performClick();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the fragment.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private void initViews(View view) {
		getPeldeVanHostActivity().SetMenuSwipeEnable();

		imgClearSearch = (ImageView) view.findViewById(R.id.img_clear_search);
		tvSearchResults = (TextView) view.findViewById(R.id.tv_search_results);
		llSearchResults = (LinearLayout) view.findViewById(R.id.ll_search_results);
		rvSearchResults = (RecyclerView) view.findViewById(R.id.rv_search_results);
		tvSearchResults.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_search_results"));
		rvSearchResults.setHasFixedSize(true);
		rvSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));
		searchResultsAdapter = new SearchResultsAdapter(getActivity(), searchArrayList);
		rvSearchResults.setAdapter(searchResultsAdapter);
		imgClearSearch.setOnClickListener(this);
		applyFonts();

		rv_show_recent_search = (RecyclerView) view.findViewById(R.id.rv_show_recent_search);
		rv_show_recent_search.setHasFixedSize(true);
		rv_show_recent_search.setLayoutManager(new LinearLayoutManager(getActivity()));
		// With stored recent searches, the section is relabelled and shows the recent list in
		// place of the results list. With none, showRecentSearchAdapter stays null, which
		// onViewCreated treats as empty.
		if (getPeldeVanHostActivity().getRealmObject().getTotalRecordsInTable(RORecentSearch.class) > 0) {
			tvSearchResults.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_recent_search"));
			llSearchResults.setVisibility(View.VISIBLE);
			rvSearchResults.setVisibility(View.GONE);
			rv_show_recent_search.setVisibility(View.VISIBLE);


			recentSearchArrayList = getPeldeVanHostActivity().getRealmObject().getRecentSearchResults();

			showRecentSearchAdapter = new ShowRecentSearchAdapter(getActivity(), recentSearchArrayList);
			rv_show_recent_search.setAdapter(showRecentSearchAdapter);
		}
	}

	/**
	 * Removes every character outside the class: Latin letters, digits, spaces and the escaped
	 * Unicode ranges and code points listed. For example "a-b!c 1" becomes "abc 1".
	 */
	public static String getOnlyStrings(String s) {
		Pattern pattern = Pattern.compile("[^\u03b1-\u03c9 \u0391-\u03a9 a-z A-Z \u03af\u03ca\u0390\u03cc\u03ac\u03ad\u03cd\u03cb\u03b0\u03ae\u03ce 0-9]");
		Matcher matcher = pattern.matcher(s);
		String number = matcher.replaceAll("");
		return number;
	}

	private void callSearchApi(LatLng latLng) {
		// The empty check reads the on-screen field, but the query sent is etSearch's text; every
		// shown caller copies the same text into the field first.
		if (!tv_searched_address.getText().toString().equals("")) {
			getPeldeVanHostActivity().showProgressDialog();

			Attribute attribute = new Attribute();
			attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
			// etSearch exists only after findDialogViews, so this must not be reached before the
			// dialog has been opened once.
			attribute.setSearch_str(etSearch.getText().toString());

			// Host category 1 is sent as "0"; any other value is sent as "1".
			if (getPeldeVanHostActivity().category == 1) {
				attribute.setCategory_type("0");
			} else {
				attribute.setCategory_type("1");
			}
			// Typed searches pass null and send no coordinates; only a picked place supplies them.
			if (latLng != null) {
				attribute.setLatitude(String.valueOf(latLng.latitude));
				attribute.setLongitude(String.valueOf(latLng.longitude));
			}

			// The request runs asynchronously and returns through onResponse; the analytics events
			// below are logged as soon as it starts, whatever the outcome.
			new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(new Integer[]{WebConstants.API_SEARCH_USING_LATLON});
			new FaceBookEvents(getActivity()).logSearchEvent(etSearch.getText().toString(), getPeldeVanHostActivity().category);
			new FireBaseAnalyticsEvent(getActivity()).eventSearchProperty(etSearch.getText().toString(), getPeldeVanHostActivity().category);
		} else {
			Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_please_enter_text"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Apply fonts to the controls
	 */
	private void applyFonts() {
		tvSearchResults.setTypeface(getTypeface().getSFUIText_Regular());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_clear_search:
				// Clearing the field also hides the clear icon through the text watcher.
				tv_searched_address.setText("");
				// Recent searches are queried again so entries added since the view was built
				// appear.
				if (getPeldeVanHostActivity().getRealmObject().getRecentSearchResults().size() > 0) {
					tvSearchResults.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_recent_search"));
					rvSearchResults.setVisibility(View.GONE);
					llSearchResults.setVisibility(View.VISIBLE);
					rv_show_recent_search.setVisibility(View.VISIBLE);

					recentSearchArrayList = getPeldeVanHostActivity().getRealmObject().getRecentSearchResults();
					showRecentSearchAdapter = new ShowRecentSearchAdapter(getActivity(), recentSearchArrayList);
					rv_show_recent_search.setAdapter(showRecentSearchAdapter);
				} else {
					// Without recent searches the whole section is hidden.
					llSearchResults.setVisibility(View.GONE);
					rvSearchResults.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	public void onResponse(int taskCode, Object response, Exception error) {
		try {
			switch (taskCode) {
				// Task code 60 goes to onResponseSearch; any other code only closes the progress
				// dialog.
				case 60:
					onResponseSearch(response, error);
					break;
				default:
					getPeldeVanHostActivity().dismissProgressDialog();
			}
		} catch (Exception e) {
			// Any failure while handling still closes the progress dialog; a failure in that close
			// is only printed.
			try {
				getPeldeVanHostActivity().dismissProgressDialog();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			Debug.e(TAG, "onResponse Exception : " + e.toString());
		}
	}

	private void onResponseSearch(Object response, Exception error) {
		try {
			if (response != null) {
				// A non-null response is assumed to be a MessageArrayResponseHandler; a different
				// type throws and ends in the catch below.
				MessageArrayResponseHandler responseHandler = (MessageArrayResponseHandler) response;
				getPeldeVanHostActivity().hideKeyboard(getPeldeVanHostActivity());
				// Success means both the user error and the developer error strings are empty.
				if (responseHandler.getUsrError().equals("") && responseHandler.getDev_error().equals("")) {
					Debug.d(TAG, "size of message=" + responseHandler.getMessage().size());
					searchArrayList.clear();
					searchArrayList.addAll(responseHandler.getMessage());
					searchResultsAdapter.notifyDataSetChanged();
					// A reply with, say, 3 messages shows the results list and hides recent
					// searches; a reply with 0 hides the section.
					if (searchArrayList.size() > 0) {
						tvSearchResults.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_search_results"));
						llSearchResults.setVisibility(View.VISIBLE);
						rv_show_recent_search.setVisibility(View.GONE);
						rvSearchResults.setVisibility(View.VISIBLE);
					} else {
						llSearchResults.setVisibility(View.GONE);
					}
				} else {
					// On an error reply, earlier results are dropped before the host handles the
					// error strings.
					searchArrayList.clear();
					searchResultsAdapter.notifyDataSetChanged();
					llSearchResults.setVisibility(View.GONE);
					getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsrError(), responseHandler.getDev_error());
				}
			} else {
				// A null response means the request failed, and error carries the cause.
				Debug.e(TAG, "onResponseLogin api Exception : " + error.toString());
				Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Debug.e(TAG, "onResponseSearchy Exception : " + e.toString());
			Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
		}
		// Placed after the try, so the progress dialog is closed on success, error replies and
		// failures alike.
		getPeldeVanHostActivity().dismissProgressDialog();
	}

	private void findDialogViews(Dialog dialog) {
		mRecyclerView = (RecyclerView) dialog.findViewById(R.id.list_search);

		etSearch = (EditText) dialog.findViewById(R.id.et_search);

		ImageView btnCancelSearch = (ImageView) dialog.findViewById(R.id.btn_cancel_search);
		TextView btnSearch = (TextView) dialog.findViewById(R.id.btn_search);

		etSearch.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_search_"));
		// The dialog opens with the current search text and the cursor at its end.
		if (tv_searched_address.getText().toString().trim().length() > 0) {
			etSearch.setText(tv_searched_address.getText().toString().trim());
			etSearch.setSelection(etSearch.getText().length());
		}
		// The keyboard is shown when the dialog opens, and the window is not resized around it.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		mRecyclerView.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(llm);
		mRecyclerView.setAdapter(adapter);

		// A first tap clears the text; a tap on an already empty box closes the keyboard and the
		// dialog.
		btnCancelSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (etSearch.getText().toString().length() > 0) {
					etSearch.getText().clear();
				} else {
					if (etSearch.isFocused()) {
						etSearch.clearFocus();
					}
					Utility.hideKeyboardFrom(getActivity(), etSearch);
					dialog.dismiss();
				}
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// i2 counts the characters just inserted, so a pure deletion gives 0 and the saved
				// adapter may be shown in place of the predictions.
				if (i2 > 0) {
					if (adapter != null)
						mRecyclerView.setAdapter(adapter);
				} else {
					if (mSavedAdapter != null && mSavedAddressList.size() > 0)
						mRecyclerView.setAdapter(mSavedAdapter);
				}
				// Predictions are requested only for non-empty text, so clearing the box leaves
				// the last list in the adapter.
				if (!charSequence.toString().equals("")) {
					adapter.getFilter().filter(charSequence.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search and Done keys submit like the search button. With text, the search starts
				// and false is returned so the framework's default action still runs; with blank
				// text, true consumes the key and nothing happens.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					if (etSearch.getText().toString().trim().length() > 0) {
						etSearch.clearFocus();
						tv_searched_address.setText(etSearch.getText().toString());
						Utility.hideKeyboardFrom(getActivity(), v);
						callSearchApi(null);
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						return false;
					}
					return true;
				}
				return false;
			}
		});

		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same submit path as the keyboard action; blank text is ignored.
				if (etSearch.getText().toString().trim().length() > 0) {
					etSearch.clearFocus();
					tv_searched_address.setText(etSearch.getText().toString());
					Utility.hideKeyboardFrom(getActivity(), v);
					callSearchApi(null);
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}
		});
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		// These connection callbacks only log.
		Debug.i(">>>>>>>", "onConnected: ");
	}

	@Override
	public void onConnectionSuspended(int i) {
		Debug.e(">>>>>>>", "onConnectionSuspended: " + i);
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Debug.e(">>>>>>>", "onConnectionFailed: " + connectionResult.getErrorMessage());
	}

	@Override
	public void onPlaceClick(List<AutocompletePrediction> mResultList, int pos) {
		if (mResultList != null) {
			try {
				// pos indexes the list the adapter handed over; an index outside it throws and is
				// printed by the catch below.
				final String placeId = mResultList.get(pos).getPlaceId();
				// Specify the fields to return.
				final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
						Place.Field.LAT_LNG);
				// Construct a request object, passing the place ID and fields array.
				FetchPlaceRequest request = null;
				// Without a place id no request is built and the tap does nothing.
				if (placeId != null) {
					request = FetchPlaceRequest.builder(placeId, placeFields)
							.build();
				}
				if (request != null) {
					placesClient.fetchPlace(request)
							.addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
								@Override
								public void onSuccess(FetchPlaceResponse response) {
									// Only ID, NAME, ADDRESS and LAT_LNG were requested, so the
									// place carries these fields.
									LatLng latLng = response.getPlace().getLatLng();
									try {
										// The field is filled before callSearchApi runs, because
										// that method refuses to search while the field is empty.
										tv_searched_address.setText(response.getPlace().getName());
										etSearch.setText(response.getPlace().getName());
									} catch (Exception e) {
										e.printStackTrace();
									}
									Utility.hideKeyboardFrom(getActivity(), etSearch);
									Debug.i(">>>>>>>>>", "onResult: Latitude: " + latLng.latitude + "\nLongitude: " + latLng.longitude);
									callSearchApi(latLng);
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
								}
							}).addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							e.printStackTrace();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
