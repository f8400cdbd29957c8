/*
 * Tests the number list and shown count that UtilPantallas keeps in static fields, under
 * Robolectric. The list must hold 1 to 90 once each, and the count must advance, report completion
 * at 90, and start a new list on the call after the ninetieth number or after a clear.
 */
package com.solleria.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilPantallasTest {

	@Test
	public void crearListaNumerosHoldsOneToNinetyOnceEach() {
		UtilPantallas.crearListaNumeros();
		// Sorting a copy leaves the shared list's order untouched, so only its contents are
		// checked.
		List<Integer> sorted = new ArrayList<Integer>(UtilPantallas.listaNumeros);
		Collections.sort(sorted);
		// Once sorted, index i must hold i+1, so a missing or repeated number shifts some entry
		// and fails.
		for (int i = 0; i < 90; i++) {
			assertEquals(Integer.valueOf(i + 1), sorted.get(i));
		}
		assertEquals(90, sorted.size());
	}

	@Test
	public void aumentarNumMostradosMovesOnThenStartsANewRoundAfterTheNinetiethOrAClear() {
		UtilPantallas util = new UtilPantallas();
		// Static fields outlive earlier tests, so nulling both forces the first call down its
		// start-of-round path.
		UtilPantallas.listaNumeros = null;
		UtilPantallas.numMostrados = null;
		util.aumentarNumMostrados();
		assertEquals(Integer.valueOf(1), UtilPantallas.numMostrados);
		assertEquals(90, UtilPantallas.listaNumeros.size());

		util.aumentarNumMostrados();
		assertEquals(Integer.valueOf(2), UtilPantallas.numMostrados);
		// With the count at 2, the current number is the list's second entry, index 1.
		assertEquals(UtilPantallas.listaNumeros.get(1), UtilPantallas.recuperaNuevoNumero());
		assertFalse(UtilPantallas.todosNumerosMostrados());

		// Setting the count directly reaches the end of a round without 88 more calls.
		UtilPantallas.numMostrados = 90;
		assertTrue(UtilPantallas.todosNumerosMostrados());
		List<Integer> round = UtilPantallas.listaNumeros;
		util.aumentarNumMostrados();
		assertEquals(Integer.valueOf(1), UtilPantallas.numMostrados);
		// The new round must come with a different list object.
		assertNotSame(round, UtilPantallas.listaNumeros);

		// After a clear, the next call must likewise start a new round with a new list.
		util.borrarNumMostrados();
		round = UtilPantallas.listaNumeros;
		util.aumentarNumMostrados();
		assertEquals(Integer.valueOf(1), UtilPantallas.numMostrados);
		assertNotSame(round, UtilPantallas.listaNumeros);
	}
}
