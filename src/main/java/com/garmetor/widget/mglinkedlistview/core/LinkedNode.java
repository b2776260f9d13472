package com.garmetor.widget.mglinkedlistview.core;

import com.garmetor.widget.mglinkedlistview.LinkedItem;

/**
 * Base of the nodes that the linked list view shows; subclasses hold the name, children and
 * selection.
 */
public abstract class LinkedNode<T extends LinkedNode<T>> implements LinkedItem<T> {
}
