package com.solleria.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {

	/** Starts the app and presses its play button, as a player would; returns the game screen. */
	static NuevaPartidaActivity newGame() {
		PrincipalActivity principal = Robolectric.setupActivity(PrincipalActivity.class);
		((ViewGroup) principal.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent intent = shadowOf(principal).getNextStartedActivity();
		return Robolectric.buildActivity(NuevaPartidaActivity.class, intent).setup().get();
	}

	@Test
	public void startCreatesTheSharedStateAndItsButtonStartsANewGame() {
		BolsaGlobal.utilPantallas = null;
		PrincipalActivity principal = Robolectric.setupActivity(PrincipalActivity.class);
		assertNotNull(BolsaGlobal.utilPantallas);

		((ViewGroup) principal.findViewById(android.R.id.content)).getChildAt(0).performClick();

		Intent intent = shadowOf(principal).getNextStartedActivity();
		assertEquals(NuevaPartidaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, BolsaGlobal.utilPantallas.modo);
		assertEquals(Integer.valueOf(1), UtilPantallas.numMostrados);
		assertTrue(principal.isFinishing());
	}
}
