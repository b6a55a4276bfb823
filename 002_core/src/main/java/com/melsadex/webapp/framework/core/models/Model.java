/*
 * Package-private serializable base type shared by the data and JSON response models.
 */
package com.melsadex.webapp.framework.core.models;

import java.io.Serializable;

/**
 * <strong>页面返回数据模型基类</strong>
 */
interface Model extends Serializable {
	public String toString();
}
