/*
 * Spring Data access to menu rows, with its custom queries keyed by the owning system id.
 */
package com.melnelor.dcc.system.repository;

import com.melnelor.dcc.sysconfig.entity.model.MenuConfigEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 菜单配置存储
 */
public interface MenuConfigRepository extends JpaRepository<MenuConfigEntity, Integer> {

	List<MenuConfigEntity> findBySystemIdOrderByMenuSort(Integer systemId);

	/**
	 * coalesce makes a system with no menus return 0 rather than null, so its first menu gets sort
	 * 1.
	 */
	@Query("select coalesce(max(m.menuSort), 0) from MenuConfigEntity m where m.systemId = ?1")
	Integer findMaxMenuSort(Integer systemId);

	void deleteBySystemId(Integer systemId);

}
