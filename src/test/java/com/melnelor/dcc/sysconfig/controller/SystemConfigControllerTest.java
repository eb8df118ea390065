/*
 * Drives the system configuration HTTP API end to end with MockMvc, using properties that point at
 * an in-memory H2 database and a test icon folder. The helpers post JSON and require status 200.
 * Tests that need a system create their own and delete it again.
 */
package com.melnelor.dcc.sysconfig.controller;

import com.jayway.jsonpath.JsonPath;

import java.util.Base64;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.util.NestedServletException;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * 系统配置控制器测试
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:dcc", "dcc.icon-path=target/test-icons"})
@AutoConfigureMockMvc
class SystemConfigControllerTest {

	// Base path shared by every request in these tests.
	private static final String URL = "/dcc/systemConifg/v1";

	@Resource
	private MockMvc mockMvc;

	// Posts a JSON body to a path under URL and fails the test unless the status is 200.
	private ResultActions call(String path, String body) throws Exception {
		return mockMvc.perform(post(URL + path).contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
	}

	// Creates a system with an empty systemId parameter and returns the id read from the reply's
	// data.
	private int saveSystem(String name) throws Exception {
		String json = call("/saveSystemInfo?systemId=", "{\"systemName\":\"" + name + "\"}").andReturn().getResponse().getContentAsString();
		return JsonPath.read(json, "$.data.id");
	}

	@Test
	void systemIsSavedUpdatedListedAndDeleted() throws Exception {
		int id = saveSystem("订单");
		// An existing system can be addressed through the systemId parameter or through an id in
		// the body, and either way its id stays the same.
		call("/saveSystemInfo?systemId=" + id, "{\"systemName\":\"订单2\"}").andExpect(jsonPath("$.data.id").value(id));
		call("/saveSystemInfo?systemId=", "{\"id\":" + id + ",\"systemName\":\"订单3\"}").andExpect(jsonPath("$.data.id").value(id));
		call("/getSystemInfoBySystemId?systemId=" + id, "").andExpect(jsonPath("$.code").value(200))
				.andExpect(jsonPath("$.msg").value("success")).andExpect(jsonPath("$.data.systemName").value("订单3"));
		call("/getAllSystemInfo", "").andExpect(jsonPath("$.data[?(@.id == " + id + ")].systemName").value("订单3"));
		call("/deleteSystemInfo?systemId=" + id, "");
		// After deletion the lookup still answers 200, but with null data.
		call("/getSystemInfoBySystemId?systemId=" + id, "").andExpect(jsonPath("$.data").value(nullValue()));
	}

	@Test
	void nonNumericSystemIdFailsTheSave() {
		// MockMvc rethrows the request's failure wrapped in NestedServletException, so the
		// NumberFormatException for abc is reached through getCause.
		Exception e = assertThrows(NestedServletException.class, () -> call("/saveSystemInfo?systemId=abc", "{}"));
		assertInstanceOf(NumberFormatException.class, e.getCause());
	}

	@Test
	void uploadedIconDownloadsAsTheSameBytes() throws Exception {
		byte[] bytes = {1, 2, 3};
		// The part is named files, and its original name icon.png supplies the extension that the
		// download later reports as image/png.
		String json = mockMvc.perform(multipart(URL + "/uploadSystemIcon").file(new MockMultipartFile("files", "icon.png", "image/png", bytes)))
				.andReturn().getResponse().getContentAsString();
		// The upload replies with the stored file name in data, and that name is then sent as
		// guid.
		String name = JsonPath.read(json, "$.data");
		mockMvc.perform(get(URL + "/downloadSystemIcon").param("guid", name))
				.andExpect(jsonPath("$.data").value("data:image/png;base64," + Base64.getEncoder().encodeToString(bytes)));
	}

	@Test
	void menuTreeKeepsOrderSwapsAndDeletes() throws Exception {
		int systemId = saveSystem("菜单");
		call("/saveMenuInfo?menuId=", "{\"systemId\":" + systemId + ",\"menuName\":\"A\"}");
		call("/saveMenuInfo?menuId=", "{\"systemId\":" + systemId + ",\"menuName\":\"B\"}");
		// The tree is flat: the system comes first with parentId 0, then menus A and B in the
		// order they were saved, each with the system id as parentId.
		String tree = call("/getMenuTree?systemId=" + systemId, "").andExpect(jsonPath("$[*].name").value(contains("菜单", "A", "B")))
				.andExpect(jsonPath("$[*].parentId").value(contains(0, systemId, systemId))).andReturn().getResponse().getContentAsString();
		int a = JsonPath.read(tree, "$[1].id");
		int b = JsonPath.read(tree, "$[2].id");
		call("/getMenuInfo?menuId=" + a, "").andExpect(jsonPath("$.data.menuName").value("A"));
		// Swapping the two menus' sort values reverses their order in the next tree.
		call("/updateMenuSort?menuId1=" + a + "&menuId2=" + b, "");
		call("/getMenuTree?systemId=" + systemId, "").andExpect(jsonPath("$[*].name").value(contains("菜单", "B", "A")));
		call("/deleteMenu?menuId=" + a, "");
		call("/getMenuTree?systemId=" + systemId, "").andExpect(jsonPath("$[*].name").value(contains("菜单", "B")));
		// Deleting the system also removes its remaining menu, so B then looks up as null.
		call("/deleteSystemInfo?systemId=" + systemId, "");
		call("/getMenuInfo?menuId=" + b, "").andExpect(jsonPath("$.data").value(nullValue()));
	}

	@Test
	void apiDocsNameTheControllerTag() throws Exception {
		// Reads the generated API description at /v2/api-docs and expects this name among its
		// tags.
		mockMvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.tags[*].name").value(hasItem("API-DCC-菜单配置")));
	}

}
