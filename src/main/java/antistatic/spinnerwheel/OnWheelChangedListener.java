package antistatic.spinnerwheel;

/**
 * Told each time the wheel's current item changes, while it scrolls as well as when it is set.
 */
public interface OnWheelChangedListener {

	/**
	 * @param wheel    the wheel whose current item changed
	 * @param oldValue the previous current item
	 * @param newValue the new current item
	 */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
