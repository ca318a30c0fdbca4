/*
 * Maps a data interface class to a fresh instance of its implementation class.
 */
package com.nortavo.WanLiXing.data;

import com.nortavo.WanLiXing.dataInterface.GetTypeInterface;
import com.nortavo.WanLiXing.dataInterface.GetWaterFallImageInterface;
import com.nortavo.WanLiXing.dataInterface.IndexImageFilpperInterface;
import com.nortavo.WanLiXing.dataInterface.interfaceImpl.GetTypeInterfaceImpl;
import com.nortavo.WanLiXing.dataInterface.interfaceImpl.GetWaterFallImageInterfaceImpl;
import com.nortavo.WanLiXing.dataInterface.interfaceImpl.IndexImageFilpperInterfaceImpl;

public class InterfaceInit {

	/**
	 * Compares by class identity, so only the three interface classes themselves match. Any other
	 * class, including the implementation classes, yields null. Each call builds a new object, and
	 * the Object result has to be cast to the requested interface.
	 */
	public static Object getInterfaceImpl(Class<?> classobj) {
		if (classobj == IndexImageFilpperInterface.class) {
			return new IndexImageFilpperInterfaceImpl();
		} else if (classobj == GetTypeInterface.class) {
			return new GetTypeInterfaceImpl();
		} else if (classobj == GetWaterFallImageInterface.class) {
			return new GetWaterFallImageInterfaceImpl();
		}
		return null;
	}
}
