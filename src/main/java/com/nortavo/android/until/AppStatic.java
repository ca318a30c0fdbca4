/*
 * Turns a JSON response string into an object of a given class through JSONAnalytic, and maps a
 * status code to its message.
 */
package com.nortavo.android.until;

import com.common.beanUntil.FactoryCenter;
import com.common.beanUntil.JSONAnalytic;

import org.json.JSONObject;

public class AppStatic {

	// 根据Json对象转换成程序对象
	public static Object getObjectByJson(String resultString, Class javaClass) {
		try {
			JSONObject jsonObject = new JSONObject(resultString);
			JSONAnalytic<Class> analytic = new JSONAnalytic<Class>(
					FactoryCenter.getObjectFactory(javaClass));
			return analytic.parser(jsonObject);
		} catch (Exception e) {
			return new Object();
		}
	}

	public static String getErrorMsgByCode(String code) {
		String resultString = "";
		String[] codes = { "000", "001", "002", "003", "004", "005", "999" };
		String[] strings = { "成功", "参数错误，请重试", "账号或密码不正确", "账号不存在", "账号已经存在", "结果为空",
				"发生错误，请重试" };

		// Unknown or null codes fall through the loop and return an empty string.
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals(code)) {
				resultString = strings[i];
				break;
			}
		}
		return resultString;
	}
}
