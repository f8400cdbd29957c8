/*
 * Contract for switchable drawer triggers bound to a DrawerOpener.
 */
package com.solleria.bingo;

public interface DrawerApplier {
	DrawerOpener getDrawerOpener();
	void enable();
	void disable();
}
