/*
 * Both actions identify the list entry only by its position.
 */
package cn.tellazo.base.interfaces;

/**
 * 列表条目的长按和删除
 */
public interface ClickHandler {

    void onLongClick(int position);

    void onDelete(int position);
}
