/*
 * Maps systems and menus onto one MenuDTO shape: a system becomes a root node with parent 0, and a
 * menu becomes a child whose parent is its system id. The list overload picks one of these
 * converters by reflection and applies it to each element.
 */
package com.melnelor.dcc.sysconfig.dto;

import com.melnelor.dcc.system.dto.MenuDTO;
import com.melnelor.dcc.system.entity.MenuConfig;
import com.melnelor.dcc.system.entity.SystemConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜单配置DTO转换类
 */
public class MenuDTOConverter {

	/**
	 * 将系统配置对象转化成菜单DTO对象
	 * @param systemConfig
	 * @return
	 */
	public static MenuDTO toDTO(SystemConfig systemConfig){
		MenuDTO menuDTO = new MenuDTO();
		menuDTO.setId(systemConfig.getId());
		menuDTO.setName(systemConfig.getSystemName());
		menuDTO.setOpenType(systemConfig.getOpenType());
		// Parent 0 marks a system as a top-level node, while menus point at their system's id.
		menuDTO.setParentId(0);
		menuDTO.setOpenUrl(systemConfig.getSystemUrl());
		return menuDTO;
	}

	/**
	 * 将菜单配置对象转化成菜单DTO对象
	 * @param menuConfig
	 * @return
	 */
	public static MenuDTO toDTO(MenuConfig menuConfig){
		MenuDTO menuDTO = new MenuDTO();
		menuDTO.setId(menuConfig.getId());
		menuDTO.setOpenUrl(menuConfig.getMenuUrl());
		menuDTO.setParentId(menuConfig.getSystemId());
		menuDTO.setOpenType(menuConfig.getMenuOpenType());
		menuDTO.setName(menuConfig.getMenuName());
		return menuDTO;
	}

	/**
	 * 将列表信息转化成DTO列表
	 * @param source
	 * @param <T>
	 * @param <S>
	 * @return
	 */
	public static <T,S> List<T> toDTO(List<S> source){
		List<T> target = new ArrayList<T>();
		Method method = null;
		for(S s : source){
			// Only interfaces the element's class implements directly are searched.
			// java.io.Serializable is skipped, and an interface with no matching toDTO moves the
			// search to the next index.
			Class[] cs = s.getClass().getInterfaces();
			int i = 0;
			// 查找转换方法（首次找到后复用），然后对当前元素调用一次
			while(true){
				if(i < cs.length){
					Class c = cs[i];
					if(c.getName().equals("java.io.Serializable")){
						i++;
						continue;
					}
					try {
						// The first method found is cached, so every later element is converted
						// with it without a new lookup.
						if(method==null){
							method = MenuDTOConverter.class.getMethod("toDTO", c);
						}
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
						i++;
						continue;
					}
				}
				try {
					// A reflective failure is printed and that element is left out, so the output
					// can be shorter than the input. An empty source yields an empty list.
					target.add((T)method.invoke(null,s));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				break;
			}
		}
		return target;
	}



}
