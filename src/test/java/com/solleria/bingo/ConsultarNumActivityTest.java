/*
 * Robolectric tests of the drawn-number list screen. Each test starts a fresh round through
 * PrincipalActivityTest.newGame and presses the game's buttons. It then opens
 * ConsultarNumActivity, either with the intent the game started or with a bare intent. The tests
 * check the count label, the list rows, the speech after the engine's init callback is fired by
 * hand, the Atras button and the drawer menu. UtilPantallas.listaNumeros and numMostrados are
 * static and shuffled per round, so expected numbers are read from them rather than fixed.
 */
package com.solleria.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConsultarNumActivityTest {

	/** A new game with two Siguiente presses, then its btnInfo: the list of three drawn numbers. */
	private static ConsultarNumActivity listAfterThreeNumbers() {
		// newGame leaves the count at 1, so two Siguiente presses make three numbers drawn.
		// btnInfo is expected to start the list screen; its intent is taken with
		// getNextStartedActivity.
		NuevaPartidaActivity game = PrincipalActivityTest.newGame();
		game.findViewById(R.id.btnSiguiente).performClick();
		game.findViewById(R.id.btnSiguiente).performClick();
		game.findViewById(R.id.btnInfo).performClick();
		// setup runs create, start and resume, so the list is filled and its views exist before
		// they are read.
		return Robolectric.buildActivity(ConsultarNumActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
	}

	private static String count(ConsultarNumActivity list) {
		return ((TextView) list.findViewById(R.id.numMostrados)).getText().toString();
	}

	@Test
	public void listsTheCountThenAHeaderAndTheNumbersInDrawOrder() {
		ConsultarNumActivity list = listAfterThreeNumbers();

		assertEquals(list.getString(R.string.txtNum) + " 3", count(list));
		ListAdapter rows = ((ListView) list.findViewById(R.id.SCHEDULE)).getAdapter();
		// Four rows: a header row holding the numerito text, then one row per drawn number, each a
		// map keyed by "numerito".
		assertEquals(4, rows.getCount());
		assertEquals(list.getString(R.string.numerito), ((Map<?, ?>) rows.getItem(0)).get("numerito"));
		for (int i = 0; i < 3; i++) {
			// Row i+1 holds element i of the shuffled list, so the list follows draw order, not
			// numeric order.
			assertEquals(UtilPantallas.listaNumeros.get(i).toString(), ((Map<?, ?>) rows.getItem(i + 1)).get("numerito"));
		}
	}

	@Test
	public void withTheCountClearedShowsZeroAndListsNothing() {
		PrincipalActivityTest.newGame();
		// Clearing the count before the list opens gives the empty case: the label reads 0 and no
		// adapter is set at all, rather than an empty one.
		BolsaGlobal.utilPantallas.borrarNumMostrados();
		ConsultarNumActivity list = Robolectric.setupActivity(ConsultarNumActivity.class);

		assertEquals(list.getString(R.string.txtNum) + " 0", count(list));
		assertNull(((ListView) list.findViewById(R.id.SCHEDULE)).getAdapter());
	}

	@Test
	public void readsTheDrawnNumbersOrTheNoNumbersTextOnceTheEngineIsReady() {
		ConsultarNumActivity list = listAfterThreeNumbers();
		// Robolectric's engine never initializes by itself, so the test calls the init listener.
		// On SUCCESS the drawn numbers are spoken as one string, each followed by a comma and a
		// space, the last one included.
		shadowOf(list.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(UtilPantallas.listaNumeros.get(0) + ", " + UtilPantallas.listaNumeros.get(1) + ", "
				+ UtilPantallas.listaNumeros.get(2) + ", ", shadowOf(list.textToSpeech).getLastSpokenText());

		BolsaGlobal.utilPantallas.borrarNumMostrados();
		list = Robolectric.setupActivity(ConsultarNumActivity.class);
		// An ERROR init speaks nothing. A later SUCCESS init on the same screen, with no numbers
		// drawn, speaks the txtSinNum text instead.
		shadowOf(list.textToSpeech).getOnInitListener().onInit(TextToSpeech.ERROR);
		assertNull(shadowOf(list.textToSpeech).getLastSpokenText());
		shadowOf(list.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(list.getString(R.string.txtSinNum), shadowOf(list.textToSpeech).getLastSpokenText());
	}

	@Test
	public void atrasClosesTheList() {
		ConsultarNumActivity list = listAfterThreeNumbers();
		list.findViewById(R.id.btnAtras).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void drawerOpensFromHomeAndItsItemsGoToTheMainScreenOrANewGame() throws Exception {
		ConsultarNumActivity list = listAfterThreeNumbers();
		// The first home press opens the drawer and sets the title to the menu text. The second
		// closes it and restores item 1 of items_array, as on the game screen.
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertTrue(NuevaPartidaActivityTest.leftDrawerVisible(list));
		assertEquals(list.getString(R.string.menu), NuevaPartidaActivityTest.title(list));
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertFalse(NuevaPartidaActivityTest.leftDrawerVisible(list));
		assertEquals(NuevaPartidaActivityTest.items(list)[1], NuevaPartidaActivityTest.title(list));

		((ListView) list.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		// Item 1 starts a new game: the count goes back to 1, the game screen is started and the
		// list finishes.
		assertEquals(Integer.valueOf(1), UtilPantallas.numMostrados);
		assertEquals(NuevaPartidaActivity.class.getName(), PrincipalActivityTest.started(list));
		assertTrue(list.isFinishing());
		// Firing the ad listener's onAdLoaded after leaving starts no second screen.
		AdListener lateAd = DrawerAppliersTest.field(list.mInterstitialAd, "adListener");
		lateAd.onAdLoaded();
		assertNull(shadowOf(list).getNextStartedActivity());

		list = listAfterThreeNumbers();
		((ListView) list.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
		// Item 0 clears the count to null and goes back to the main screen.
		assertNull(UtilPantallas.numMostrados);
		assertEquals(PrincipalActivity.class.getName(), PrincipalActivityTest.started(list));
		assertTrue(list.isFinishing());
	}
}
