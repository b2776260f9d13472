/*
 * Returns true only for status codes 3 and 4.
 */
package com.oblabex.partner.utils;

public class StatusRangeChecker {

  public static boolean isStatusThreeOrFour(int status) {
    return status == 3 || status == 4;
  }
}
