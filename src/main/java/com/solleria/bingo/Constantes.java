/*
 * Shared constants: 90 for NUM_NUMEROS, two raw resource ids, and -1 for valorIniPosicPuls.
 */
package com.solleria.bingo;

public class Constantes {

	
    public static final Integer NUM_NUMEROS = new Integer(90);
    public static final Integer sonidoAcierto=R.raw.yes;
    public static final Integer sonidoFallo=R.raw.no;
    public static final Integer valorIniPosicPuls=new Integer(-1);
	
}
