/*
 * Robolectric tests of the game screen, always reached through the main screen's play button so
 * that the shared state exists. The static helpers leftDrawerVisible, title and items are also
 * used by the list and gesture tests. The tests cover the count and number labels, and drawing all
 * ninety numbers once each. They also cover speech after the init callback is fired by hand, the
 * toast on an init error, the home button and the three drawer items. Screen titles are compared
 * with entries of items_array.
 */
package com.solleria.bingo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NuevaPartidaActivityTest {

	/** Lets the drawer's slide end; Robolectric draws nothing, so computeScroll is called here. */
	static boolean leftDrawerVisible(Activity activity) {
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// idleFor runs posted work and moves the clock on so the slide can settle. computeScroll
		// advances the settling that normally runs while drawing. The final idle runs callbacks
		// posted by it before visibility is read.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(getMainLooper()).idle();
		return drawer.isDrawerVisible(Gravity.LEFT);
	}

	static String title(Activity activity) {
		return activity.getActionBar().getTitle().toString();
	}

	static String[] items(Activity activity) {
		return activity.getResources().getStringArray(R.array.items_array);
	}

	private static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void newGameShowsCountOneAndTheFirstNumber() {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();

		assertEquals(game.getString(R.string.txtNum) + " 1", shown(game, R.id.numMostrados));
		assertEquals(UtilPantallas.listaNumeros.get(0).toString(), shown(game, R.id.txtNumero));
		// The game screen's title is item 1 of items_array.
		assertEquals(items(game)[1], title(game));
	}

	@Test
	public void siguienteDrawsEveryNumberOnceThenHides() {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();
		View siguiente = game.findViewById(R.id.btnSiguiente);
		Set<String> drawn = new HashSet<String>();
		drawn.add(shown(game, R.id.txtNumero));

		// The first number is shown on start, so 89 presses take the count from 2 to 90. Siguiente
		// must stay visible before each of those presses.
		for (int count = 2; count <= 90; count++) {
			assertEquals(View.VISIBLE, siguiente.getVisibility());
			siguiente.performClick();
			assertEquals(game.getString(R.string.txtNum) + " " + count, shown(game, R.id.numMostrados));
			drawn.add(shown(game, R.id.txtNumero));
		}

		Set<String> all = new HashSet<String>();
		for (int n = 1; n <= 90; n++) {
			all.add(String.valueOf(n));
		}
		// Ninety distinct strings equal to 1..90 prove there are no repeats and no gaps, since any
		// repeat would shrink the drawn set.
		assertEquals(all, drawn);
		// After the ninetieth number the button is hidden, so no further draw can be asked for.
		assertEquals(View.GONE, siguiente.getVisibility());
	}

	@Test
	public void theNumberShownIsSpokenOnceTheEngineIsReadyAndAfterEachSiguiente() {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();
		// The init listener is fired by hand; on SUCCESS the number already on screen is spoken,
		// and each Siguiente then speaks the new one.
		shadowOf(game.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(shown(game, R.id.txtNumero), shadowOf(game.textToSpeech).getLastSpokenText());

		game.findViewById(R.id.btnSiguiente).performClick();
		assertEquals(shown(game, R.id.txtNumero), shadowOf(game.textToSpeech).getLastSpokenText());
	}

	@Test
	public void anEngineErrorIsToldAndNothingSpoken() {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();
		shadowOf(game.textToSpeech).getOnInitListener().onInit(TextToSpeech.ERROR);

		assertNull(shadowOf(game.textToSpeech).getLastSpokenText());
		// On an init error a fixed toast text is shown and nothing is queued for speech.
		assertEquals("ERROR LANG_MISSING_DATA | LANG_NOT_SUPPORTED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeButtonOpensTheDrawerWithTheMenuTitleAndClosesIt() {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();

		// The home item toggles the drawer and swaps the title between the menu text and the
		// screen's own item.
		shadowOf(game).clickMenuItem(android.R.id.home);
		assertTrue(leftDrawerVisible(game));
		assertEquals(game.getString(R.string.menu), title(game));

		shadowOf(game).clickMenuItem(android.R.id.home);
		assertFalse(leftDrawerVisible(game));
		assertEquals(items(game)[1], title(game));
	}

	@Test
	public void drawerItemsGoToTheMainScreenANewGameOrTheList() throws Exception {
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();
		ListView drawerList = (ListView) game.findViewById(R.id.left_drawer);
		shadowOf(game).clickMenuItem(android.R.id.home);
		assertTrue(leftDrawerVisible(game));

		// Item 0 clears the count to null, starts the main screen and finishes this one, setting
		// the title to item 0 and closing the drawer.
		drawerList.performItemClick(null, 0, 0);
		assertNull(UtilPantallas.numMostrados);
		assertEquals(PrincipalActivity.class.getName(), PrincipalActivityTest.started(game));
		assertTrue(game.isFinishing());
		assertEquals(items(game)[0], title(game));
		assertFalse(leftDrawerVisible(game));

		game = PrincipalActivityTest.newGame();
		List<Integer> before = UtilPantallas.listaNumeros;
		game.findViewById(R.id.btnSiguiente).performClick();
		// Setting modo to 2 beforehand shows that item 1 resets it to 1. A new list object proves
		// a reshuffle rather than just a count rewound to 1.
		BolsaGlobal.utilPantallas.modo = 2;
		((ListView) game.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		assertEquals(1, BolsaGlobal.utilPantallas.modo);
		assertEquals(Integer.valueOf(1), UtilPantallas.numMostrados);
		assertNotSame(before, UtilPantallas.listaNumeros);
		assertEquals(NuevaPartidaActivity.class.getName(), PrincipalActivityTest.started(game));
		assertTrue(game.isFinishing());
		// Firing the late ad listener starts nothing more once the new game has already been
		// started.
		AdListener lateAd = DrawerAppliersTest.field(game.mInterstitialAd, "adListener");
		lateAd.onAdLoaded();
		assertNull(shadowOf(game).getNextStartedActivity());

		game = PrincipalActivityTest.newGame();
		((ListView) game.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
		// Item 2 sets modo to 2 and starts the list screen, whose title is item 2 of items_array.
		assertEquals(2, BolsaGlobal.utilPantallas.modo);
		Intent intent = shadowOf(game).getNextStartedActivity();
		ConsultarNumActivity list = Robolectric.buildActivity(ConsultarNumActivity.class, intent).setup().get();
		assertEquals(items(list)[2], title(list));
	}
}
