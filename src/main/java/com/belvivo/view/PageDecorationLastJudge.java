package com.belvivo.view;

/**
 * 用于RecyclerView分页的分割线判断
 */
public interface PageDecorationLastJudge {

    /**
     * 是否为一页的最后一个
     */
    boolean isPageLast(int position);

    /**
     * 是否为最后一列
     */
    boolean isLastColumn(int position);

    /**
     * 是否为最后一行
     */
    boolean isLastRow(int position);


}
