/*
 * Checks the home screen and the analytics hits that the screens send, through Robolectric. Taps
 * are checked through the latest toast and the next started activity that the shadows record. The
 * back dialog is answered, with the main looper idled after each click. Hits are found as log
 * entries under the tag Analytics and matched by field text such as "&cd=" or "&cs=". homeHit
 * clears the log before each launch, so each call sees only its own launch's hits.
 */
package com.belnezo.gongyelotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainBowTest {

	/** The hits that the analytics stand-in delivered to the log and that contain the field. */
	static List<String> hits(String field) {
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			// A message reads like "hit {&t=appview, &cd=Home Screen}", the hit map's text form,
			// so a key with its value can be matched as plain text.
			if (item.msg.contains(field)) {
				hits.add(item.msg);
			}
		}
		return hits;
	}

	@Test
	public void buttonsToastAndOpenTheirScreens() {
		MainBow home = Robolectric.buildActivity(MainBow.class).setup().get();
		LinearLayout layout = home.findViewById(R.id.mainLayout);
		// The ad banner must be the last child of the main layout.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);

		// Each button id is paired with the toast text it must show and, by the same index, with
		// the screen it must start.
		int[][] buttons = { { R.id.red, R.string.red }, { R.id.green, R.string.green },
				{ R.id.yellow, R.string.yellow }, { R.id.blue, R.string.blue } };
		Class<?>[] screens = { EveryWeekLottory.class, RandomLottory.class, Choice.class, FoodSelect.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i][0]).performClick();
			assertEquals(home.getString(buttons[i][1]), ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity takes the intent off the recorded list, so each pass reads
			// the one its own tap started.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backAsksBeforeClosing() {
		MainBow home = Robolectric.buildActivity(MainBow.class).setup().get();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.mainbow_end), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work the click queued before the finishing state is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	/** Launches the home screen with the URI and returns its one app-view hit. */
	private String homeHit(String uri) {
		// Clears earlier hits so that the count below holds only this launch's app-view hit.
		ShadowLog.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainBow.class);
		// A null URI launches with no data, for the case without a campaign.
		Robolectric.buildActivity(MainBow.class, intent.setData(uri == null ? null : Uri.parse(uri))).setup();
		List<String> hits = hits("&cd=Home Screen");
		assertEquals(1, hits.size());
		assertTrue(hits.get(0).contains("&t=appview"));
		return hits.get(0);
	}

	@Test
	public void launchReportsTheCampaignOfItsUri() {
		// utm_source, utm_medium and utm_campaign must become &cs, &cm and &cn.
		String campaign = homeHit("gongye://open?utm_source=news&utm_medium=email&utm_campaign=spring");
		assertTrue(campaign.contains("&cs=news") && campaign.contains("&cm=email") && campaign.contains("&cn=spring"));

		// A URI without utm parameters must be reported as a referral whose source is the URI's
		// host.
		String referral = homeHit("gongye://friend.example/page");
		assertTrue(referral.contains("&cm=referral") && referral.contains("&cs=friend.example"));

		String none = homeHit(null);
		// Without a URI, neither campaign source nor medium may be set.
		assertFalse(none.contains("&cs=") || none.contains("&cm="));
	}

	@Test
	public void screensReportTheirStartAndStop() {
		// Stopping the screen runs onStop, so a start hit and then an end hit are expected, each
		// naming the activity class as the screen.
		Robolectric.buildActivity(FoodSelect.class).setup().pause().stop();
		List<String> hits = hits("&cd=" + FoodSelect.class.getName());
		assertEquals(2, hits.size());
		assertTrue(hits.get(0).contains("&sc=start") && hits.get(1).contains("&sc=end"));
	}
}
