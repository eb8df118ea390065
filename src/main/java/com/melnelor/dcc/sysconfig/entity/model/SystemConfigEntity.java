/*
 * JPA entity for one system row, read through the SystemConfig getters that Lombok generates.
 */
package com.melnelor.dcc.sysconfig.entity.model;

import com.melnelor.dcc.system.entity.SystemConfig;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * 系统配置实体
 */
@Getter
@Setter
@Entity
public class SystemConfigEntity implements SystemConfig, Serializable {

	/**
	 * Null on a new entity; the database assigns it through an identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String systemName;

	private String systemUrl;

	private String openType;

	private String systemIcon;

}
