/*
 * Shows one randomly chosen food category as a pair of images, a main picture and a matching bar,
 * below a banner ad. onCreate binds both ImageViews, attaches and loads the ad, then picks the
 * category once per creation. Start and stop are reported to analytics, and the ad is destroyed
 * with the activity.
 */
package com.belnezo.gongyelotto;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class FoodSelect extends Activity{

	private AdView adView;
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_select); 
		
		showStatusBar();

		ImageView imageView_nation = (ImageView)findViewById(R.id.food_nation);
		ImageView imageView_bar = (ImageView)findViewById(R.id.food_bar);
		// Adview 생성
		adView = new AdView(this, AdSize.SMART_BANNER, MY_AD_UNIT_ID);
		 
		// AdView
		LinearLayout layout = (LinearLayout)findViewById(R.id.banner_layout4);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
			
				// Math.random() lies in [0,1), so the cast gives 0 to 5 with equal chance and
				// exactly one branch below runs; adding a category means raising the 6 and adding
				// a branch.
				int randomImage = (int)(Math.random() * 6);
				
				if(randomImage == 0)
				{
					imageView_nation.setImageResource(R.drawable.american_food);
					imageView_bar.setImageResource(R.drawable.american_food_bar);
				}
				else if(randomImage == 1)
				{
					imageView_nation.setImageResource(R.drawable.china_food);
					imageView_bar.setImageResource(R.drawable.china_food_bar);
				}
				else if(randomImage == 2)
				{
					imageView_nation.setImageResource(R.drawable.japan_food);
					imageView_bar.setImageResource(R.drawable.japan_food_bar);
				}
				else if(randomImage == 3)
				{
					imageView_nation.setImageResource(R.drawable.korea_food);
					imageView_bar.setImageResource(R.drawable.korea_food_bar);
				}
				else if(randomImage == 4)
				{
					imageView_nation.setImageResource(R.drawable.snack_food);
					imageView_bar.setImageResource(R.drawable.snack_food_bar);
				}
				else if(randomImage == 5)
				{
					imageView_nation.setImageResource(R.drawable.special_food);
					imageView_bar.setImageResource(R.drawable.special_food_bar);
				}
	}
	@Override
	public void onDestroy() {
		// Frees the banner created in onCreate before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}
	private void showStatusBar() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears only the fullscreen flag so the status bar shows; other window flags stay as they
		// were.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
	}
	@Override
	public void onStart() {
		// Paired with onStop so analytics records each visible period of this screen.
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
