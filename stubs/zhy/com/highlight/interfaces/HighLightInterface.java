/* Stand-in for the HighLight guide-overlay library (zhy.com.highlight, not served by any registry): what a highlight guide can be told to do, and the step callback. */
package zhy.com.highlight.interfaces;

import android.view.View;

import zhy.com.highlight.view.HightLightView;

public interface HighLightInterface {

    HighLightInterface show();

    HighLightInterface next();

    HighLightInterface remove();

    /** Told each time a step becomes the one shown (the first one included). */
    interface OnNextCallback {
        void onNext(HightLightView hightLightView, View targetView, View tipView);
    }
}
