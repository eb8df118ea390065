/*
 * Exposes HTTP endpoints under /dcc/systemConifg/v1 for maintaining systems and their menus:
 * saving, listing, reading and deleting systems, building a menu tree, editing, reordering and
 * deleting menus, and uploading and downloading a system icon. Each handler adapts its request
 * parameters, calls the injected SystemConfigService once, and hands the result to the inherited
 * success() helper. getMenuTree is the exception: it writes JSON straight to the response through
 * the inherited writeJson. Apart from the service reference, no state is kept between calls.
 */
package com.melnelor.dcc.sysconfig.controller;

import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.bdf.base.result.Result;
import com.melnelor.bdf.util.string.StringUtil;
import com.melnelor.dcc.sysconfig.entity.model.MenuConfigEntity;
import com.melnelor.dcc.sysconfig.entity.model.SystemConfigEntity;
import com.melnelor.dcc.system.service.SystemConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>Description：系统配置控制器</p>
 */
@Api(tags = "API-DCC-菜单配置")
@RestController
@RequestMapping("/dcc/systemConifg/v1")
public class SystemConfigController extends LoggedinController {

	@Resource
	private SystemConfigService systemConfigService;

	/**
	 * 保存系统基本信息
	 * @param systemId
	 * @param request
	 * @param response
	 * @return String
	 */
	@ResponseBody
	@ApiOperation(value = "保存：系统基本信息", notes = "保存系统基本信息", response = Result.class)
	@RequestMapping(value = "/saveSystemInfo", method = RequestMethod.POST)
	public String saveSystemInfo(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) String systemId,
								 @ApiParam(value = "系统基本信息", required = true) @RequestBody SystemConfigEntity systemConfigEntity,
								 HttpServletRequest request, HttpServletResponse response) {
		// A non-empty systemId query parameter overrides any id in the JSON body; for example,
		// systemId="7" sets the entity id to 7. An empty value keeps the body's id as sent, and a
		// non-numeric value makes Integer.parseInt throw NumberFormatException before the service
		// is reached.
		if(StringUtil.isNotEmpty(systemId)) systemConfigEntity.setId(Integer.parseInt(systemId));
		// The service's return value from the save is what success() wraps, so the caller sees
		// what saveSystemInfo reports rather than a bare acknowledgement.
		return success(systemConfigService.saveSystemInfo(systemConfigEntity));
	}

	/**
	 * 获取所有系统信息
	 * @param request
	 * @param response
	 * @return String
	 */
	@ResponseBody
	@ApiOperation(value = "获取：所有系统信息", notes = "获取所有系统信息", response = Result.class)
	@RequestMapping(value = "/getAllSystemInfo", method = RequestMethod.POST)
	public String getAllSystemInfo(HttpServletRequest request, HttpServletResponse response) {
		return success(systemConfigService.getAllSystemInfo());
	}

	/**
	 * 删除系统
	 * @param systemId
	 * @param request
	 * @param response
	 * @return String
	 */
	@ResponseBody
	@ApiOperation(value = "删除：系统", notes = "删除系统", response = Result.class)
	@RequestMapping(value = "/deleteSystemInfo", method = RequestMethod.POST)
	public String deleteSystemInfo(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) Integer systemId,
								   HttpServletRequest request, HttpServletResponse response) {
		// The response carries no data, only the success() wrapper, once the service returns
		// without throwing.
		systemConfigService.deleteSystem(systemId);
		return success();
	}

	/**
	 * 根据系统ID获取系统基本信息
	 * @param systemId
	 * @param request
	 * @param response
	 * @return String
	 */
	@ResponseBody
	@ApiOperation(value = "获取：系统基本信息", notes = "根据系统ID获取系统基本信息", response = Result.class)
	@RequestMapping(value = "/getSystemInfoBySystemId", method = RequestMethod.POST)
	public String getSystemInfoBySystemId(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) Integer systemId,
								  HttpServletRequest request, HttpServletResponse response) {
		// systemId is bound as an Integer here, unlike the String id in saveSystemInfo, so a
		// non-numeric value fails in Spring's parameter conversion before this line runs.
		return success(systemConfigService.getSystemInfoBySystemId(systemId));
	}


	/**
	 * 根据系统ID获取菜单树，直接以JSON写入响应
	 * @param systemId
	 * @param request
	 * @param response
	 */
	@ResponseBody
	@ApiOperation(value = "获取：菜单树", notes = "根据系统ID获取菜单树", response = Result.class)
	@RequestMapping(value = "/getMenuTree", method = RequestMethod.POST)
	public void getMenuTree(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) Integer systemId,
                                   HttpServletRequest request, HttpServletResponse response) {
		// The tree is serialized into the response body by writeJson instead of going through
		// success(), which is why this handler returns void.
		try {
			writeJson(response, systemConfigService.getMenuTree(systemId));
		} catch (IOException e) {
			// A write failure is only printed to the server log and not rethrown, so the client
			// may get a partial or empty body with no error status from this method.
			e.printStackTrace();
		}
	}

	/**
	 * 获取菜单信息
	 * @param menuId
	 * @param request
	 * @param response
	 * @return String
	 */
	@ResponseBody
	@ApiOperation(value = "获取：菜单信息", notes = "获取菜单信息", response = Result.class)
	@RequestMapping(value = "/getMenuInfo", method = RequestMethod.POST)
	public String getMenuInfo(@ApiParam(value = "菜单ID", required = true) @RequestParam(required = true) Integer menuId,
							  HttpServletRequest request, HttpServletResponse response) {
		return success(systemConfigService.getMenuInfo(menuId));
	}

	/**
	 * 保存菜单信息
	 * @param menuId
	 * @param menuConfigEntity
	 * @param request
	 * @param response
	 * @return String
	 */
	@ResponseBody
	@ApiOperation(value = "保存：菜单信息", notes = "保存菜单信息", response = Result.class)
	@RequestMapping(value = "/saveMenuInfo", method = RequestMethod.POST)
	public String saveMenuInfo(@ApiParam(value = "菜单ID", required = true) @RequestParam(required = true) String menuId,
							   @ApiParam(value = "菜单基本信息", required = true) @RequestBody MenuConfigEntity menuConfigEntity,
							   HttpServletRequest request, HttpServletResponse response){
		// Same override rule as saveSystemInfo: menuId="12" gives the entity id 12. Unlike
		// saveSystemInfo, the service's return value is dropped and only success() is returned.
		if(StringUtil.isNotEmpty(menuId)) menuConfigEntity.setId(Integer.parseInt(menuId));
		systemConfigService.saveMenuInfo(menuConfigEntity);
		return success();
	}

	/**
	 * 上移下移
	 * @param menuId1
	 * @param menuId2
	 * @param request
	 * @param response
	 * @return String
	 */
	@ResponseBody
	@ApiOperation(value = "操作：菜单上移下移", notes = "菜单上移下移", response = Result.class)
	@RequestMapping(value = "/updateMenuSort", method = RequestMethod.POST)
	public String changeMenuSort(@ApiParam(value = "菜单ID1", required = true) @RequestParam(required = true) Integer menuId1,
							  @ApiParam(value = "菜单ID2", required = true) @RequestParam(required = true) Integer menuId2,
							  HttpServletRequest request, HttpServletResponse response) {
		// Both ids are passed in the order received, and the service decides how their sort
		// positions change.
		systemConfigService.updateMenuSort(menuId1, menuId2);
		return success();
	}

	/**
	 * 上传系统图标
	 * @param file
	 * @param request
	 * @param response
	 * @return String
	 */
	@ApiOperation(value = "操作：上传系统图标", notes = "上传系统图标", response = Result.class)
	@RequestMapping(value = "/uploadSystemIcon", method = RequestMethod.POST)
	public String uploadSystemIcon(
            @ApiParam(value = "上传文件", required = true) @RequestParam(value = "files")MultipartFile file,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The multipart part must be named "files" even though a single file is bound. An
		// IOException is declared and not caught here, so it leaves the handler.
		return success(systemConfigService.uploadSystemIcon(file));
	}

	/**
	 * 下载系统图标
	 * @param guid
	 * @param request
	 * @param response
	 * @return String
	 */
	@ApiOperation(value = "操作：下载系统图标", notes = "下载系统图标", response = Result.class)
	@RequestMapping(value = "/downloadSystemIcon", method = RequestMethod.GET)
	public String downloadSystemIcon(
			@ApiParam(value = "图标全路径", required = true) @RequestParam(value = "guid") String guid,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		// This is the only GET endpoint here; both the guid and the current request go to the
		// service, and its result is wrapped by success().
		return success(systemConfigService.downloadSystemIcon(guid, request));
	}

	/**
	 * 删除菜单
	 * @param menuId
	 * @param request
	 * @param response
	 * @return String
	 */
	@ApiOperation(value = "操作：删除菜单", notes = "删除菜单", response = Result.class)
	@RequestMapping(value = "/deleteMenu", method = RequestMethod.POST)
	public String deleteMenu(
			@ApiParam(value = "菜单ID", required = true) @RequestParam(value = "menuId") Integer menuId,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The menu is deleted by id only, and a plain success() is returned once the service
		// finishes.
		systemConfigService.deleteMenu(menuId);
		return success();
	}

}
