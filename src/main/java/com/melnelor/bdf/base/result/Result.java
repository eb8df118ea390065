/*
 * Status code, message and payload that success() serializes to JSON.
 */
package com.melnelor.bdf.base.result;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 接口返回结果
 */
@Getter
@AllArgsConstructor
public class Result {

	private int code;

	private String msg;

	private Object data;

}
