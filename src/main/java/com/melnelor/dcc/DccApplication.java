/*
 * Starts Spring Boot; its component scan covers com.melnelor.dcc and all its subpackages.
 */
package com.melnelor.dcc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * DCC系统配置服务启动类
 */
@SpringBootApplication
public class DccApplication {

	public static void main(String[] args) {
		SpringApplication.run(DccApplication.class, args);
	}

}
