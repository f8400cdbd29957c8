/*
 * Shared base for drawer triggers. It holds the DrawerOpener through a weak reference, so the
 * applier does not keep the opener reachable, and turns a gesture Direction into drawer actions.
 */
package com.solleria.bingo;

import android.view.Gravity;

import java.lang.ref.WeakReference;

public abstract class BaseDrawerApplier implements DrawerApplier {

	private final WeakReference<DrawerOpener> mDrawerOpener;
	
	public BaseDrawerApplier(final DrawerOpener drawerOpener) {
		mDrawerOpener = new WeakReference<DrawerOpener>(drawerOpener);
	}
	
	@Override
	public final DrawerOpener getDrawerOpener() {
		return mDrawerOpener.get();
	}
	
	/**
	 * An open drawer is closed only by a gesture in its own direction. With both drawers closed,
	 * LEFT opens the right drawer and RIGHT opens the left one, and any other direction does
	 * nothing.
	 */
	void openDrawerBasedOn(final Direction direction) {
		DrawerOpener drawerOpener = mDrawerOpener.get();
		boolean leftGesture = Direction.LEFT.equals(direction);
		boolean rightGesture = Direction.RIGHT.equals(direction);
		
		if (drawerOpener.isDrawerOpen(Gravity.LEFT)) {
			if (leftGesture) {
				drawerOpener.closeDrawer(Gravity.LEFT);
			}
		} else if (drawerOpener.isDrawerOpen(Gravity.RIGHT)) {
			if (rightGesture) {
				drawerOpener.closeDrawer(Gravity.RIGHT);
			}
		} else {
			if (leftGesture) {
				drawerOpener.openDrawer(Gravity.RIGHT);
			} else if (rightGesture) {
				drawerOpener.openDrawer(Gravity.LEFT);
			}
		}
	}

}
