package com.solleria.bingo;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the drawer appliers usable on this device and turns them all on or off in one call.
 */
public final class ApplierChain {

	private final List<DrawerApplier> mAppliers;

	private ApplierChain() {
		mAppliers = new LinkedList<DrawerApplier>();
	}

	/**
	 * Only a GestureDrawerApplier is offered to the chain here.
	 */
	public static ApplierChain createFor(Context context,
			DrawerOpener drawerOpener) {
		ApplierChain chain = new ApplierChain();

		GestureDrawerApplier gestureApplier = new GestureDrawerApplier(context,
				drawerOpener);

		// Unsupported appliers are left out, so the chain can be empty; enable and disable then do
		// nothing.
		if (gestureApplier.isSupported()) {
			chain.add(gestureApplier);
		}

		return chain;
	}

	private void add(DrawerApplier applier) {
		mAppliers.add(applier);
	}

	public void enable() {
		/*
		 * Used for triggering enabling allowing to enable the whole chain
		 * instead of enabling each of the elements of the chain.
		 */
		for (DrawerApplier applier : mAppliers) {
			applier.enable();
		}
	}

	public void disable() {
		/*
		 * Used for triggering disabling allowing to disable the whole chain
		 * instead of disabling each of the elements of the chain.
		 */
		for (DrawerApplier applier : mAppliers) {
			applier.disable();
		}
	}
}
