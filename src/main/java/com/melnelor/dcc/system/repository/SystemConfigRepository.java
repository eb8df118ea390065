package com.melnelor.dcc.system.repository;

import com.melnelor.dcc.sysconfig.entity.model.SystemConfigEntity;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 系统配置存储
 */
public interface SystemConfigRepository extends JpaRepository<SystemConfigEntity, Integer> {
}
