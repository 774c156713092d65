/*
 * Checks the two lotto screens through Robolectric by reading their static circles arrays. The
 * weekly screen must draw only when the saved week is behind the current one, and otherwise toast
 * the time left. Both screens must colour each ball by its band of ten. The weekly screen's puzzle
 * icon must open a store page and send one promotion event. The unlimited screen must give new
 * rows on each tap. Every row read passes through rows, which validates it.
 */
package com.belnezo.gongyelotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LottoTest {

	/**
	 * Instant, in epoch milliseconds, that the tests count weeks from, so week numbers and time
	 * left here agree with the screen only if it counts from the same instant.
	 */
	private static final long FIRST_TIME = 1397908882634L;
	/**
	 * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604800000.
	 */
	private static final long WEEK = 604800000L;

	/**
	 * Expected ball drawable by band: 1–10 yellow, 11–20 blue, 21–30 red, 31–40 green, above 40
	 * grey. For example, 35 passes the first three tests and gets green.
	 */
	private static int ball(int number) {
		return number <= 10 ? R.drawable.circle_yellow : number <= 20 ? R.drawable.circle_blue
				: number <= 30 ? R.drawable.circle_red : number <= 40 ? R.drawable.circle_green : R.drawable.circle_grey;
	}

	/**
	 * Checks that every row shows six distinct ascending numbers in 1..45, each on the ball of its
	 * band, and returns them.
	 */
	private static String rows(TextView[][] circles) {
		StringBuilder shown = new StringBuilder();
		for (TextView[] row : circles) {
			// Starting at 0 makes the first number at least 1, and requiring each number above the
			// last makes a row strictly ascending and so free of repeats.
			int last = 0;
			for (TextView circle : row) {
				int number = Integer.parseInt(circle.getText().toString());
				assertTrue(number > last && number <= 45);
				assertEquals(ball(number), shadowOf(circle.getBackground()).getCreatedFromResId());
				last = number;
				// Numbers of all rows are joined with spaces, so two calls give equal strings only
				// when every number matches in order.
				shown.append(number).append(' ');
			}
		}
		return shown.toString();
	}

	@Test
	public void weeklyNumbersAreDrawnOnceAWeekAndKept() {
		EveryWeekLottory lotto = Robolectric.buildActivity(EveryWeekLottory.class).setup().get();
		lotto.findViewById(R.id.btnNewNums).performClick();
		String drawn = rows(EveryWeekLottory.circles);

		// Milliseconds to the next week boundary. For example, 3 days after a boundary, left is 4
		// days, or 345600000.
		long left = WEEK - (System.currentTimeMillis() - FIRST_TIME) % WEEK;
		// A second tap in the same week must keep the numbers and toast the countdown instead.
		lotto.findViewById(R.id.btnNewNums).performClick();
		assertEquals(drawn, rows(EveryWeekLottory.circles));
		Matcher toast = Pattern.compile("Next numbers in (\\d+) days (\\d+) hours (\\d+) minutes")
				.matcher(ShadowToast.getTextOfLatestToast());
		assertTrue(toast.matches());
		long minutes = Long.parseLong(toast.group(1)) * 1440 + Long.parseLong(toast.group(2)) * 60
				+ Long.parseLong(toast.group(3));
		// Days × 1440 + hours × 60 + minutes, so 2 days 3 hours 5 minutes gives 3065. One minute
		// of slack covers time passing between this test's clock reading and the screen's.
		assertEquals(left / 60000.0, minutes, 1.0);

		// A new instance rebuilds the static circles, and they must still show the numbers drawn
		// before.
		Robolectric.buildActivity(EveryWeekLottory.class).setup();
		assertEquals(drawn, rows(EveryWeekLottory.circles));
	}

	@Test
	public void savedWeekDecidesWhetherToDraw() {
		// Index of the current week counted from FIRST_TIME; it is stored under key_week before
		// the screen starts.
		int thisWeek = (int) ((System.currentTimeMillis() - FIRST_TIME) / WEEK);
		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PrefName", Context.MODE_PRIVATE);
		pref.edit().putInt("key_week", thisWeek).commit();
		EveryWeekLottory lotto = Robolectric.buildActivity(EveryWeekLottory.class).setup().get();
		lotto.findViewById(R.id.btnNewNums).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Next numbers in"));
		// With the current week saved, the tap only toasts and the first ball stays blank.
		assertEquals("", EveryWeekLottory.circles[0][0].getText().toString());

		// Saving the previous week makes the next tap draw, after which key_week must be raised to
		// the current week.
		pref.edit().putInt("key_week", thisWeek - 1).commit();
		lotto.findViewById(R.id.btnNewNums).performClick();
		rows(EveryWeekLottory.circles);
		assertEquals(thisWeek, pref.getInt("key_week", 0));
	}

	@Test
	public void ballsAreColouredByBandsOfTen() {
		int[] low = { 1, 10, 11, 20, 21, 30 };
		int[] high = { 31, 35, 40, 41, 44, 45 };
		EveryWeekLottory weekly = Robolectric.buildActivity(EveryWeekLottory.class).setup().get();
		// Fixed numbers that hit both edges of every band are coloured without a draw.
		weekly.randomNumbers = new int[][] { low, high, low, high, low };
		weekly.ballColor();
		rows(EveryWeekLottory.circles);

		RandomLottory unlimited = Robolectric.buildActivity(RandomLottory.class).setup().get();
		unlimited.randomNumbers = new int[][] { low, high, low, high, low, high, low, high, low, high };
		unlimited.ballColor();
		rows(RandomLottory.circles);
	}

	@Test
	public void puzzleIconAsksForTheStorePageAndSendsAnEvent() {
		EveryWeekLottory lotto = Robolectric.buildActivity(EveryWeekLottory.class).setup().get();
		lotto.findViewById(R.id.lottopuzzle_icon).performClick();
		Intent store = shadowOf(lotto).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.lottopuzzle.penguin", store.getDataString());
		// Exactly one event hit with category promotion must reach the log.
		assertEquals(1, MainBowTest.hits("&ec=promotion").size());
	}

	@Test
	public void unlimitedNumbersAreNewOnEveryTap() {
		RandomLottory lotto = Robolectric.buildActivity(RandomLottory.class).setup().get();
		lotto.findViewById(R.id.TextView7).performClick();
		String first = rows(RandomLottory.circles);
		assertEquals(10, RandomLottory.circles.length);
		lotto.findViewById(R.id.TextView7).performClick();
		assertNotEquals(first, rows(RandomLottory.circles));
	}
}
