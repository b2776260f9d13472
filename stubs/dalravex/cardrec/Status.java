/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr, native engine, not served by any registry): the outcome a scan reports to its CardCallback. */
package dalravex.cardrec;

public enum Status {
    SCAN_SUCCESS,
    SCAN_FAILED,
    SCAN_CANCEL
}
