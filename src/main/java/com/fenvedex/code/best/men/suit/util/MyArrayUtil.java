/*
 * Holds, in order, the drawable ids of the suit frames, so index 0 is the first frame.
 */
package com.fenvedex.code.best.men.suit.util;

import com.fenvedex.code.best.men.suit.R;

public class MyArrayUtil {

	/** The suit frames that the editor's previous and next buttons walk through. */
	public static int[] best_men_suits_array = { R.drawable.suit_black, R.drawable.suit_navy,
			R.drawable.suit_brown };
}
