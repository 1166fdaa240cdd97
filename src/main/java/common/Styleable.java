package common;

import com.dranozo.saildroid.R;

/**
 * Attribute arrays for obtainStyledAttributes, in the order the views read them.
 */
public class Styleable {
    /**
     * Index 0: compact, which picks the smaller button row.
     */
    public static final int[] WaypointSelectViewAttrs = { R.attr.compact };
}
