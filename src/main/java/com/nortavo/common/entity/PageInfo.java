package com.nortavo.common.entity;

/**
 * 1-based page of a paged list request.
 */
public class PageInfo {

	/** Rows per page, the same as the server's. */
	public static final int PAGE_SIZE = 10;

	private int pageNum = 1;

	public int getPageNum() {
		return pageNum;
	}

	public void toFirstPage() {
		pageNum = 1;
	}

	public void toNextPage() {
		pageNum++;
	}

	public void toPreviousPage() {
		pageNum--;
	}

	public boolean isFirstPage() {
		return pageNum == 1;
	}

	public int getCountPage() {
		return PAGE_SIZE;
	}
}
