/* Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview, not served by any registry): how the adapter lays the tree out; SHOW_ALL shows every item with all its descendants. */
package com.baozi.treerecyclerview.adpater;

public enum TreeRecyclerType {
    SHOW_ALL
}
