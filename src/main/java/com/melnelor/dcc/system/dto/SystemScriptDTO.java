/*
 * Plain settable holder for a script's id, owning system, name and content.
 */
package com.melnelor.dcc.system.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * 系统脚本DTO
 */
@Getter
@Setter
public class SystemScriptDTO {

	private Integer id;

	private Integer systemId;

	private String scriptName;

	private String scriptContent;

}
