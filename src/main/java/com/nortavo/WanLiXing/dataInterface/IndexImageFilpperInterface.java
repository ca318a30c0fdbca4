/*
 * Contract supplying a list of IndexImage entries, taking no arguments.
 */
package com.nortavo.WanLiXing.dataInterface;

import com.nortavo.WanLiXing.bean.IndexImage;

import java.util.List;

public interface IndexImageFilpperInterface {

	public List<IndexImage> getIndexImages();
}
