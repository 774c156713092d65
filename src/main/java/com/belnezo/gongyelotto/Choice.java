package com.belnezo.gongyelotto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Lets the user write options, two fields at first and one more on each tap of add, then picks
 * one of them at random and shows it on the result layout. An empty field only gives a toast.
 */
public class Choice extends Activity implements View.OnClickListener {

	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice);

		layout = (LinearLayout) findViewById(R.id.mainlayout);
		addOption();
		addOption();

		findViewById(R.id.choice_add).setOnClickListener(this);
		findViewById(R.id.choice_select).setOnClickListener(this);
	}

	private void addOption() {
		getLayoutInflater().inflate(R.layout.edittext, layout);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choice_add:
			addOption();
			break;

		case R.id.choice_select:
			String[] options = new String[layout.getChildCount()];
			for (int i = 0; i < options.length; i++) {
				options[i] = ((EditText) layout.getChildAt(i)).getText().toString();
				if (options[i].length() == 0) {
					Toast.makeText(getApplicationContext(), R.string.choice_toast_input, 1000).show();
					return;
				}
			}
			setContentView(R.layout.activity_choice_result);
			TextView result = (TextView) findViewById(R.id.result_textview);
			result.setText(options[(int) (Math.random() * options.length)]);
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
