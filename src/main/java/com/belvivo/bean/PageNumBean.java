/*
 * Tracks list paging: a page size, the current page index, a page count worked out from a total
 * item count, and flags for one-page lists and load-more requests. Callers set the total after a
 * response, check noMoreData and then step with addPageIndex.
 */
package com.belvivo.bean;

import com.calrolix.lib.base.util.ParseUtil;

/**
 * 分页数据的管理类
 */
public class PageNumBean {

    public boolean isOnePageData;

    public boolean isLoadMore;

    public long pageSize = 10;

    private long totalPage = 1;

    public long pageIndex = 1;

    public PageNumBean(){}

    public PageNumBean(long pageSize){
        this.pageSize = pageSize;
    }

    /**
     * Turns true once pageIndex passes totalPage. With 3 pages, it becomes true after addPageIndex
     * moves the index to 4.
     */
    public boolean noMoreData(){ return pageIndex > totalPage; }

    public boolean justOnePageData(){ return isOnePageData; }

    public void setTotalPage(String totalCount){
        // Ceiling division without floating point. 25 items at pageSize 10 give (25 - 1) / 10 + 1
        // = 3 pages. 0 items give 1 page, because integer division truncates -1 / 10 to 0.
        // pageSize must be nonzero, or this throws ArithmeticException.
        totalPage = (ParseUtil.parseLong(totalCount) - 1 ) / pageSize + 1;
        isOnePageData = totalPage == 1;
    }

    public long getTotalPage(){
        return totalPage;
    }

    public void setTotalPage(long totalCount){
        totalPage = (totalCount - 1 ) / pageSize + 1;
        isOnePageData = totalPage == 1;
    }

    /**
     * Leaves totalPage and isOnePageData unchanged; the next setTotalPage call replaces them.
     */
    public void reset(){
        pageIndex = 1;
        isLoadMore = false;
    }

    public void loadMore(){
        isLoadMore = true;
    }

    public void addPageIndex(){
        pageIndex ++;
    }

}
