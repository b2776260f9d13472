/*
 * Starts the Matisse picker for images only, allowing up to maxCount pictures. It applies the
 * image engine from IMManager only when one is set, and the result comes back under requestCode.
 */
package com.fenrezo.acn.im

import android.app.Activity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

/**
 * 打开相册选图，结果由 Matisse.obtainPathResult 在 onActivityResult 中取出
 */
class ImageSelectUtil {

    fun go2SelectImage(activity: Activity, maxCount: Int, requestCode: Int) {
        val creator = Matisse.from(activity)
            .choose(MimeType.ofImage())
            .maxSelectable(maxCount)
        IMManager.matisseImageEngine?.let { creator.imageEngine(it) }
        creator.forResult(requestCode)
    }
}
