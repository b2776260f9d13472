/* Part of the stand-in for the ID card recognition SDK (dalravex/exocr: a native OCR engine that no registry serves and that needs a device camera): looks up the SDK's resources by name in the host app's R class, and builds touch rectangles. */
package dalravex.cardrec;

import android.graphics.Point;
import android.graphics.Rect;

public class ResourceHelper {

    /**
     * Id of resource name of the given type ("layout", "id", "drawable" ...) in packageName's R
     * class, or 0 when there is none.
     */
    public static int getResourceId(String packageName, String type, String name) {
        try {
            return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The rectangle of the given size centred on center.
     */
    public static Rect rectAround(Point center, int width, int height) {
        return new Rect(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
    }
}
