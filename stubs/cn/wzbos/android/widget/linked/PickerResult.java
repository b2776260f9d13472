/* Stand-in for the wzbos linked picker (cn.wzbos.android.widget.linked, not served by any registry): the entries chosen on each level. */
package cn.wzbos.android.widget.linked;

import java.util.List;

public class PickerResult {
    private final List<List<IPickerData>> values;

    PickerResult(List<List<IPickerData>> values) {
        this.values = values;
    }

    /** The entries chosen on a level, or null past the last level. */
    public List<? extends IPickerData> getArray(int level) {
        return level < values.size() ? values.get(level) : null;
    }

    /** The names chosen on a level joined with split, or null past the last level. */
    public String getSplitNames(int level, String split) {
        if (level >= values.size()) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (IPickerData data : values.get(level)) {
            if (names.length() > 0) {
                names.append(split);
            }
            names.append(data.getName());
        }
        return names.toString();
    }
}
