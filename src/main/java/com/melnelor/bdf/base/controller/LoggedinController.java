/*
 * Base for controllers that reply in JSON through an injected Jackson ObjectMapper: success wraps
 * data in a Result with code 200 and message success, and writeJson writes any object straight to
 * the response.
 */
package com.melnelor.bdf.base.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnelor.bdf.base.result.Result;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

/**
 * 控制器基类
 */
public abstract class LoggedinController {

	@Resource
	private ObjectMapper objectMapper;

	/**
	 * 返回无数据的成功结果
	 * @return String
	 */
	protected String success() {
		return success(null);
	}

	/**
	 * 返回带数据的成功结果
	 * @param data
	 * @return String
	 */
	protected String success(Object data) {
		try {
			return objectMapper.writeValueAsString(new Result(200, "success", data));
		} catch (JsonProcessingException e) {
			// Wrapped unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将对象以JSON写入响应
	 * @param response
	 * @param data
	 * @throws IOException
	 */
	protected void writeJson(HttpServletResponse response, Object data) throws IOException {
		// Set before getWriter, because the writer's charset is fixed when the writer is obtained.
		response.setContentType("application/json;charset=UTF-8");
		objectMapper.writeValue(response.getWriter(), data);
	}

}
