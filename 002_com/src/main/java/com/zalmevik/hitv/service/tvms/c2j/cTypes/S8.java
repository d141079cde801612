/*
 * Subclass of int8_t adding no members, so only its default constructor exists.
 */
package com.zalmevik.hitv.service.tvms.c2j.cTypes;

public class S8 extends int8_t {
}
