/*
 * Drives the option picker through Robolectric: both starting fields are filled, a third is added
 * and left empty, and select is tapped twice. The first tap must stop at the input toast and keep
 * the input layout. The second must swap in the result layout and show one of the three written
 * options.
 */
package com.belnezo.gongyelotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {

	@Test
	public void selectPicksOneWrittenOptionAndRefusesAnEmptyField() {
		Choice choice = Robolectric.buildActivity(Choice.class).setup().get();
		LinearLayout fields = choice.findViewById(R.id.mainlayout);
		((EditText) fields.getChildAt(0)).setText("noodles");
		((EditText) fields.getChildAt(1)).setText("rice");
		// Adds a third field that is still empty, so the next select meets an empty option.
		choice.findViewById(R.id.choice_add).performClick();

		choice.findViewById(R.id.choice_select).performClick();
		assertEquals(choice.getString(R.string.choice_toast_input), ShadowToast.getTextOfLatestToast());
		// The result view lives only in the result layout, so finding none shows the content view
		// was not swapped.
		assertNull(choice.findViewById(R.id.result_textview));

		((EditText) fields.getChildAt(2)).setText("bread");
		choice.findViewById(R.id.choice_select).performClick();
		TextView result = choice.findViewById(R.id.result_textview);
		assertTrue(Arrays.asList("noodles", "rice", "bread").contains(result.getText().toString()));
	}
}
