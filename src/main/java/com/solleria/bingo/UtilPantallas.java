/*
 * Keeps the state of a bingo draw: a shuffled list of 1 to Constantes.NUM_NUMEROS and a 1-based
 * count of numbers shown, both static and shared by all instances. inicializa must run before
 * either is read; aumentarNumMostrados advances the count or restarts with a fresh shuffle. Sounds
 * play through one reused MediaPlayer.
 */
package com.solleria.bingo;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.Collections;

public class UtilPantallas {
	
	static Context context;
	public static ArrayList<Integer> listaNumeros;
	public static Integer numMostrados;
	public int modo;
	MediaPlayer mp;
	
	Handler myHandler;
	
	public void inicializa() {
		crearListaNumeros();
		numMostrados = new Integer(1);
		myHandler = new Handler();
	}
	
	public void borrarNumMostrados() {
		numMostrados = null;
	}
	
	public void aumentarNumMostrados() {
		if (numMostrados != null && ! todosNumerosMostrados() ) {
			numMostrados++;
		}
		else {
			// Reached when the count is null or equals NUM_NUMEROS, so the draw restarts at 1 over
			// a new order.
			inicializa();
		}
	}

	public static void crearListaNumeros() {
		listaNumeros = new ArrayList<Integer>();
		for ( int i=1 ; i<=Constantes.NUM_NUMEROS ; i++ ) {
			listaNumeros.add(new Integer(i));
		}
		Collections.shuffle(listaNumeros);
	}
	
	public static Boolean todosNumerosMostrados() {
		return numMostrados.equals(Constantes.NUM_NUMEROS);
	}
	
	public static Integer recuperaNuevoNumero() {
		// Count 1 reads index 0, the first shuffled number; a null count throws on unboxing.
		return listaNumeros.get(numMostrados-1);
	}

	private void reproducirSonido( Integer sonido ) {
		if ( mp != null ) {
			mp.release();
		}
	    mp = MediaPlayer.create(context, sonido);
	    mp.setLooping(false);
	    mp.start();
	    mp.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK); // permite ejecutar el audio mientras esta la pantalla apagada
	}
	
	private void sonidoAcierto() {
		reproducirSonido(Constantes.sonidoAcierto);
	}
	
	private void sonidoFallo() {
		reproducirSonido(Constantes.sonidoFallo);
	}
	
}
