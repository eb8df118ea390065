/*
 * Read-only view of a menu row, implemented by MenuConfigEntity.
 */
package com.melnelor.dcc.system.entity;

/**
 * 菜单配置
 */
public interface MenuConfig {

	Integer getId();

	Integer getSystemId();

	String getMenuName();

	String getMenuUrl();

	String getMenuOpenType();

}
