/*
 * Returns a fixed, newly built list of three IndexImage entries with hard-coded remote image URLs,
 * touching no network or database. Each entry's infoId equals its list position: 0, 1 and 2.
 */
package com.nortavo.WanLiXing.dataInterface.interfaceImpl;

import com.nortavo.WanLiXing.bean.IndexImage;
import com.nortavo.WanLiXing.dataInterface.IndexImageFilpperInterface;

import java.util.ArrayList;
import java.util.List;

public class IndexImageFilpperInterfaceImpl implements IndexImageFilpperInterface{

	@Override
	public List<IndexImage> getIndexImages() {
		List<IndexImage>indexImages=new ArrayList<IndexImage>();
		IndexImage  indexImage1=new IndexImage();
		indexImage1.setImageUrl("http://www.zijiayoucn.com/uploadfile/2012/0425/20120425100447201.jpg");
		indexImage1.setInfoId(0);
		
		
		IndexImage  indexImage2=new IndexImage();
		indexImage2.setImageUrl("http://img4.uutuu.com/data4/a/ph/large/080408/5605f93997ce0e1658f970820b75dd28.jpg");
		indexImage2.setInfoId(1);
		
		IndexImage  indexImage3=new IndexImage();
		indexImage3.setImageUrl("http://jilin.sinaimg.cn/2013/0328/U8822P1387DT20130328105723.jpg");
		indexImage3.setInfoId(2);
		
		// Add order sets list order, so infoId matches the index each entry ends up at.
		indexImages.add(indexImage1);
		indexImages.add(indexImage2);
		indexImages.add(indexImage3);
		return indexImages;
	}

}
