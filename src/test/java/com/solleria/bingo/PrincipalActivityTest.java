package com.solleria.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {

	/** Presses the main screen's play button, as a player would; returns the intent it started. */
	private static Intent pressPlay(PrincipalActivity principal) {
		((ViewGroup) principal.findViewById(android.R.id.content)).getChildAt(0).performClick();
		return shadowOf(principal).getNextStartedActivity();
	}

	/** Starts the app and presses play; returns the game screen. */
	static NuevaPartidaActivity newGame() {
		Intent intent = pressPlay(Robolectric.setupActivity(PrincipalActivity.class));
		return Robolectric.buildActivity(NuevaPartidaActivity.class, intent).setup().get();
	}

	/** The class name of the screen that the activity started last. */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startCreatesTheSharedStateAndItsButtonStartsANewGame() {
		BolsaGlobal.utilPantallas = null;
		PrincipalActivity principal = Robolectric.setupActivity(PrincipalActivity.class);
		assertNotNull(BolsaGlobal.utilPantallas);

		assertEquals(NuevaPartidaActivity.class.getName(), pressPlay(principal).getComponent().getClassName());
		assertEquals(1, BolsaGlobal.utilPantallas.modo);
		assertEquals(Integer.valueOf(1), UtilPantallas.numMostrados);
		assertTrue(principal.isFinishing());
	}
}
