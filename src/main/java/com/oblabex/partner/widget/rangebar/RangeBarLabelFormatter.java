package com.oblabex.partner.widget.rangebar;

/**
 * Allows you to format the label text before it is drawn on the thumb.
 */
public interface RangeBarLabelFormatter {

    /**
     * This receives the thumb's raw value. The result is drawn directly and must not be null.
     */
    public String format(String value);

}
