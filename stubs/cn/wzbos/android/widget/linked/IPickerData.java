/* Stand-in for the wzbos linked picker (cn.wzbos.android.widget.linked, not served by any registry): one choosable entry of a level; nodes() are the entries of the next level under it (null: none). */
package cn.wzbos.android.widget.linked;

import java.util.List;

public interface IPickerData {
    String getId();

    String getName();

    boolean isSelected();

    void setSelected(boolean selected);

    List<? extends IPickerData> nodes();
}
