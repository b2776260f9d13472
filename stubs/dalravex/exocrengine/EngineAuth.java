/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): the engine's licence check; there is no licensed engine here, so it always refuses. */
package dalravex.exocrengine;

public class EngineAuth {
    public static boolean isAuthorized() {
        return false;
    }
}
