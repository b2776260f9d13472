/*
 * Lets a fragment ask its host which post category is selected.
 */
package com.oblabex.partner.zgg.view.poster;

import com.oblabex.partner.zgg.data.en.PostType;

public interface PostTypeProvider {
    PostType getSelectedPostType();
}
