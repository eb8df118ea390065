/*
 * JPA entity for one menu row, exposing its columns through the MenuConfig getters that Lombok
 * generates.
 */
package com.melnelor.dcc.sysconfig.entity.model;

import com.melnelor.dcc.system.entity.MenuConfig;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * 菜单配置实体
 */
@Getter
@Setter
@Entity
public class MenuConfigEntity implements MenuConfig, Serializable {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private Integer systemId;

	private String menuName;

	private String menuUrl;

	private String menuOpenType;

	/**
	 * Position within its system; SystemConfigService sets it to the current maximum plus one when
	 * a new menu is saved.
	 */
	private Integer menuSort;

}
