/*
 * Holds the timer header's four fields in final fields named by role: level, next break, end of
 * rebuys and total time. Each is an input layout with its edit text.
 */
package app.input;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The timer's header: level, time to the next break, time to the end of rebuys, total time.
 */
public final class HeaderViews
{
    public final TextInputLayout blindLevelLayout;
    public final TextInputEditText blindLevelEdit;
    public final TextInputLayout timeToNextBreakLayout;
    public final TextInputEditText timeToNextBreakEdit;
    public final TextInputLayout timeToEndOfRebuysLayout;
    public final TextInputEditText timeToEndOfRebuysEdit;
    public final TextInputLayout totalTimeLayout;
    public final TextInputEditText totalTimeEdit;

    /**
     * Arguments come in alphabetical order and are regrouped in pairs. Same-typed arguments must
     * come in exactly this order, or the views are swapped without any error.
     */
    public HeaderViews(TextInputEditText blindLevel, TextInputLayout layoutBlindLevel,
            TextInputLayout layoutTimeToEndOfRebuys, TextInputLayout layoutTimeToNextBreak,
            TextInputLayout layoutTotalTime, TextInputEditText timeToEndOfRebuys,
            TextInputEditText timeToNextBreak, TextInputEditText totalTime)
    {
        this.blindLevelLayout = layoutBlindLevel;
        this.blindLevelEdit = blindLevel;
        // The next break pair is stored before the rebuys pair, although its parameters come
        // after.
        this.timeToNextBreakLayout = layoutTimeToNextBreak;
        this.timeToNextBreakEdit = timeToNextBreak;
        this.timeToEndOfRebuysLayout = layoutTimeToEndOfRebuys;
        this.timeToEndOfRebuysEdit = timeToEndOfRebuys;
        this.totalTimeLayout = layoutTotalTime;
        this.totalTimeEdit = totalTime;
    }
}
