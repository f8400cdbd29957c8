package com.solleria.bingo;

/**
 * Interface that defines which methods should implement a class that will have a drawer menu.
 *
 */
public  interface DrawerOpener {
	/**
	 * Method to abstract the call to open the current drawer.
	 * @param where Where is located the drawer.
	 */
	public void openDrawer(int where);
	/**
	 * Method to abstract the call to close the current drawer.
	 * @param where Where is located the drawer.
	 */
	public void closeDrawer(int where);
	/**
	 * Returns if the current drawer is opened.
	 * @param where Where is located the drawer.
	 * @return <code>true</code> if the current drawer is opened, <code>false</code> otherwise.
	 */
	public boolean isDrawerOpen(int where);
	/**
	 * Returns the rotation of the device.
	 * @return Rotation of the device.
	 */
	public int getRotation();
}
