package com.belnezo.gongyelotto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

/**
 * The home screen, where four coloured images each open one of the app's activities. Back asks for
 * confirmation before closing.
 */
public class MainBow extends Activity implements View.OnClickListener {
	/** Used to retrieve campaign data from the intent of all incoming campaigns */
	private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

	/** Screen name set on the tracker for the main activity. */
	private static final String SCREEN_LABEL = "Home Screen";

	/** Track page views, exceptions and social interactions. */
	Tracker mTracker;

	/** Google Analytics property ID for the tracker. */
	private static final String GA_PROPERTY_ID = "YOUR_GA_PROPERTY_ID";

	private AdView adView;
	private Dialog dialog;
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private final String PREF = "PrefName";
	private final String PREF_LOTTO_MAX = "lottoMax";
	private final String KEY_WEEK = "key_week";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainbow);
		// onStart reads mTracker, so it must be set here, since onCreate always runs before
		// onStart.
		mTracker = GoogleAnalytics.getInstance(this).getTracker(GA_PROPERTY_ID);

		showStatusBar();

		adView = new AdView(this, AdSize.SMART_BANNER, MY_AD_UNIT_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		// The banner has to be attached to the layout before it is loaded.
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		ImageView concern_button, everyweeklottery_button, lottery_button, hungry_button;
		concern_button = (ImageView) this.findViewById(R.id.yellow);
		everyweeklottery_button = (ImageView) this.findViewById(R.id.red);
		lottery_button = (ImageView) this.findViewById(R.id.green);
		hungry_button = (ImageView) this.findViewById(R.id.blue);

		concern_button.setOnClickListener(this);
		lottery_button.setOnClickListener(this);
		everyweeklottery_button.setOnClickListener(this);
		hungry_button.setOnClickListener(this);

	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	// /Back버튼 눌렀을때 dialog
	@Override
	public void onBackPressed() {
		// Back does not close immediately. Only the positive button calls finish, and the negative
		// button just dismisses the dialog.
		AlertDialog.Builder d = new AlertDialog.Builder(this);

		d.setMessage(R.string.mainbow_end);

		// OK
		d.setPositiveButton(R.string.mainbow_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dlg, int sumthin) {
				finish();
			}
		});

		// NO
		d.setNegativeButton(R.string.mainbow_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dlg, int sumthin) {
				dlg.cancel();
			}
		});

		d.show();
	}

	public void onClick(View v) {

		// Ids other than the four colours fall through the switch with no effect.
		switch (v.getId()) {
		case R.id.red:

			Toast.makeText(getApplicationContext(), R.string.red, 1000).show();

			// 인텐트 준비
			Intent everyWeekIntent = new Intent(this, EveryWeekLottory.class);
			startActivity(everyWeekIntent);
			break;

		case R.id.green:
			Toast.makeText(getApplicationContext(), R.string.green, 1000).show();

			// 인텐트 준비
			Intent randomIntent = new Intent(this, RandomLottory.class);
			startActivity(randomIntent);
			break;

		case R.id.yellow:
			Toast.makeText(getApplicationContext(), R.string.yellow, 1000).show();

			// 인텐트 준비
			Intent choiceIntent = new Intent(this, Choice.class);
			startActivity(choiceIntent);
			break;

		case R.id.blue:
			Toast.makeText(getApplicationContext(), R.string.blue, 1000).show();

			// 인텐트 준비
			Intent foodIntent = new Intent(this, FoodSelect.class);
			startActivity(foodIntent);
			break;

		}

	}

	private void showStatusBar() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		// "&cd" is the screen-name field, so hits sent later are labelled with SCREEN_LABEL.
		mTracker.set("&cd", SCREEN_LABEL);

		// Get the intent that started this activity.
		Intent intent = getIntent();
		// This is null when the activity was started without a URI. getReferrerMapFromUri returns
		// an empty map in that case.
		Uri data = intent.getData();

		// analytics
		mTracker.send(MapBuilder.createAppView().setAll(getReferrerMapFromUri(data)).build());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Builds a Map that represents the analytics parameters used to measure app usage through app
	 * referral campaigns.
	 */
	Map<String, String> getReferrerMapFromUri(Uri uri) {
		MapBuilder paramsMap = new MapBuilder();

		// If no URI, return an empty Map.
		if (uri == null) {
			return paramsMap.build();
		}

		// With a campaign source, take the campaign parameters from the full URL;
		// otherwise treat the URI's authority as a referral source.
		if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {
			paramsMap.setCampaignParamsFromUrl(uri.toString());
		} else {
			// A URI with no utm_source and no authority yields an empty map.
			if (uri.getAuthority() != null) {
				// "&cm" is the campaign medium and "&cs" is the campaign source, here taken from
				// the URI's host part.
				paramsMap.set("&cm", "referral");
				paramsMap.set("&cs", uri.getAuthority());
			}
		}

		return paramsMap.build();
	}

}
