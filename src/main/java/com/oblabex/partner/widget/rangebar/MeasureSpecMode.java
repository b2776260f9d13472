package com.oblabex.partner.widget.rangebar;

import android.view.View;

/**
 * Enum representation for {@link android.view.View.MeasureSpec}
 */
public enum MeasureSpecMode {
    /**
     * Each constant wraps the matching View.MeasureSpec mode, so getMode can match on the raw
     * value.
     */
    AT_MOST(View.MeasureSpec.AT_MOST),
    EXACTLY(View.MeasureSpec.EXACTLY),
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    /**
     * Constants from {@link android.view.View.MeasureSpec}
     */
    private final int mModeValue;

    /**
     * Construct the enum with one of the values from {@link android.view.View.MeasureSpec}
     *
     * @param modeType One of {{@link android.view.View.MeasureSpec#EXACTLY},
     *                 {@link android.view.View.MeasureSpec#AT_MOST}, {@link android.view.View.MeasureSpec#UNSPECIFIED}}
     */
    MeasureSpecMode(final int modeType) {
        mModeValue = modeType;
    }

    /**
     * Get the enum representation of {@link android.view.View.MeasureSpec} from an actual measure spec.
     *
     * @param measureSpec The measure spec to determine the measure mode for
     * @return Returns one of {{@link MeasureSpecMode#UNSPECIFIED}, {@link MeasureSpecMode#EXACTLY},
     * {@link MeasureSpecMode#AT_MOST}}
     */
    public static MeasureSpecMode getMode(final int measureSpec) {
        // This keeps only the mode bits of the spec and drops the size, so the comparison below
        // sees the mode alone.
        final int type = View.MeasureSpec.getMode(measureSpec);
        for (final MeasureSpecMode measureSpecMode : MeasureSpecMode.values()) {
            if (measureSpecMode.getModeValue() == type) {
                return measureSpecMode;
            }
        }

        // This is reached only if the mode matches none of the three constants, so callers must
        // handle null.
        return null;
    }

    /**
     * Get the mode value of this enum
     *
     * @return Returns the actual mode value. One of
     * {{@link android.view.View.MeasureSpec#EXACTLY}, {@link android.view.View.MeasureSpec#AT_MOST},
     * {@link android.view.View.MeasureSpec#UNSPECIFIED}}
     */
    public int getModeValue() {
        return mModeValue;
    }
}
