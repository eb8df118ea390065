/*
 * Turns SystemScript entities into SystemScriptDTOs by copying same-named properties with Spring's
 * BeanUtils, one at a time or for a whole list through a reflective overload lookup.
 */
package com.melnelor.dcc.sysconfig.dto;

import com.melnelor.dcc.system.dto.SystemScriptDTO;
import com.melnelor.dcc.system.entity.SystemScript;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 系统脚本DTO转换类
 */
public class SystemDTOConverter {

	/**
	 * 实体转换成DTO
	 * @param systemScript
	 * @return
	 */
	public static SystemScriptDTO toDTO(SystemScript systemScript){
		SystemScriptDTO systemScriptDTO = new SystemScriptDTO();
		// copyProperties matches properties by name and assignable type, so a property present in
		// only one of the two classes is left unset.
		BeanUtils.copyProperties(systemScript, systemScriptDTO);
		return systemScriptDTO;
	}

	/**
	 * List<S>转换成List<T>列表
	 * @param source
	 * @param <T>
	 * @param <S>
	 * @return
	 */
	public static <T,S> List<T> toDTO(List<S> source){
		List<T> target = new ArrayList<T>();
		Method method = null;
		for(S s : source){
			// Only the element class's directly implemented interfaces are searched, with
			// Serializable skipped. The first one that has a toDTO overload is cached for every
			// later element.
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
						if(method==null){
							method = SystemDTOConverter.class.getMethod("toDTO", c);
						}
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
						i++;
						continue;
					}
				}
				try {
					// An invocation failure is printed and that element is dropped rather than
					// aborting the whole list.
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
