/*
 * Shows five rows of six lottery numbers that can be redrawn only once per week. onCreate binds
 * the 5×6 grid of TextViews, reloads the last saved draw from private storage and paints it. The
 * button handler derives a week index from the current time and compares it with the one stored in
 * SharedPreferences. In a new week, getRandomNumber fills each row through sort and isDuplicate;
 * the week is then stored, randomSave writes the grid to file and ballColor redraws it. In the
 * same week only a toast with the time left is shown. The activity also shows a banner ad and
 * reports start, stop and a store-link click to analytics.
 */
package com.belnezo.gongyelotto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Map;

@SuppressLint("NewApi")
public class EveryWeekLottory extends Activity {

	/**
	 * Static 5×6 grid of ball views, where row i matches randomNumbers[i]; it must be filled
	 * before ballColor runs.
	 */
	static TextView[][] circles;
	private Dialog dialog;
	ObjectOutputStream outputStream = null;
	ObjectInputStream inputStream = null;
	/**
	 * Current draw: five rows of six sorted, distinct numbers in 1..lottoMax, or null until it is
	 * loaded or generated.
	 */
	int[][] randomNumbers;
	static String filename = "res/raw/testfile.txt";
	private AdView adView;
	private static final String MY_AD_UNIT_ID1 = "YOUR_AD_UNIT_ID";
	private static final String MY_AD_UNIT_ID2 = "YOUR_AD_UNIT_ID_2";
	private int lottoMax = 45;
	private final String PREF = "PrefName";
	private final String PREF_LOTTO_MAX = "lottoMax";
	private final String KEY_WEEK = "key_week";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyweeklottory);
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		// Upper bound of the drawable numbers, read from preferences with the lottonum string
		// resource as the fallback; it replaces the field's initial 45.
		lottoMax = pref.getInt(PREF_LOTTO_MAX, Integer.parseInt(getString(R.string.lottonum)));

		showStatusBar();
		// Adview 생성
		adView = new AdView(this, AdSize.SMART_BANNER, MY_AD_UNIT_ID1);

		// AdView
		LinearLayout layout3 = (LinearLayout) findViewById(R.id.mainLayout3);
		layout3.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		int circleId[][] = { { R.id.TextView01, R.id.TextView02,
				R.id.TextView03, R.id.TextView04, R.id.TextView05,
				R.id.TextView06 }, { R.id.TextView11, R.id.TextView12,
				R.id.TextView13, R.id.TextView14, R.id.TextView15,
				R.id.TextView16 }, { R.id.TextView21, R.id.TextView22,
				R.id.TextView23, R.id.TextView24, R.id.TextView25,
				R.id.TextView26 }, { R.id.TextView31, R.id.TextView32,
				R.id.TextView33, R.id.TextView34, R.id.TextView35,
				R.id.TextView36 }, { R.id.TextView41, R.id.TextView42,
				R.id.TextView43, R.id.TextView44, R.id.TextView45,
				R.id.TextView46 } };

		circles = new TextView[5][6];

		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 6; j++) {
				circles[i][j] = (TextView) findViewById(circleId[i][j]);
			}
		}

		Button btn;
		btn = (Button) findViewById(R.id.btnNewNums);

		// Loading comes after circles is bound because ballColor writes to those views; a missing
		// or unreadable file yields null and leaves the grid as laid out.
		randomNumbers = getSavedRandomNumber();
		if (randomNumbers != null)
			ballColor();

		btn.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				SharedPreferences pref = getSharedPreferences(PREF, MODE_PRIVATE);
				// 0 when no week was ever stored, so the first click draws unless the computed
				// week index is also 0.
				int savedWeek = pref.getInt(KEY_WEEK, 0);
				int daygap;
				long timegap;
				int week = 0;
				int day;
				int hour;
				int minute = 0;
				int temphour;

				Log.d("tag", "week1 : " + savedWeek);

				Date d = new Date();
				long time1 = d.getTime();

				Log.d("tag", "date : " + d);
				Log.d("tag", "time : " + time1);
				Log.d("tag", "week1 : " + savedWeek);
				// 2014-04-19 12:01:22 UTC, start of the weekly period
				long firsttime = 1397908882634L;
				// time elapsed within the current week
				timegap = time1 - firsttime;
				// Reduces the elapsed time to the offset inside the current week of 604800000 ms.
				while (timegap > (604800000)) {
					timegap = timegap - 604800000;
				}
				// Whole weeks since the start instant; this index, not the reduced offset, decides
				// whether a new draw is allowed.
				week = (int) ((time1 - firsttime) / (86400000L * 7L));

				// Days, hours and minutes left are each the complement of the elapsed part within
				// its unit. For example, an offset of 2 d 5 h 30 m gives day
				// (604800000−192600000)/86400000 = 4, hour (86400000−19800000)/3600000 = 18 and
				// minute (3600000−1800000)/60000 = 30, that is 4 d 18 h 30 m left.
				day = (int) ((604800000L - (timegap)) / 86400000L);

				daygap = (int) (timegap / 86400000L);
				// 86400000 * daygap is int arithmetic; with daygap at most 7 the product stays
				// below the int limit.
				hour = (int) ((86400000L - (timegap - 86400000 * daygap)) / 3600000L);

				temphour = (int) ((timegap - (86400000 * daygap)) / 3600000L);

				minute = (int) ((3600000L - (timegap - 86400000 * daygap
						- (3600000 * temphour))) / 60000L);

				Log.d("tag", "day : " + day + ", hour : " + hour + ", minute : "
						+ minute);
				Log.d("tag", "week : " + week);

				if (savedWeek == week) {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.everyweek_timeleft)
									+ day
									+ getResources().getString(
											R.string.everyweek_day)
									+ hour
									+ getResources().getString(
											R.string.everyweek_hour)
									+ minute
									+ getResources().getString(
											R.string.everyweek_min),
							2000
							).show();

				} else {
					// New week: draw, store the week index, save the draw, then repaint; the draw
					// survives a restart only through randomSave.
					getRandomNumber();
					savedWeek = week;
					Log.d("tag", "beforesaved_week" + savedWeek);
					SharedPreferences.Editor prefs = pref.edit();
					prefs.putInt(KEY_WEEK, savedWeek);
					prefs.commit();
					Log.d("tag", "saved_week1" + savedWeek);
					randomSave(randomNumbers);
					ballColor();
				}

			}
		});

	}
	private int[][] getSavedRandomNumber() {
		int[][] randomNumbers = null;
		ObjectInputStream ois = null;
		try {
			// Reads the grid that randomSave writes under the same private file name; any
			// exception, such as a missing file, is logged and null is returned.
			ois = new ObjectInputStream(openFileInput("test"));
			Log.d("tag", "randomNumber read");
			randomNumbers = (int[][]) ois.readObject();

		} catch (Exception e) {
			Log.e("tag", "read error :" + e.getMessage());
		} finally {
			if (ois != null) {
				try {
					ois.close();
					Log.d("tag", "read complete");
				} catch (IOException e) {
					Log.e("tag", e.getMessage());
				}
			}
		}
		return randomNumbers;
	}
	private void randomSave(int[][] randomNumbers) {
		ObjectOutputStream oos = null;
		try {
			// Overwrites the previous draw; failures are only logged, so the in-memory draw is
			// still shown.
			oos = new ObjectOutputStream(openFileOutput("test", MODE_PRIVATE));
			oos.writeObject(randomNumbers);
			Log.d("tag", "randomNumber is saved");
		} catch (Exception e) {
			Log.d("tag", "save error :" + e.getMessage());
		} finally {
			if (oos != null)
				try {
					oos.close();
					Log.d("tag", "save complete");
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
	public void getRandomNumber() {

		randomNumbers = new int[5][6];
		for (int i = 0; i < 5; i++) {
			// Redraws all six values of the row in 1..lottoMax until sorting leaves no equal pair;
			// the loop can end only if lottoMax is at least 6.
			do {
				for (int j = 0; j < 6; j++) {
					int num = (int) (Math.random() * lottoMax) + 1;
					randomNumbers[i][j] = num;
				}
				sort(i);
			} while (isDuplicate(i));
		}
	}

	/**
	 * Writes each number and picks its ball by range: 1–10 yellow, 11–20 blue, 21–30 red, 31–40
	 * green, 41–lottoMax grey.
	 */
	public void ballColor() {

		/* 소팅이 끝났으면, 바로 출력 */
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 6; j++) {
				circles[i][j].setText(String.valueOf(randomNumbers[i][j]));

				/* 노란색 */
				if (randomNumbers[i][j] < 11)
					circles[i][j].setBackgroundResource(R.drawable.circle_yellow);

				/* 파란색 */
				else if (randomNumbers[i][j] > 10 && randomNumbers[i][j] < 21)
					circles[i][j].setBackgroundResource(R.drawable.circle_blue);

				/* 빨간색 */
				else if (randomNumbers[i][j] > 20 && randomNumbers[i][j] < 31)
					circles[i][j].setBackgroundResource(R.drawable.circle_red);

				/* 초록색 */
				else if (randomNumbers[i][j] > 30 && randomNumbers[i][j] < 41)
					circles[i][j]
							.setBackgroundResource(R.drawable.circle_green);

				/* 회색 */
				else if (randomNumbers[i][j] > 40 && randomNumbers[i][j] < lottoMax + 1)
					circles[i][j].setBackgroundResource(R.drawable.circle_grey);

			}
		}
	}

	/**
	 * Exchange sort of row i into ascending order: each position j ends up with the smallest value
	 * from j onward.
	 */
	public void sort(int i) {
		for (int j = 0; j < 5; j++) {
			for (int k = j + 1; k < 6; k++) {
				if (randomNumbers[i][j] > randomNumbers[i][k]) {
					int temp = randomNumbers[i][j];
					randomNumbers[i][j] = randomNumbers[i][k];
					randomNumbers[i][k] = temp;
				}
			}
		}
	}

	/**
	 * Compares every pair in row i, so it works on sorted or unsorted rows; it returns true at the
	 * first equal pair.
	 */
	public boolean isDuplicate(int i) {
		for (int j = 0; j < 5; j++) {
			for (int k = j + 1; k < 6; k++) {
				if (randomNumbers[i][j] == randomNumbers[i][k])
					return true;
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		// Releases the banner created in onCreate before the activity goes away.
		adView.destroy();
		super.onDestroy();
	}

	private void showStatusBar() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears only the fullscreen bit so the status bar stays visible; other window flags are
		// kept.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
	}
	
	/**
	 * Opens the store page for the given package through a market URI, then sends a promotion
	 * click event to analytics.
	 */
	public void openLottopuzzlePage(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("market://details?id=com.lottopuzzle.penguin");
		intent.setData(uri);
		startActivity(intent);
		
		EasyTracker easyTracker = EasyTracker.getInstance(this);

		// Map 형으로 이벤트 항목들을 구성합니다.
		Map<String, String> map = MapBuilder.createEvent("promotion",     // Event category (required)
				"icon click",  // Event action (required)
				"lottopuzzle",   // Event label
				null)            // Event value
				.build();

		// Event 이벤트 전송.
		easyTracker.send(map);

		
	}

	/**
	 * Paired with onStop so analytics sees each period in which the activity is visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Activity에 접속할 때,  automatic activity reporting을 이용할 수 있습니다.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Activity가 멈출 때,  automatic activity reporting을 이용할 수 있습니다.
		EasyTracker.getInstance(this).activityStop(this);
	}

}
