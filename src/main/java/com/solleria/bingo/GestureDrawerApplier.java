package com.solleria.bingo;

import android.content.Context;
import android.view.Surface;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.gesture.Sgesture;
import com.samsung.android.sdk.gesture.SgestureHand;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Defines a component that interacts with the current {@link DrawerOpener} using the
 * Gesture API provided by Samsung devices.
 *
 */
public class GestureDrawerApplier extends BaseDrawerApplier implements SgestureHand.ChangeListener {
	
	/** The Gesture object.*/
	private final Sgesture mGesture;
	/** The GestureHand object.*/
	private SgestureHand mGestureHand;
	/** The status of this applier.*/
	private Status mStatus;
	/** Reference to the current context.*/
	private final Reference<Context> mContext;
	/**
	 * Starts as UNINITIALIZED and becomes SUPPORTED or UNSUPPORTED after the first initialization
	 * attempt from isSupported, which never retries once either is set.
	 */
	private static enum Status {
		UNINITIALIZED, UNSUPPORTED, SUPPORTED;
	}
	
	/**
	 * Constructs a new {@link GestureDrawerApplier} instance.
	 * @param context Context to be used.
	 * @param drawerOpener {@link DrawerOpener} that will hold the drawer menu.
	 */
	public GestureDrawerApplier(Context context, DrawerOpener drawerOpener) {
		super(drawerOpener);
		mGesture = new Sgesture();
		// Weak reference, so the context can be collected; get() may then return null.
		mContext = new WeakReference<Context>(context);
		this.mStatus = Status.UNINITIALIZED;
	}
	
	/**
	 * Callback when a hand gesture is detected.<br/>
	 * Handles the received information.
	 */
	@Override
	public void onChanged(SgestureHand.Info gestureInfo) {
		Direction direction ;
		int angle = gestureInfo.getAngle() ;
		
		// Depending on the device orientation, it will make some calculation 
		// to set the correct direction.
		switch(getDrawerOpener().getRotation()) {
			case Surface.ROTATION_0:
				direction = Direction.computeDirectionFrom(angle);
				break ;
			// Offsets the gesture angle by the screen rotation so the direction follows the
			// displayed screen, e.g. angle 10 at ROTATION_90 becomes 100.
			case Surface.ROTATION_90:
				direction = Direction.computeDirectionFrom(angle + 90);
				break ;
			case Surface.ROTATION_180:
				direction = Direction.computeDirectionFrom(angle + 180);
				break ;
			// Covers ROTATION_270 and any other rotation value.
			default:
				direction = Direction.computeDirectionFrom(angle + 270);
		}
		
		super.openDrawerBasedOn(direction);
	}
	
	/**
	 * Checks if the current device supports this applier.
	 * @return Returns <code>true</code> if this applier 
	 * is supported by the current device, <code>false</code> otherwise.
	 */
	public boolean isSupported() {
		// Initialization is only tried on API level Jelly Bean MR2 or later; below that the status
		// stays UNINITIALIZED and this keeps returning false.
		if (Status.UNINITIALIZED.equals(mStatus) && Constants.IS_AT_LEAST_JELLY_BEAN_MR2) initialize(mContext.get());
		return Status.SUPPORTED.equals(mStatus);
	}
	
	/**
	 * Initializes this Gesture applier.
	 * @param context Context to be used for this initialization.
	 */
	public void initialize(Context context) {
		try {
			mGesture.initialize(context) ;
			mGestureHand = new SgestureHand(context.getMainLooper(), mGesture) ;
			this.mStatus = Status.SUPPORTED;
		} catch (IllegalArgumentException ex) {
			this.mStatus = Status.UNSUPPORTED;
		} catch (SsdkUnsupportedException ex) {
			this.mStatus = Status.UNSUPPORTED;
		} 
	}
	
	/**
	 * Enables this {@link GestureDrawerApplier} instance.
	 */
	@Override
	public void enable() {
		// Requires a successful initialize, which is the only place mGestureHand is set.
		mGestureHand.start(0, this) ;
	}
	
	/**
	 * Disables this {@link GestureDrawerApplier} instance.
	 */
	@Override
	public void disable() {
		mGestureHand.stop() ;
	}
}
