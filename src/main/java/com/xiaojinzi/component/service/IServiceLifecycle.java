/*
 * Adds nothing to IBaseLifecycle; it only names the service lifecycle type.
 */
package com.xiaojinzi.component.service;

import com.xiaojinzi.component.support.IBaseLifecycle;

public interface IServiceLifecycle extends IBaseLifecycle {
}
