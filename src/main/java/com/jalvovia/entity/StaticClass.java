/*
 * Holds one shared phone string, empty until some code assigns it.
 */
package com.jalvovia.entity;

public class StaticClass {
	public static String phone = "";
}
