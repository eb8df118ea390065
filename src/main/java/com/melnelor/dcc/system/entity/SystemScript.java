/*
 * Read-only view of a script row that belongs to a system.
 */
package com.melnelor.dcc.system.entity;

/**
 * 系统脚本
 */
public interface SystemScript {

	Integer getId();

	Integer getSystemId();

	String getScriptName();

	String getScriptContent();

}
