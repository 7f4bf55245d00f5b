/*
 * Single-method interface: get takes no arguments and returns a T.
 */
package com.xiaojinzi.component.support;

/**
 * 可以拿结果
 */
public interface CallNullable<T> {
    T get();
}
