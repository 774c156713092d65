/*
 * Generates ten rows of six distinct random lotto numbers from 1 to lottoMax and shows them as
 * coloured balls in a 10x6 grid. onCreate reads lottoMax from preferences, adds a banner ad, binds
 * the grid views and wires the button. Each click runs getRandomNumber, which fills the shared
 * randomNumbers array using sort and isDuplicate per row, and then ballColor, which paints the
 * grid from that array. onStart and onStop report the activity to the analytics tracker.
 */
package com.belnezo.gongyelotto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@SuppressLint("NewApi")
public class RandomLottory extends Activity {
	/**
	 * Null until the first click; each row holds six values sorted ascending, written by
	 * getRandomNumber and read by ballColor.
	 */
	int[][] randomNumbers;
	ObjectOutputStream outputStream = null;
	ObjectInputStream inputStream = null;
	static String filename = "res/raw/testfile.txt";

    /**
     * The default is replaced in onCreate; the value bounds every draw and the top of the grey
     * colour band.
     */
    private int lottoMax = 45;
    static TextView[][] circles;
    private AdView adView;//adView variable
	private Dialog dialog;

    //publisher unit
    private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    
    //PREF key initialize.
    private final String PREF = "PrefName";
    private final String PREF_LOTTO_MAX = "lottoMax";
    private final String KEY_WEEK = "key_week";

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
	    //set a layout.
	    setContentView(R.layout.activity_lottery);
	    
		//set a preference.
		SharedPreferences pref = getSharedPreferences(PREF, MODE_PRIVATE);
		
		// retrieve int lotto type
		lottoMax = pref.getInt(PREF_LOTTO_MAX, Integer.parseInt(getString(R.string.lottonum)));
	   
	    //show status bar.
	    showStatusBar();	
	    
        // Create the adView.
        adView = new AdView(this, AdSize.SMART_BANNER, MY_AD_UNIT_ID);

        // Add the adView to it.
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout3);
        layout.addView(adView);

        // Initiate a generic request to load it with an ad.
        adView.loadAd(new AdRequest());
	    
		//For lotto number(10) initialization.
		int[][] circleId = {
				{R.id.TextView01, R.id.TextView02, R.id.TextView03, R.id.TextView04,
				R.id.TextView05, R.id.TextView06},
				{R.id.TextView11, R.id.TextView12, R.id.TextView13, R.id.TextView14,
				R.id.TextView15, R.id.TextView16},
				{R.id.TextView21, R.id.TextView22, R.id.TextView23, R.id.TextView24,
				R.id.TextView25, R.id.TextView26},
				{R.id.TextView31, R.id.TextView32, R.id.TextView33, R.id.TextView34,
				R.id.TextView35, R.id.TextView36},
				{R.id.TextView41, R.id.TextView42, R.id.TextView43, R.id.TextView44,
				R.id.TextView45, R.id.TextView46},
				{R.id.TextView51, R.id.TextView52, R.id.TextView53, R.id.TextView54,
				R.id.TextView55, R.id.TextView56},
				{R.id.TextView61, R.id.TextView62, R.id.TextView63, R.id.TextView64,
				R.id.TextView65, R.id.TextView66},
				{R.id.TextView71, R.id.TextView72, R.id.TextView73, R.id.TextView74,
				R.id.TextView75, R.id.TextView76},
				{R.id.TextView81, R.id.TextView82, R.id.TextView83, R.id.TextView84,
				R.id.TextView85, R.id.TextView86},
				{R.id.TextView91, R.id.TextView92, R.id.TextView93, R.id.TextView94,
				R.id.TextView95, R.id.TextView96}
		};
		// The 10x6 shape must match circleId and the fixed loop bounds in getRandomNumber and
		// ballColor.
		circles = new TextView[10][6];
		
		
		for(int i = 0; i<10; i++){
			for(int j = 0; j<6; j++){
				circles[i][j] = (TextView)this.findViewById(circleId[i][j]);
			}
		}
				
		//Initialization for new button objects
		TextView btn = (TextView)this.findViewById(R.id.TextView7);
		// getRandomNumber must run before ballColor, which reads randomNumbers and would fail on
		// the still-null array.
		btn.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				getRandomNumber();
				ballColor();
			}

		});

	}

	public void getRandomNumber(){ 
		randomNumbers = new int[10][6];
		
		int i = 0, k= 0;
		int number;
		
		for(k=0 ; k<10; k++){
			do {
				for(i=0; i<6;i++){
					// Math.random is in [0,1), so the cast gives 0 to lottoMax-1 and +1 gives 1 to
					// lottoMax; for example 0.999*45=44.955 becomes 44 and then 45.
					number = (int)(Math.random() * lottoMax)+1;
					randomNumbers[k][i] = number;
				}
				// A row with any repeated value is redrawn in full, so the loop only ends when
				// lottoMax is at least 6.
				sort(k);
			}while(isDuplicate(k));
		}
	}
	
	public void ballColor(){
		for(int k = 0; k<10; k++){
			for(int j = 0; j<6; j++){
				circles[k][j].setText(String.valueOf(randomNumbers[k][j]));
				// Bands are 1-10 yellow, 11-20 blue, 21-30 red, 31-40 green and 41 to lottoMax
				// grey; for example, 27 gets red.
				if(randomNumbers[k][j]<11){
					circles[k][j].setBackgroundResource(R.drawable.circle_yellow);
				}
				else if(randomNumbers[k][j]>10 && randomNumbers[k][j]<21){
					circles[k][j].setBackgroundResource(R.drawable.circle_blue);
				}
				else if(randomNumbers[k][j]>20 && randomNumbers[k][j]<31){
					circles[k][j].setBackgroundResource(R.drawable.circle_red);
				}
				else if(randomNumbers[k][j]>30 && randomNumbers[k][j]<41){
					circles[k][j].setBackgroundResource(R.drawable.circle_green);
				}
				else if(randomNumbers[k][j]>40 && randomNumbers[k][j]<lottoMax+1){
					circles[k][j].setBackgroundResource(R.drawable.circle_grey);
				}
			}			
		}
	}

	/**
	 * For each position i it swaps in any smaller later value, so position i ends with the row's
	 * minimum of the rest; for example, [5,3,9] becomes [3,5,9].
	 */
	public void sort(int k){
		for(int i = 0; i<5;i++){
			for(int j = i+1; j<6; j++){
				if(randomNumbers[k][i] > randomNumbers[k][j]){
					int temp = randomNumbers[k][i];
					randomNumbers[k][i] = randomNumbers[k][j];
					randomNumbers[k][j] = temp;
				}
			}
		}
	}

	/**
	 * Checks all 15 pairs of the six values, so it does not rely on the row being sorted.
	 */
	public boolean isDuplicate(int k){
		for(int i = 0; i<5;i++){
			for(int j = i+1; j<6; j++){
				if(randomNumbers[k][i] == randomNumbers[k][j]){
					return true;
				}
			}
		}
		return false;
	}
    
    @Override
    public void onDestroy() {
      adView.destroy();
      super.onDestroy();
    }
    
	//statusbar is shown.
    private void showStatusBar(){
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps all other window flags.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }
    
    @Override
    public void onStart() {
      super.onStart();
      // Pairs with activityStop in onStop so the tracker sees each visible period.
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }

}
