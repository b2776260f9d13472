/*
 * Contract for views that report a single text value for form snapshots.
 */
package com.oblabex.partner.business.roomdetails.view;

public interface FormTextProvider {
    CharSequence getFormTxt();
}
