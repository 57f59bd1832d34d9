package app.stepper;

import a1.b0_2;

import android.content.Context;

public final class SlowSmoothScroller extends b0_2 {

    // Takes fifteen times as long as the base scroller.
    @Override
    public final int e(int dx) {
        // The product overflows int once the base value exceeds 143,165,576.
        return super.e(dx) * 15;
    }

    @Override
    public final int g() {
        return -1;
    }

    public SlowSmoothScroller(Context context) {
        super(context);
    }
}
