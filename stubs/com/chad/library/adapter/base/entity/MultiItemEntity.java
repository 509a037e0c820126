package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: a list row that names its own
 * view type, which BaseMultiItemQuickAdapter maps to a layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
