/*
 * Manages systems, their ordered menus and their icon files through the two repositories. Menu
 * order lives in menuSort: saveMenuInfo appends new menus after the current maximum,
 * updateMenuSort swaps two values, and getMenuTree lists the system followed by its menus sorted
 * on that field. Icons are stored under a random UUID name in the configured folder and read back
 * by that name as a base64 data URI.
 */
package com.melnelor.dcc.system.service;

import com.melnelor.dcc.sysconfig.dto.MenuDTOConverter;
import com.melnelor.dcc.sysconfig.entity.model.MenuConfigEntity;
import com.melnelor.dcc.sysconfig.entity.model.SystemConfigEntity;
import com.melnelor.dcc.system.dto.MenuDTO;
import com.melnelor.dcc.system.repository.MenuConfigRepository;
import com.melnelor.dcc.system.repository.SystemConfigRepository;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 系统配置服务
 */
@Service
public class SystemConfigService {

	@Resource
	private SystemConfigRepository systemConfigRepository;

	@Resource
	private MenuConfigRepository menuConfigRepository;

	/**
	 * Icon folder; uploadSystemIcon creates it if it is absent.
	 */
	@Value("${dcc.icon-path}")
	private String iconPath;

	public SystemConfigEntity saveSystemInfo(SystemConfigEntity systemConfigEntity) {
		return systemConfigRepository.save(systemConfigEntity);
	}

	public List<SystemConfigEntity> getAllSystemInfo() {
		return systemConfigRepository.findAll();
	}

	public SystemConfigEntity getSystemInfoBySystemId(Integer systemId) {
		return systemConfigRepository.findById(systemId).orElse(null);
	}

	/**
	 * 删除系统及其菜单
	 * @param systemId
	 */
	@Transactional
	public void deleteSystem(Integer systemId) {
		// Menus are removed before their system in one transaction, so if either delete fails both
		// roll back.
		menuConfigRepository.deleteBySystemId(systemId);
		systemConfigRepository.deleteById(systemId);
	}

	/**
	 * 获取菜单树：系统在前，其菜单按顺序在后
	 * @param systemId
	 * @return List<MenuDTO>
	 */
	public List<MenuDTO> getMenuTree(Integer systemId) {
		List<MenuDTO> tree = new ArrayList<MenuDTO>();
		// orElseThrow throws NoSuchElementException for an unknown system, so a tree always starts
		// with its system entry.
		tree.add(MenuDTOConverter.toDTO(systemConfigRepository.findById(systemId).orElseThrow()));
		tree.addAll(MenuDTOConverter.<MenuDTO, MenuConfigEntity>toDTO(menuConfigRepository.findBySystemIdOrderByMenuSort(systemId)));
		return tree;
	}

	public MenuConfigEntity getMenuInfo(Integer menuId) {
		return menuConfigRepository.findById(menuId).orElse(null);
	}

	/**
	 * 保存菜单，新菜单排在其系统的最后
	 * @param menuConfigEntity
	 */
	public void saveMenuInfo(MenuConfigEntity menuConfigEntity) {
		if (menuConfigEntity.getId() == null) {
			// Only new menus get a sort here: the system's highest sort plus one, so existing
			// sorts 1 and 3 give 4.
			menuConfigEntity.setMenuSort(menuConfigRepository.findMaxMenuSort(menuConfigEntity.getSystemId()) + 1);
		}
		menuConfigRepository.save(menuConfigEntity);
	}

	/**
	 * 交换两个菜单的顺序
	 * @param menuId1
	 * @param menuId2
	 */
	@Transactional
	public void updateMenuSort(Integer menuId1, Integer menuId2) {
		MenuConfigEntity menu1 = menuConfigRepository.findById(menuId1).orElseThrow();
		MenuConfigEntity menu2 = menuConfigRepository.findById(menuId2).orElseThrow();
		// No save is needed: both entities are managed in this transaction and their changes are
		// written on commit. Sorts 1 and 2 become 2 and 1.
		Integer menuSort = menu1.getMenuSort();
		menu1.setMenuSort(menu2.getMenuSort());
		menu2.setMenuSort(menuSort);
	}

	public void deleteMenu(Integer menuId) {
		menuConfigRepository.deleteById(menuId);
	}

	/**
	 * 保存图标，以UUID加原扩展名命名
	 * @param file
	 * @return String 图标名
	 * @throws IOException
	 */
	public String uploadSystemIcon(MultipartFile file) throws IOException {
		String extension = StringUtils.getFilenameExtension(file.getOriginalFilename());
		// getFilenameExtension returns null for a name without a dot, so such an icon is stored
		// under the bare UUID.
		String name = extension == null ? UUID.randomUUID().toString() : UUID.randomUUID() + "." + extension;
		Path folder = Files.createDirectories(Paths.get(iconPath));
		Files.copy(file.getInputStream(), folder.resolve(name));
		return name;
	}

	/**
	 * 读取图标，返回data URI
	 * @param guid
	 * @param request
	 * @return String
	 * @throws IOException
	 */
	public String downloadSystemIcon(String guid, HttpServletRequest request) throws IOException {
		// getFileName keeps only the last element of guid, so x/y.png reads y.png from the icon
		// folder.
		byte[] bytes = Files.readAllBytes(Paths.get(iconPath).resolve(Paths.get(guid).getFileName()));
		// The servlet container derives the MIME type from guid's extension, so icon.png gives
		// image/png.
		return "data:" + request.getServletContext().getMimeType(guid) + ";base64," + Base64.getEncoder().encodeToString(bytes);
	}

}
