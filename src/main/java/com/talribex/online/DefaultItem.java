/*
 * Final, memberless subclass of BaseItem; ServiceRegistry holds one in s_authService.
 */
package com.talribex.online;

public final class DefaultItem extends BaseItem {}
