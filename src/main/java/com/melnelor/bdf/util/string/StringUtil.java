package com.melnelor.bdf.util.string;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 字符串非空判断
	 * @param str
	 * @return boolean
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && !str.isEmpty();
	}

}
