/*
 * Adds nothing to int8_t and declares no constructors of its own.
 */
package com.zalmevik.hitv.service.c2j.cTypes;

public class S8 extends int8_t {

}
