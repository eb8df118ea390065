/*
 * Checks that SystemDTOConverter.toDTO turns a list of SystemScript values into DTOs of the same
 * size and order, copying all four fields unchanged.
 */
package com.melnelor.dcc.sysconfig.dto;

import com.melnelor.dcc.system.dto.SystemScriptDTO;
import com.melnelor.dcc.system.entity.SystemScript;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 系统脚本DTO转换测试
 */
class SystemDTOConverterTest {

	@Getter
	@AllArgsConstructor
	static class Script implements SystemScript {
		private Integer id;
		private Integer systemId;
		private String scriptName;
		private String scriptContent;
	}

	@Test
	void scriptsConvertWithTheSameValues() {
		List<SystemScriptDTO> dtos = SystemDTOConverter.toDTO(Arrays.asList(new Script(1, 7, "init", "echo 1"), new Script(2, 7, "stop", "echo 2")));
		assertEquals(2, dtos.size());
		for (int i = 0; i < 2; i++) {
			SystemScriptDTO dto = dtos.get(i);
			// Element i should hold id i+1, system 7, init or stop, and echo i+1.
			assertEquals(Arrays.asList(i + 1, 7, i == 0 ? "init" : "stop", "echo " + (i + 1)),
					Arrays.asList(dto.getId(), dto.getSystemId(), dto.getScriptName(), dto.getScriptContent()));
		}
	}

}
