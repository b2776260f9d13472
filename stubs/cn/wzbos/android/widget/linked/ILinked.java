/* Stand-in for the wzbos linked picker (cn.wzbos.android.widget.linked, not served by any registry): a picker of linked levels and its listeners. */
package cn.wzbos.android.widget.linked;

public interface ILinked {

    /** Told when a level's list is made, to style it: prevView/prevPosition are the level and entry it opens from (null/-1 for the first), nextPosition the new level's index. */
    interface OnCreatePickerViewListener {
        void onCreatePickerView(PickerView prevView, int prevPosition, PickerView nextView, int nextPosition);
    }

    /** Told when an entry without a next level is chosen. */
    interface OnPickedListener {
        void onPicked(ILinked linkView, PickerResult result);
    }
}
