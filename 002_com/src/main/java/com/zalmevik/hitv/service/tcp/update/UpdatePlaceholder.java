/*
 * Empty package-private class with no members.
 */
package com.zalmevik.hitv.service.tcp.update;

class UpdatePlaceholder {
}
