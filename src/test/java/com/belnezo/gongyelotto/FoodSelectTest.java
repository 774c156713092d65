/*
 * Opens the food screen many times and checks that the food_bar image is always the drawable named
 * like the food_nation picture plus "_bar", and that six different pictures turn up.
 */
package com.belnezo.gongyelotto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FoodSelectTest {

	/**
	 * Turns the image's drawable into its resource entry name, using the resource id that
	 * Robolectric's shadow recorded when the drawable was created.
	 */
	private static String shown(FoodSelect food, int id) {
		ImageView image = food.findViewById(id);
		return food.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachOpeningShowsAPictureWithItsOwnBar() {
		Set<String> seen = new HashSet<String>();
		// The 200 cap keeps the loop finite if a picture never shows, and the final count check
		// then fails.
		for (int i = 0; i < 200 && seen.size() < 6; i++) {
			FoodSelect food = Robolectric.buildActivity(FoodSelect.class).setup().get();
			String picture = shown(food, R.id.food_nation);
			assertEquals(picture + "_bar", shown(food, R.id.food_bar));
			seen.add(picture);
		}
		assertEquals(6, seen.size());
	}
}
