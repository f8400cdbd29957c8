/*
 * Static holder for a single UtilPantallas instance that activities read and write.
 */
package com.solleria.bingo;

public class BolsaGlobal {
	
	public static UtilPantallas utilPantallas;

}
