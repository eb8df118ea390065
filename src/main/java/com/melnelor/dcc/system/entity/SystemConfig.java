/*
 * Read-only view of a system row, implemented by SystemConfigEntity.
 */
package com.melnelor.dcc.system.entity;

/**
 * 系统配置
 */
public interface SystemConfig {

	Integer getId();

	String getSystemName();

	String getOpenType();

	String getSystemUrl();

}
