/* Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview, not served by any registry): the base class of the data objects that tree items show. */
package com.baozi.treerecyclerview.base;

public class BaseItemData {
}
