/*
 * Response carrying a list of DetailMessageEntitiy items. isSuccess checks this class's own code
 * field, which hides ResultEntity.code.
 */
package com.nortavo.android.entity;

import com.common.library.android.core.util.Usual;

import java.util.ArrayList;

public class ListResultEntity extends ResultEntity {

	/**
	 * 状态码：<br/>
	 * 000:成功；<br/>
	 * 001:参数错误，请重试；<br/>
	 * 002:账号或密码不正确；<br/>
	 * 003:账号不存在；<br/>
	 * 004:账号已经存在；<br/>
	 * 999:发生错误，请重试.
	 */
	public String code;

	/**
	 * 返回数据.
	 */
	public ArrayList<DetailMessageEntitiy> data;

	@Override
	public boolean isSuccess() {
		return !Usual.f_isNullOrEmpty(code) && code.equals("000");
	}
}
