/*
 * One flat menu-tree row, linked to its parent by parentId instead of nested children.
 */
package com.melnelor.dcc.system.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * 菜单DTO
 */
@Getter
@Setter
public class MenuDTO {

	private Integer id;

	private Integer parentId;

	private String name;

	private String openUrl;

	private String openType;

}
